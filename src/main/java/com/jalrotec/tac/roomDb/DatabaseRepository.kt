/*
 * Provides a pass-through layer in which each method forwards to a single DAO call without
 * changing its arguments or result. Messages, chat groups, group users and contacts go to
 * TempDatabase, while language strings go to AppDatabase. Both databases are fetched from
 * CoreApplication when the repository is constructed. Calls run on the caller's thread, which both
 * databases allow even on the main thread.
 */
package com.jalrotec.tac.roomDb

import androidx.lifecycle.LiveData
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.roomDb.entity.Contacts
import com.jalrotec.tac.roomDb.entity.GroupUsers
import com.jalrotec.tac.roomDb.entity.LanguageStrings
import com.jalrotec.tac.roomDb.entity.Message

class DatabaseRepository {

    /**
     * The non-null assertion throws NullPointerException during construction if the application
     * instance or its database is still null. A repository must therefore be created only after
     * both are set.
     */
    private val appDatabase: AppDatabase = CoreApplication.getInstance()?.appDatabase!!
    /**
     * Chat data uses the separate temp database, whose schema changes wipe its rows, instead of
     * appDatabase.
     */
    private val tempAppDatabase: TempDatabase = CoreApplication.getInstance()?.tempDatabase!!

    fun insertSingleMessage(message: Message) {
        tempAppDatabase.messageDao().insertSingleMessage(message)
    }

    /**
     * A getter rather than a stored value, so every read runs a fresh query with no caching.
     */
    val allMessages: List<Message> get() {
        return tempAppDatabase.messageDao().getAllMessages()
    }

    /**
     * The only method here that returns LiveData, so callers observe the result instead of reading
     * it at once.
     */
    fun getAllMessagesByGroupId(groupId: String): LiveData<List<Message>> {
        return tempAppDatabase.messageDao().getAllMessagesByGroupId(groupId)
    }

    fun getAllMessagesById(groupId: String): List<Message> {
        return tempAppDatabase.messageDao().getAllMessagesById(groupId)
    }

    fun readMessages(id: String) {
        tempAppDatabase.messageDao().readMessages(id)
    }

    fun updateProfilePicture(userId: Int, avatar: String) {
        tempAppDatabase.messageDao().updateProfilePicture(userId, avatar)
    }

    fun getMessageByMessageId(id: Int): Message {
        return tempAppDatabase.messageDao().getMessageByMessageId(id)
    }

    fun deleteMessage(messageId: Int) {
        tempAppDatabase.messageDao().deleteMessage(messageId)
    }

    fun deleteMessageByGroupId(groupId: Int) {
        tempAppDatabase.messageDao().deleteMessageByGroupId(groupId)
    }

    fun deleteAllMessages() {
        tempAppDatabase.messageDao().deleteAllMessages()
    }

    fun insertChatGroup(chatGroup: ChatGroup) {
        tempAppDatabase.chatGroupDao().insertChatGroup(chatGroup)
    }

    /**
     * This property is re-queried on each access, just like allMessages.
     */
    val allChatGroups: List<ChatGroup> get() {
        return tempAppDatabase.chatGroupDao().getAllChatGroups()
    }

    fun updateReadCount(id: Int, count: Int) {
        tempAppDatabase.chatGroupDao().updateReadCount(id, count)
    }

    fun getAllPublicGroups(): List<ChatGroup> {
        return tempAppDatabase.chatGroupDao().getAllPublicGroups()
    }

    fun deleteAllChatGroups() {
        tempAppDatabase.chatGroupDao().deleteAllChatGroups()
    }

    fun getChatGroupById(userId: Int): ChatGroup {
        return tempAppDatabase.chatGroupDao().getChatGroupById(userId)
    }

    fun insertGroupUsers(groupUsers: List<GroupUsers>) {
        tempAppDatabase.groupUsersDao().insertGroupUsers(groupUsers)
    }

    /**
     * This property is re-queried on each access.
     */
    val allGroupUsers: List<GroupUsers> get() {
        return tempAppDatabase.groupUsersDao().getAllGroupUsers()
    }

    fun getGroupJoinStatus(id: Int, rewardUserId: String): Int {
        return tempAppDatabase.groupUsersDao().getGroupJoinStatus(id, rewardUserId)
    }

    fun deleteAllGroupUsers() {
        tempAppDatabase.groupUsersDao().deleteAllGroupUsers()
    }

    fun insertContact(contacts: Contacts) {
        this.tempAppDatabase.contactsDao().insertContact(contacts)
    }

    fun insertAllContacts(contacts: List<Contacts>) {
        tempAppDatabase.contactsDao().insertAllContacts(contacts)
    }

    /**
     * This property is re-queried on each access.
     */
    val allContacts: List<Contacts> get() {
        return tempAppDatabase.contactsDao().getAllContacts()
    }

    fun getContactById(id: Int): Contacts {
        return tempAppDatabase.contactsDao().getContactById(id)
    }

    fun updateContactUserName(id: Int, firstName: String, lastName: String) {
        tempAppDatabase.contactsDao().updateContactUserName(id, firstName, lastName)
    }

    fun updateContactProfilePic(id: Int, profilePicUrl: String) {
        tempAppDatabase.contactsDao().updateContactProfilePicture(id, profilePicUrl)
    }

    fun deleteAllContacts() {
        tempAppDatabase.contactsDao().deleteAllContacts()
    }

    /**
     * This is the only write to AppDatabase in this class; the language strings it stores are
     * later read by getTranslatedValue.
     */
    fun insertAllLanguageStrings(languageStringsList: List<LanguageStrings>) {
        appDatabase.languageStringsDao().insertAll(languageStringsList)
    }

    /**
     * Returns a list rather than one value, so a term with no row for that language code gives an
     * empty list, and duplicates all come back.
     */
    fun getTranslatedValue(term: String, languageCode: String): List<LanguageStrings> {
        return appDatabase.languageStringsDao().getTranslatedValue(term, languageCode)
    }
}
