package com.jalrotec.tac.roomDb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.roomDb.Constants

@Entity(tableName = Constants.MessageTable.TABLE_NAME)
class Message {
    /**
     * The server's message id. Inserting an existing id replaces that row.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    var id = 0

    @ColumnInfo(name = "appId")
    @SerializedName("app_id")
    var appId: Int? = null

    @ColumnInfo(name = "chatGroupId")
    @SerializedName("chat_group_id")
    var chatGroupId: Int? = null

    /**
     * The sender. Null only on the timestamp header rows that ChatHelper adds, never stored.
     */
    @ColumnInfo(name = "userId")
    @SerializedName("user_id")
    var userId: Int? = null

    /**
     * The text, or for "image" and "attachment" messages the file's URL.
     */
    @ColumnInfo(name = "message")
    @SerializedName("message")
    var message: String? = null

    /**
     * "message", "image" or "attachment".
     */
    @ColumnInfo(name = "messageType")
    @SerializedName("message_type")
    var messageType: String? = null

    /**
     * 1 once read on this device, else 0.
     */
    @ColumnInfo(name = Constants.MessageTable.IS_READ)
    @SerializedName("is_read")
    var readStatus = 0

    /**
     * UTC, in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; ChatHelper and the chat binding adapters
     * parse only that form.
     */
    @ColumnInfo(name = "createdAt")
    @SerializedName("created_at")
    var createdAt: String? = null

    @ColumnInfo(name = "updatedAt")
    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * Sender's display name and picture, filled in on this device from the contacts.
     */
    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "avatar")
    var avatar: String? = null

    @ColumnInfo(name = "isDeleted")
    @SerializedName("is_deleted")
    var deleted: Int = 0
}
