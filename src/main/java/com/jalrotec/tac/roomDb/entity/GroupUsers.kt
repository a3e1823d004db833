/*
 * Membership row linking a user to a chat group. The same class is a Room row and a Gson model,
 * with identical column names and JSON keys. GroupUsersDao.getGroupJoinStatus reads the joined
 * flag from it.
 */
package com.jalrotec.tac.roomDb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.roomDb.Constants

@Entity(tableName = Constants.GroupUsersTable.TABLE_NAME)
class GroupUsers {
    /**
     * Server-supplied key. REPLACE inserts overwrite the row with the same id.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    var id = 0

    @ColumnInfo(name = "app_id")
    @SerializedName("app_id")
    var appId: Int? = null

    @ColumnInfo(name = "chat_group_id")
    @SerializedName("chat_group_id")
    var chatGroupId: Int? = null

    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    var userId: Int? = null

    /**
     * The joined state is stored as an Int rather than a Boolean and defaults to 0 when the JSON
     * omits it.
     */
    @ColumnInfo(name = "is_group_joined")
    @SerializedName("is_group_joined")
    var groupJoined = 0

}
