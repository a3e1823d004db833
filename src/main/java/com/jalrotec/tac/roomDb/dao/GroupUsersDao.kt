/*
 * Room data access for group membership rows, which link a user to a chat group with a joined
 * flag. A sync stores rows through a REPLACE batch insert or wipes the table. getGroupJoinStatus
 * then reads the flag for one user and group pair.
 */
package com.jalrotec.tac.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrotec.tac.roomDb.Constants
import com.jalrotec.tac.roomDb.entity.GroupUsers

@Dao
interface GroupUsersDao {
    @Query("SELECT * FROM 'group_users'")
    fun getAllGroupUsers(): List<GroupUsers>

    /**
     * REPLACE: a resync returns rows already stored (a join or leave changes them).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroupUsers(groupUsers: List<GroupUsers>)

    @Query("DELETE FROM '${Constants.GroupUsersTable.TABLE_NAME}'")
    fun deleteAllGroupUsers()

    /**
     * Arguments bind by name, not position: id fills chat_group_id and rewardUserId fills user_id.
     * LIMIT 1 returns the flag of the first matching row only.
     */
    @Query("SELECT ${Constants.GroupUsersTable.IS_GROUP_JOINED} FROM '${Constants.GroupUsersTable.TABLE_NAME}' WHERE user_id = :rewardUserId AND chat_group_id = :id LIMIT 1")
    fun getGroupJoinStatus(id: Int, rewardUserId: String): Int
}
