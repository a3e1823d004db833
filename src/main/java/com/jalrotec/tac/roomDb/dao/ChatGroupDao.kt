/*
 * Room data access for the chat group table: it lists groups by latest activity, filters them by
 * type, reads one by id, stores a group, clears the table and sets a group's unread counter. None
 * of the methods is suspending or returns LiveData, so each runs on the calling thread, and Room
 * rejects main-thread calls unless the database builder allows them.
 */
package com.jalrotec.tac.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrotec.tac.roomDb.Constants
import com.jalrotec.tac.roomDb.entity.ChatGroup

@Dao
interface ChatGroupDao {
    /**
     * last_message_date holds a String, so this sort compares text. It gives newest first only
     * when the stored format sorts in date order.
     */
    @Query("SELECT * FROM '${Constants.ChatGroupTable.TABLE_NAME}' ORDER BY last_message_date DESC")
    fun getAllChatGroups(): List<ChatGroup>

    /**
     * Callers that omit the argument get the rows whose type equals "public".
     */
    @Query("SELECT * FROM '${Constants.ChatGroupTable.TABLE_NAME}' where ${Constants.ChatGroupTable.TYPE} =:type")
    fun getAllPublicGroups(type : String = "public"): List<ChatGroup>

    @Query("SELECT * FROM '${Constants.ChatGroupTable.TABLE_NAME}' WHERE id= :id")
    fun getChatGroupById(id: Int): ChatGroup

    /**
     * REPLACE removes any row with the same id before inserting, so every column is overwritten,
     * including unreadMessageCount.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatGroup(chatGroup: ChatGroup)

    @Query("DELETE FROM '${Constants.ChatGroupTable.TABLE_NAME}'")
    fun deleteAllChatGroups()

    /**
     * Sets the counter to the given value and does not add to it. An id with no row changes
     * nothing.
     */
    @Query("UPDATE '${Constants.ChatGroupTable.TABLE_NAME}' SET ${Constants.ChatGroupTable.UNREAD_MESSAGE_COUNT}= :count WHERE id= :id")
    fun updateReadCount(id: Int, count: Int)
}
