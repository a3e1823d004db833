/*
 * Room data access for chat messages, keyed mostly by chat group. It reads messages as plain lists
 * or as observable LiveData, upserts single messages, bulk-edits sender pictures and read flags,
 * and deletes messages one at a time, by group or all together.
 */
package com.jalrotec.tac.roomDb.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrotec.tac.roomDb.Constants
import com.jalrotec.tac.roomDb.entity.Message

@Dao
interface MessageDao {
    @Query("SELECT * FROM '${Constants.MessageTable.TABLE_NAME}'")
    fun getAllMessages(): List<Message>

    /**
     * Sorts newest first on message_date only, so messages from the same date come back in no
     * guaranteed order.
     */
    @Query("SELECT * FROM '${Constants.MessageTable.TABLE_NAME}' WHERE chat_group_id = :groupId ORDER BY message_date DESC")
    fun getAllMessagesById(groupId: String): List<Message>

    @Query("SELECT * FROM '${Constants.MessageTable.TABLE_NAME}' WHERE id= :id")
    fun getMessageByMessageId(id: Int): Message

    /**
     * LiveData re-runs the query whenever Room sees this table change. Rows run oldest first, and
     * ties on date fall back to time and then to created_at.
     */
    @Query("SELECT * FROM '${Constants.MessageTable.TABLE_NAME}' WHERE chat_group_id = :groupId ORDER BY message_date, message_time, created_at ASC")
    fun getAllMessagesByGroupId(groupId: String): LiveData<List<Message>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSingleMessage(message: Message)

    @Query("DELETE FROM '${Constants.MessageTable.TABLE_NAME}'")
    fun deleteAllMessages()

    /**
     * Rewrites the picture on every message by this sender in every group. A null avatar stores
     * NULL.
     */
    @Query("UPDATE '${Constants.MessageTable.TABLE_NAME}' SET sender_image = :avatar WHERE sender_id =:userId")
    fun updateProfilePicture(userId: Int, avatar: String?)

    /**
     * Marks every message in the group as read. The unread counter in the chat group table is
     * separate and is set through ChatGroupDao.updateReadCount.
     */
    @Query("UPDATE '${Constants.MessageTable.TABLE_NAME}' SET ${Constants.MessageTable.IS_READ} = 1 WHERE chat_group_id = :id")
    fun readMessages(id: String)

    /**
     * This method takes the group id as an Int, while the reads above take it as a String.
     */
    @Query("DELETE FROM '${Constants.MessageTable.TABLE_NAME}' WHERE chat_group_id = :groupId")
    fun deleteMessageByGroupId(groupId: Int)

    @Query("DELETE FROM '${Constants.MessageTable.TABLE_NAME}' WHERE id = :id")
    fun deleteMessage(id: Int)
}
