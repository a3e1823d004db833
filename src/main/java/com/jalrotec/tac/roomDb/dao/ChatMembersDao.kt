/*
 * Room data access for the chat members table, whose rows map to Contacts. It reads all members or
 * one member by id, upserts one or many members, clears the table, and patches just the name or
 * just the picture of one member. The insert methods replace any row with the same id, so the
 * batch insert can store a full resync over rows that are already present.
 */
package com.jalrotec.tac.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrotec.tac.roomDb.Constants
import com.jalrotec.tac.roomDb.entity.Contacts

@Dao
interface ChatMembersDao {
    @Query("SELECT * FROM '${Constants.ChatMembersTable.TABLE_NAME}'")
    fun getAllContacts(): List<Contacts>

    @Query("SELECT * FROM '${Constants.ChatMembersTable.TABLE_NAME}' WHERE id= :id")
    fun getContactById(id: Int): Contacts

    /**
     * REPLACE: a resync returns members already stored (a profile edit changes them).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllContacts(contacts: List<Contacts>)

    /**
     * Same REPLACE rule as the batch insert: a contact with a stored id overwrites that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContact(contact: Contacts)

    @Query("DELETE FROM '${Constants.ChatMembersTable.TABLE_NAME}'")
    fun deleteAllContacts()

    /**
     * Only the two name columns change, and the member's other columns keep their values. When no
     * row has this id, the statement updates nothing and raises no error.
     */
    @Query("UPDATE '${Constants.ChatMembersTable.TABLE_NAME}' SET ${Constants.ChatMembersTable.FIRST_NAME}= :firstName, ${Constants.ChatMembersTable.LAST_NAME}= :lastName WHERE id=:id")
    fun updateContactUserName(id: Int, firstName: String, lastName: String)

    /**
     * Changes only the picture column for one member, so a picture edit never touches the stored
     * name.
     */
    @Query("UPDATE '${Constants.ChatMembersTable.TABLE_NAME}' SET ${Constants.ChatMembersTable.PROFILE_PIC_URL}= :profilePicUrl WHERE id=:id")
    fun updateContactProfilePicture(id: Int, profilePicUrl: String)
}
