/*
 * Chat group that serves three roles: a Room row, a Gson model filled from server JSON, and a
 * Parcelable passed between Android components. Room builds it through the no-argument primary
 * constructor and sets the var properties. Parceling writes each field in a fixed order, and the
 * Parcel constructor reads them back in that same order. A field added to one side must be added
 * at the same position on the other, or every later field reads the wrong bytes.
 */
package com.jalrotec.tac.roomDb.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.roomDb.Constants

@Entity(tableName = Constants.ChatGroupTable.TABLE_NAME)
class ChatGroup() : Parcelable {
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id = 0

    @ColumnInfo(name = "app_id")
    @SerializedName("app_id")
    var appId: Int? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "avatar")
    var avatar: String? = null

    @ColumnInfo(name = "type")
    var type: String? = null

    @ColumnInfo(name = "last_message")
    var lastMessage: String? = null

    @ColumnInfo(name = "last_message_date")
    var lastMessageDate: String? = null

    @ColumnInfo(name = "last_message_sender_name")
    var lastMessageSenderName: String? = null

    @ColumnInfo(name = "last_message_sender_id")
    var lastMessageSenderId: Int? = null

    @ColumnInfo(name = "last_message_type")
    var lastMessageType: String? = null

    @ColumnInfo(name = "group_unique_id")
    @SerializedName("group_unique_id")
    var groupUniqueId: String? = null

    @ColumnInfo(name = "group_user_id")
    var groupUserId: Int? = null

    @ColumnInfo(name = "group_user_first_name")
    var groupUserFirstName: String? = null

    @ColumnInfo(name = "group_user_last_name")
    var groupUserLastName: String? = null

    @ColumnInfo(name = "group_user_title")
    var groupUserTitle: String? = null

    /**
     * Non-null and defaulting to 0, so a group the JSON gives no count for starts with no unread
     * messages.
     */
    @ColumnInfo(name = "unread_message_count")
    var unreadMessageCount = 0

    @Ignore
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // Nullable Ints travel through writeValue and readValue, which carry a type tag, so a null
        // round-trips as null. The safe cast yields null instead of throwing.
        appId = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        avatar = parcel.readString()
        type = parcel.readString()
        lastMessage = parcel.readString()
        lastMessageDate = parcel.readString()
        lastMessageSenderName = parcel.readString()
        lastMessageSenderId = parcel.readValue(Int::class.java.classLoader) as? Int
        lastMessageType = parcel.readString()
        groupUniqueId = parcel.readString()
        groupUserId = parcel.readValue(Int::class.java.classLoader) as? Int
        groupUserFirstName = parcel.readString()
        groupUserLastName = parcel.readString()
        groupUserTitle = parcel.readString()
        unreadMessageCount = parcel.readInt()
    }

    /**
     * Primitives use writeInt, nullable Ints use writeValue, and Strings use writeString, which
     * accepts null. Each call must match the reader's call at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(appId)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(type)
        parcel.writeString(lastMessage)
        parcel.writeString(lastMessageDate)
        parcel.writeString(lastMessageSenderName)
        parcel.writeValue(lastMessageSenderId)
        parcel.writeString(lastMessageType)
        parcel.writeString(groupUniqueId)
        parcel.writeValue(groupUserId)
        parcel.writeString(groupUserFirstName)
        parcel.writeString(groupUserLastName)
        parcel.writeString(groupUserTitle)
        parcel.writeInt(unreadMessageCount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR. Naming the companion object
     * CREATOR supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<ChatGroup> {
        override fun createFromParcel(parcel: Parcel): ChatGroup {
            return ChatGroup(parcel)
        }

        /**
         * Elements start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ChatGroup?> {
            return arrayOfNulls(size)
        }
    }
}
