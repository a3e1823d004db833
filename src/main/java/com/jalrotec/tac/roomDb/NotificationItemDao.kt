package com.jalrotec.tac.roomDb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationItemDao {
    @get:Query("SELECT * FROM NotificationItem")
    val all: List<NotificationItem>

    /**
     * Matches the display name exactly. Null when no row has it.
     */
    @Query("SELECT * FROM NotificationItem WHERE channel_name = :channelName LIMIT 1")
    fun getItem(channelName: String): NotificationItem?

    /**
     * An unknown channel name changes no row.
     */
    @Query("UPDATE NotificationItem SET isEnabled = :isEnabled WHERE channel_name = :channelName")
    fun updateItem(channelName: String, isEnabled: Boolean)

    @Query("DELETE FROM NotificationItem")
    fun deleteAll()

    /**
     * A channel key already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<NotificationItem>)
}
