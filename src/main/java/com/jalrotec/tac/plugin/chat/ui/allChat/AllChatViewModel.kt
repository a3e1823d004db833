/*
 * Keeps the chat screen's contact and group lists in step with the server and the local Room
 * database. getContactList starts a chain that runs in fixed order: contacts, then messages page
 * by page, then chat groups, then group users, after which each group's summary is rebuilt and
 * stored, profile pictures are refreshed and the visible group list is reloaded. Each step stamps
 * its own sync date in AppCore after a successful response (for messages, only after the last
 * page), so the next request asks only for newer data. A caught failure posts to the error
 * handlers, sets isResponseObtained to true and ends the chain, and the _contacts cache filled
 * first is what every later name and avatar lookup reads.
 */
package com.jalrotec.tac.plugin.chat.ui.allChat

import androidx.lifecycle.MutableLiveData
import com.onesignal.OneSignal
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.plugin.chat.models.ChatMembersResponse
import com.jalrotec.tac.plugin.chat.models.SyncChatGroupResponse
import com.jalrotec.tac.plugin.chat.models.SyncChatMessageResponse
import com.jalrotec.tac.plugin.chat.models.SyncGroupUsersResponse
import com.jalrotec.tac.roomDb.DatabaseRepository
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.roomDb.entity.Contacts
import com.jalrotec.tac.roomDb.entity.GroupUsers
import com.jalrotec.tac.roomDb.entity.Message
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.Coroutines
import java.util.Date
import okhttp3.MediaType
import okhttp3.RequestBody

class AllChatViewModel(
    private val databaseRepository: DatabaseRepository,
    private val apiRepository: APIRepository
) : BaseViewModel() {

    /**
     * Filled only by getMessages, which changes the list it already holds in place.
     */
    private val messages: MutableLiveData<MutableList<Message>> = MutableLiveData()
    /**
     * Observed list of contacts, posted after each contact sync from the full set stored in the
     * database.
     */
    val contacts: MutableLiveData<MutableList<Contacts>> = MutableLiveData()

    /**
     * In-memory copy of the same contacts, searched by getContactInfoById; it is empty until the
     * first contact sync finishes, so lookups made before that return null.
     */
    private val _contacts = mutableListOf<Contacts>()
    /**
     * Observed list of groups the screen shows, rebuilt by getChatContactList.
     */
    val chatGroup: MutableLiveData<MutableList<ChatGroup>> = MutableLiveData()

    /**
     * Groups returned by the group sync; when it holds any, these are what setChatGroupInDatabase
     * rewrites instead of the stored groups.
     */
    private var _chatGroup = mutableListOf<ChatGroup>()
    /**
     * Posted false after the load at start-up and true when the sync chain ends, whether by
     * finishing or by a caught failure.
     */
    val isResponseObtained: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // At start-up a logged-in user sees the stored groups at once, before any network sync
        // runs.
        AppCore.getInstance().token?.let {
            if (it.isNotEmpty()) {
                getChatContactList(false)
            }
        }
    }

    fun getContactList() {
        // The request runs in the first block and its result reaches the second block as it; when
        // a catch runs, the block's value is Unit, so the when below matches nothing and the chain
        // stops there.
        Coroutines.ioThenMain(
            {
                try {
                    // Requires app settings with a numeric app id, since the !! and toInt run
                    // before the request is sent; the sync date sent limits the reply to contacts
                    // changed since the last sync.
                    apiRepository.getChatMembers(
                        AppCore.getInstance().appSettings?.appID?.toInt()!!,
                        AppCore.getInstance().token,
                        RequestBody.create(MediaType.parse("text/plain"),
                            AppCore.getInstance().chatContactSyncDate))

                } catch (apiException: ApiException) {
                    apiException.printStackTrace()
                    errorHandler.postValue(apiException.message)
                    isResponseObtained.postValue(true)
                } catch (noInternetException: NoInternetException) {
                    noInternetException.printStackTrace()
                    errorHandler.postValue(noInternetException.message)
                    isResponseObtained.postValue(true)
                } catch (unauthorizedUserException: UnauthorizedUserException) {
                    unauthorizedUserException.printStackTrace()
                    unauthorizedUserHandler.postValue(unauthorizedUserException.message)
                    isResponseObtained.postValue(true)
                }

            },
            {
                when (it) {
                    is ChatMembersResponse -> {
                        // Stamped as soon as the reply arrives, so the next contact sync asks only
                        // for changes after this moment.
                        AppCore.getInstance().chatContactSyncDate =
                            CommonUtils.getUTCDateTimeForSync(Date())
                        // The reply is stored first and the whole table is then read back, so the
                        // posted list includes contacts kept from earlier syncs, not just this
                        // reply.
                        Coroutines.ioThenMain(
                            {
                                databaseRepository.insertAllContacts(it.data)
                                databaseRepository.allContacts
                            },
                            {
                                contacts.value?.clear()
                                // The cast relies on the repository list being mutable at runtime.
                                contacts.postValue(it as MutableList<Contacts>?)
                                it?.let { it1 ->
                                    _contacts.clear()
                                    _contacts.addAll(it1)
                                }
                                // Messages are synced only after _contacts is filled, because each
                                // message takes its sender's name and avatar from that cache.
                                syncMessages()
                            }

                        )
                    }

                }
            }
        )
    }

    /**
     * An empty lastModifiedDate marks the first page of a sync; later pages pass the date the
     * server returned for the page before.
     */
    private fun syncMessages(
        lastModifiedDate: String = ""
    ) {

        // Without a token the message step is skipped, but the chain still moves on to groups.
        if (!AppCore.getInstance().token.isNullOrEmpty()) {
            Coroutines.ioThenMain(
                {
                    try {
                        apiRepository.syncChatMessages(
                            AppCore.getInstance().token,
                            if (lastModifiedDate.isEmpty()) RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().chatMessageSyncDate
                            ) else RequestBody.create(
                                MediaType.parse("text/plain"),
                                lastModifiedDate
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().userId
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().appSettings.appID
                            )
                        )


                    } catch (apiException: ApiException) {
                        apiException.printStackTrace()
                        errorHandler.postValue(apiException.message)
                        isResponseObtained.postValue(true)
                    } catch (noInternetException: NoInternetException) {
                        noInternetException.printStackTrace()
                        errorHandler.postValue(noInternetException.message)
                        isResponseObtained.postValue(true)
                    } catch (unauthorizedUserException: UnauthorizedUserException) {
                        unauthorizedUserException.printStackTrace()
                        unauthorizedUserHandler.postValue(unauthorizedUserException.message)
                        isResponseObtained.postValue(true)
                    }
                }, {
                    when (it) {
                        is SyncChatMessageResponse -> {
                            // The sync date moves forward only on the last page; if paging stops
                            // midway, the next sync starts again from the old date and fetches the
                            // missed pages.
                            if (it.data.moreRecordsAvailable != 1) {
                                AppCore.getInstance().chatMessageSyncDate =
                                    CommonUtils.getUTCDateTimeForSync(Date())
                            }
                            Coroutines.ioThenMain(
                                {
                                    // Each incoming message gets its sender's display name and
                                    // avatar from the contact cache before it is saved.
                                    it.data.data.forEach {
                                        val contactDetail = getContactInfoById(it.userId)
                                        try {
                                            // Get the message by Id to fetch the read_status(0/1)
                                            val localMessage =
                                                databaseRepository.getMessageByMessageId(it.id)

                                            it.name = getContactName(
                                                contactDetail?.firstName,
                                                contactDetail?.lastName
                                            )
                                            it.avatar = contactDetail?.profilePic
                                            // Keeps the stored copy's read flag so a fresh server
                                            // copy does not reset a message already read on this
                                            // device.
                                            it.readStatus = localMessage.readStatus
                                            databaseRepository.insertSingleMessage(it)

                                        } catch (exception: Exception) {
                                            it.name = getContactName(
                                                contactDetail?.firstName,
                                                contactDetail?.lastName
                                            )
                                            it.avatar = contactDetail?.profilePic
                                            databaseRepository.insertSingleMessage(it)
                                        }
                                    }
                                    // Called inside the background block, after every message of
                                    // this page has been saved.
                                    getMessages()
                                },
                                { _ ->
                                    if (it.data.moreRecordsAvailable == 1) {
                                        syncMessages(it.data.lastModifiedDate)
                                    } else {
                                        syncChatGroup()
                                    }
                                }
                            )
                        }
                    }
                }
            )
        } else {
            // With no token, jumps straight to the group step, which then skips ahead again.
            syncChatGroup()
        }
    }


    private fun syncChatGroup() {
        if (!AppCore.getInstance().token.isNullOrEmpty()) {
            Coroutines.ioThenMain(
                {
                    try {
                        apiRepository.syncChatGroup(
                            AppCore.getInstance().token,
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().chatGroupSyncDate
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().userId
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().appSettings.appID
                            )
                        )

                    } catch (apiException: ApiException) {
                        apiException.printStackTrace()
                        errorHandler.postValue(apiException.message)
                        isResponseObtained.postValue(true)
                    } catch (noInternetException: NoInternetException) {
                        noInternetException.printStackTrace()
                        errorHandler.postValue(noInternetException.message)
                        isResponseObtained.postValue(true)
                    } catch (unauthorizedUserException: UnauthorizedUserException) {
                        unauthorizedUserException.printStackTrace()
                        unauthorizedUserHandler.postValue(unauthorizedUserException.message)
                        isResponseObtained.postValue(true)
                    }
                }, {
                    when (it) {
                        is SyncChatGroupResponse -> {
                            // Stamped before the groups are stored; they are written later, in
                            // syncGroupUsers.
                            AppCore.getInstance().chatGroupSyncDate =
                                CommonUtils.getUTCDateTimeForSync(Date())
                            // Kept in memory here and written to the database only after group
                            // users are synced, since unread counts and direct-message partners
                            // need both lists.
                            _chatGroup.addAll(it.data)
                            // Group users are synced only after the groups step succeeds; a caught
                            // failure above ends the chain.
                            syncGroupUsers()
                        }
                    }
                }
            )
        } else {
            syncGroupUsers()
        }
    }

    private fun syncGroupUsers() {
        if (!AppCore.getInstance().token.isNullOrEmpty()) {
            Coroutines.ioThenMain(
                {
                    try {
                        apiRepository.syncGroupUsers(
                            AppCore.getInstance().token,
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().chatGroupUserSyncDate
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().userId
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                AppCore.getInstance().appSettings.appID
                            )
                        )
                    } catch (apiException: ApiException) {
                        // Like the earlier steps, these failures post isResponseObtained.
                        errorHandler.postValue(apiException.message)
                        isResponseObtained.postValue(true)
                    } catch (noInternetException: NoInternetException) {
                        errorHandler.postValue(noInternetException.message)
                        isResponseObtained.postValue(true)
                    } catch (unauthorizedUserException: UnauthorizedUserException) {
                        unauthorizedUserHandler.postValue(unauthorizedUserException.message)
                        isResponseObtained.postValue(true)
                    }
                }, {
                    when (it) {
                        is SyncGroupUsersResponse -> {
                            AppCore.getInstance().chatGroupUserSyncDate =
                                CommonUtils.getUTCDateTimeForSync(Date())
                            Coroutines.ioThenMain(
                                {
                                    // Memberships are stored before groups are rebuilt, because
                                    // setChatGroupInDatabase reads them back for direct-message
                                    // partners and public subscriptions.
                                    databaseRepository.insertGroupUsers(it.data)
                                    // If this sync returned no groups, the stored ones are rebuilt
                                    // so their last message and unread count still reflect the
                                    // messages just synced.
                                    if (_chatGroup.isNotEmpty()) {
                                        setChatGroupInDatabase(_chatGroup)
                                    } else {
                                        setChatGroupInDatabase(databaseRepository.allChatGroups)
                                    }

                                },
                                {
                                    Coroutines.ioThenMain({
                                        // Runs after the groups are stored, since it reads the
                                        // group list and each group's partner id back from the
                                        // database.
                                        updateProfilePicture()
                                    }, {
                                        // true tells observers the sync chain has finished.
                                        getChatContactList(true)
                                    })
                                }
                            )
                        }
                    }
                }
            )
        } else {
            // With no token, the chain ends by reloading the group list from the database.
            getChatContactList(true)
        }
    }

    /**
     * For each group that has messages and a known partner contact, sets the stored picture on
     * every message: the current user's own messages get the current user's picture, every other
     * message gets the partner's picture.
     */
    private fun updateProfilePicture() {
        Coroutines.io({
            //Getting all group list from db
            val chatGroupList = databaseRepository.allChatGroups

            for (i in chatGroupList) {
                //Getting particular group's all messages by passing groupId
                val messageList = databaseRepository.getAllMessagesById(i.id.toString())
                //Getting contact by userId
                val contact = getContactInfoById(i.groupUserId)
                //Getting current user's contact by userId
                val currentUserContact = getContactInfoById(AppCore.getInstance().userId.toInt())

                if (messageList.isNotEmpty() && contact != null) {
                    for (j in messageList) {
                        // userId is turned into text to compare with the stored string id; a null
                        // userId becomes "null" and so counts as someone else.
                        if ("${j.userId}" != AppCore.getInstance().userId) {
                            //Updating the profile_picture string
                            databaseRepository.updateProfilePicture(
                                j.userId!!,
                                "${contact.profilePic}"
                            )
                        }
                        if ("${j.userId}" == AppCore.getInstance().userId) {
                            //Updating the profile_picture string
                            databaseRepository.updateProfilePicture(
                                j.userId!!,
                                "${currentUserContact?.profilePic}"
                            )
                        }
                    }
                }
            }
        })
    }


    /**
     * Reads every stored message and copies them into the list messages already holds; if messages
     * holds no list, nothing is copied.
     */
    private fun getMessages() {
        Coroutines.ioThenMain(
            { databaseRepository.allMessages }, {
                it?.let { list ->
                    messages.value?.clear()
                    messages.value?.addAll(list)
                }
            }
        )
    }

    /**
     * Linear search of the cached contacts; a null id or an id not in the cache gives null.
     */
    private fun getContactInfoById(id: Int?): Contacts? {
        for (i in _contacts) {
            if (id != null) {
                if (i.id == id) {
                    return i
                }
            }
        }
        return null
    }

    /**
     * Shows only groups that have at least one message, or public groups the current user has
     * joined; example: a direct-message group with no messages is left out, while a public group
     * with no messages but a joined membership row is shown.
     */
    private fun getChatContactList(responseObtained: Boolean) {
        // Filled in the background block and read in the main block, which runs after it.
        val chatGroupList = mutableListOf<ChatGroup>()
        Coroutines.ioThenMain({ // Get chatGroupList and groupUserList from db
            val tempChatGroup = databaseRepository.allChatGroups
            val tempGroupUser = databaseRepository.allGroupUsers
            for (i in tempChatGroup) {
                val messageList = databaseRepository.getAllMessagesById(i.id.toString()) // Get messages of every group
                val isGroupSubscribed = isGroupSubscribed(
                    tempGroupUser,
                    i.id
                ) // Get whether current user has joined group or not by list
                if (messageList.isNotEmpty()) chatGroupList.add(i)
                else if (i.type == "public" && isGroupSubscribed) chatGroupList.add(i) // Group is added when it has messages or is a joined public group.
            }

        }, {
            // Posts false for the start-up load and true when called at the end of the sync chain.
            isResponseObtained.postValue(responseObtained)
            // Post value in live data
            chatGroup.value?.clear()
            chatGroup.postValue(chatGroupList)
        })
    }

    /**
     * Must run off the main thread, since it reads and writes the database directly; it rebuilds
     * each group's list row (last message, partner details, unread count) and stores it.
     */
    private fun setChatGroupInDatabase(chatGroupList: List<ChatGroup>) {
        val tempGroupUserList = databaseRepository.allGroupUsers // Get groupUserList from sql
        // Loops over a copy, so changes made to the passed list while the loop runs do not affect
        // the iteration.
        for (i in ArrayList(chatGroupList)) {
            val messageList =
                databaseRepository.getAllMessagesById(i.id.toString()) // Get all messages of id.
            // A fresh object copies only the base fields, so each derived field is worked out
            // again below rather than carried over from the earlier row.
            val chatGroup = ChatGroup().apply {
                id = i.id
                appId = i.appId
                name = i.name
                avatar = i.avatar
                type = i.type
                groupUniqueId = i.groupUniqueId
            }
            // Setting latest message and message sender's name in group list
            if (messageList.isNotEmpty()) {
                // getAllMessagesById returns newest first, so the first element is the latest.
                val message = messageList.first() //getLastMessage
                chatGroup.lastMessage = message.message
                chatGroup.lastMessageSenderId = message.userId
                chatGroup.lastMessageDate = message.createdAt
                chatGroup.lastMessageSenderName =
                    message.userId?.let { it1 -> getContactInfoById(it1)?.firstName }
                chatGroup.lastMessageType = message.messageType
            }
            // If type = dm than find groupUserId which is different from loginUser and store it's data
            if (i.type == "dm") {
                // Picks the membership row of this group that belongs to someone other than the
                // logged-in user; if several match, the last one with a cached contact sets the
                // fields.
                for (groupUser in tempGroupUserList) {
                    if ("${groupUser.userId}" != AppCore.getInstance().userId && groupUser.chatGroupId == i.id) {
                        // GroupUserId will be considered different from loggedUserId
                        val groupUserInfo = groupUser.userId?.let { getContactInfoById(it) }
                        groupUserInfo?.let { contacts ->
                            chatGroup.groupUserId = groupUser.userId
                            chatGroup.groupUserFirstName = contacts.firstName
                            chatGroup.groupUserLastName = contacts.lastName
                            chatGroup.groupUserTitle = contacts.title
                            // For a direct message the partner's picture replaces the group avatar
                            // copied above.
                            chatGroup.avatar = contacts.profilePic
                        }

                    }
                }
            }
            // If type == public than groupUserName will be groupName
            else if (i.type == "public") {
                chatGroup.groupUserFirstName = i.name
                chatGroup.groupUserLastName = ""
                chatGroup.groupUserTitle = ""
                // Only joined public groups are tagged, so the device is linked to push messages
                // for that group through a OneSignal tag named after the group id.
                if (isGroupSubscribed(tempGroupUserList, chatGroup.id)) {
                    OneSignal.sendTag(
                        "group_id_${i.id}",
                        "${i.id}"
                    )
                }
            }
            // Check if it is first Login then mark all messages of a group as read
            if (AppCore.getInstance().isLoginFirstTime) {
                // Reading is marked as a separate background job; the count is set to zero here
                // without waiting for it.
                markMessagesRead("${chatGroup.id}")
                chatGroup.unreadMessageCount = 0
            } else if (!AppCore.getInstance().userId.isNullOrEmpty() && "${chatGroup.lastMessageSenderId}" == AppCore.getInstance().userId) { // If the last message was sent by the logged-in user then mark all messages of a group as read
                markMessagesRead("${chatGroup.id}")
                chatGroup.unreadMessageCount = 0
            } else {
                // Example: three messages, two unread from others and one unread from the user,
                // give a count of 2.
                var unreadCount = 0
                for (k in messageList) { // Check messages who are not read and not send by loggedUser
                    if (k.readStatus == 0 && "${k.userId}" != AppCore.getInstance().userId) {
                        unreadCount += 1
                    }
                }
                chatGroup.unreadMessageCount = unreadCount
            }
            // Stored with the recomputed fields on every pass, whether or not the group changed.
            databaseRepository.insertChatGroup(chatGroup)
        }
        // Cleared only after the loop, so every group in this first pass is marked read.
        AppCore.getInstance().isLoginFirstTime = false
    }


    private fun markMessagesRead(groupId: String) {
        // Marks all messages of the group read as a background job, without waiting for it to
        // finish.
        Coroutines.io({ databaseRepository.readMessages(groupId) })
    }

    /**
     * True only for a membership row of this group, for the logged-in user, with groupJoined equal
     * to 1; toInt throws if the stored user id is not numeric.
     */
    private fun isGroupSubscribed(groupList: List<GroupUsers>, chatGroupId: Int): Boolean {
        for (i in groupList) {
            if (i.chatGroupId == chatGroupId && i.groupJoined == 1 && i.userId == AppCore.getInstance().userId.toInt())
                return true
        }
        return false
    }

    /**
     * Example: ("Ann", "Lee") gives "Ann Lee", ("Ann", null) gives "Ann " with a trailing space,
     * (null, "Lee") gives "Lee", and two empty names give "".
     */
    internal fun getContactName(firstName: String?, lastName: String?): String {
        val contactName = StringBuilder()
        if (!firstName.isNullOrEmpty())
            contactName.append("$firstName ")
        if (!lastName.isNullOrEmpty())
            contactName.append("$lastName")
        return contactName.toString()
    }
}
