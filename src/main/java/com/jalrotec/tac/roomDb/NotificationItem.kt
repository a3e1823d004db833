package com.jalrotec.tac.roomDb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One push channel of the notification menu. channel_key is the OneSignal tag key and
 * channel_name the "value" shown in the list; lookups and updates go by channel_name.
 */
@Entity
class NotificationItem(
    @PrimaryKey
    @ColumnInfo(name = "channel_key")
    var channel_key: String,

    @ColumnInfo(name = "channel_name")
    var channel_name: String
) {
    /**
     * Stored as 0/1. False until the caller sets it.
     */
    @ColumnInfo(name = "isEnabled")
    var isEnabled: Boolean = false
}
