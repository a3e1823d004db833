/*
 * Maps one member between the server's JSON and a Room row. Each field carries both a column name
 * and a Gson key, so an object parsed from the response can be stored as it is. Column names are
 * camelCase or come from Constants.ChatMembersTable, while the JSON keys are snake_case. Every
 * field has a default, so a key missing from the JSON leaves 0 or null in place.
 */
package com.jalrotec.tac.roomDb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.roomDb.Constants

/**
 * A member of the app, as served by the member list. Rows are read through ChatMembersDao.
 */
@Entity(tableName = Constants.ChatMembersTable.TABLE_NAME)
class Contacts {
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    var id = 0

    @ColumnInfo(name = "roleId")
    @SerializedName("role_id")
    var roleId = 0

    @ColumnInfo(name = Constants.ChatMembersTable.FIRST_NAME)
    @SerializedName("first_name")
    var firstName: String? = null

    @ColumnInfo(name = Constants.ChatMembersTable.LAST_NAME)
    @SerializedName("last_name")
    var lastName: String? = null

    @ColumnInfo(name = "email")
    @SerializedName("email")
    var email: String? = null

    /**
     * 1 for a team member, 0 for an ordinary member.
     */
    @ColumnInfo(name = "teamMember")
    @SerializedName("team_member")
    var teamMember = 0

    @ColumnInfo(name = "title")
    @SerializedName("title")
    var title: String? = null

    @ColumnInfo(name = "displayOrder")
    @SerializedName("display_order")
    var displayOrder = 0

    @ColumnInfo(name = "otp")
    @SerializedName("otp")
    var otp = 0

    /**
     * The JSON key is profile_pic, but the column name is the shared PROFILE_PIC_URL constant.
     */
    @ColumnInfo(name = Constants.ChatMembersTable.PROFILE_PIC_URL)
    @SerializedName("profile_pic")
    var profilePic: String? = null

    /**
     * 1 for an active member; the contact lists hide the others.
     */
    @ColumnInfo(name = "status")
    @SerializedName("status")
    var status = 0

    @ColumnInfo(name = "username")
    @SerializedName("username")
    var username: String? = null

    @ColumnInfo(name = "point")
    @SerializedName("point")
    var point = 0

    @ColumnInfo(name = "notification")
    @SerializedName("notification")
    var notification = 0

    @ColumnInfo(name = "type")
    @SerializedName("type")
    var type = 0

    @ColumnInfo(name = "userType")
    @SerializedName("user_type")
    var userType: String? = null
}
