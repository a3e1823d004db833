/*
 * Shows a chat contact list in three sections (groups, team members and other members), lets the
 * user search it and opens a chat when an entry is tapped. onViewCreated first applies colours,
 * labels and section-hidden flags from tacParams. It then observes the view model's group list,
 * fills each working list and its copy list, and builds the three adapters. The search listener
 * rebuilds the working lists from the copies. Taps go through the shared socket, which is taken in
 * onAttach and disconnected in onDetach: unjoined public groups send join_group, other non-public
 * types send create_group, and both then open ChatFragment.
 */
package com.jalrotec.tac.plugin.chat.ui.contactList

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.onesignal.OneSignal
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.databinding.FragmentChatContactListBinding
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatViewModel
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatFragment
import com.jalrotec.tac.plugin.chat.ui.profile.ChatProfileFragment
import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfile
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.roomDb.entity.Contacts
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.KeyboardUtils
import com.jalrotec.tac.utils.setCustomItemDecoration
import io.socket.client.Ack
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Implements ChatContactListPresenter so the three adapters, which receive this fragment, can
 * report contact, profile-image and view-profile taps back here.
 */
class ChatContactListFragment : TACPluginFragment(), ChatContactListPresenter {

    companion object {
        val TAG = ChatContactListFragment::class.java.simpleName

        /**
         * Sets tacParams and menuId directly on the new instance and copies chatMembersData into
         * allContacts; in this class allContacts is filled only here, so the team and member
         * sections come from this list alone.
         */
        fun newInstance(
            pluginHashMap: HashMap<String, Any?>?,
            menuId: Int?,
            chatMembersData: List<Contacts>
        ): ChatContactListFragment {
            val chatListFragment = ChatContactListFragment()
            chatListFragment.tacParams = pluginHashMap
            chatListFragment.menuId = menuId
            chatListFragment.allContacts.clear()
            chatListFragment.allContacts.addAll(chatMembersData)
            return chatListFragment
        }
    }

    private lateinit var binding: FragmentChatContactListBinding
    private lateinit var chatContactListViewModel: ChatContactListViewModel
    private lateinit var socket: Socket

    /**
     * Source of the team-member and member sections, split by the teamMember field in
     * getContactList.
     */
    private val allContacts = mutableListOf<Contacts>()
    /**
     * groups, teamMembers and members are the lists handed to the adapters, cleared and refilled
     * in place by the search listener; the copy lists keep the full unfiltered result that each
     * search starts from.
     */
    private val groups = mutableListOf<ChatGroup>()
    private val copyGroups = mutableListOf<ChatGroup>()
    private val teamMembers = mutableListOf<Contacts>()
    private val copyTeamMembers = mutableListOf<Contacts>()
    private val members = mutableListOf<Contacts>()
    private val copyMembers = mutableListOf<Contacts>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChatContactListBinding.inflate(inflater, container, false)
        // Scoped to this fragment's own viewModelStore through the shared factory in CommonUtils,
        // so the view model lives as long as the fragment, not just its view.
        chatContactListViewModel = ViewModelProvider(
            viewModelStore,
            CommonUtils.viewModelFactory as ViewModelProvider.Factory
        ).get(ChatContactListViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvGroups.setCustomItemDecoration(resetTopPadding = true, resetBottomPadding = true)
        binding.rvMembers.setCustomItemDecoration(resetTopPadding = true, resetBottomPadding = true)
        binding.rvTeamMembers.setCustomItemDecoration(resetTopPadding = true, resetBottomPadding = true)

        // Keyboard handling applies only when the parent activity does not use the draw menu: an
        // open keyboard hides the tab bar and lets the main layer reach the bottom, and a closed
        // keyboard restores both.
        if(parentActivity?.useDrawMenu != true) {
            object : KeyboardUtils(binding.constraintMain) {
                override fun onKeyboardVisibilityChanged(opened: Boolean) {
                    super.onKeyboardVisibilityChanged(opened)
                    Log.d(TAG, "onKeyboardVisibilityChanged: $opened")
                    try {
                        if(opened) {
                            parentActivity?.binding?.tabLayer?.visibility = View.GONE
                            parentActivity?.binding?.viewTabLayoutTopLine?.visibility = View.GONE

                            //stretch the main layer down to the bottom while the keyboard is open
                            val layoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                            // Fills the space the hidden tab bar leaves behind.
                            layoutParams.addRule(
                                RelativeLayout.ALIGN_PARENT_BOTTOM,
                                RelativeLayout.TRUE
                            )
                            parentActivity?.binding?.headerBorderBottom?.let {
                                layoutParams.addRule(
                                    RelativeLayout.BELOW,
                                    it.id
                                )
                            }

                            // A fresh LayoutParams replaces the old one, so only the rules added
                            // just above apply afterwards.
                            parentActivity?.binding?.mainLayer?.layoutParams = layoutParams
                        } else {
                            parentActivity?.binding?.tabLayer?.visibility = View.VISIBLE
                            parentActivity?.binding?.viewTabLayoutTopLine?.visibility =
                                View.VISIBLE

                            //keep the main layer above the tab bar
                            val layoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                            // Each rule is added only if the parent binding has that view; a
                            // missing view just leaves the rule out.
                            parentActivity?.binding?.viewTabLayoutTopLine?.let {
                                layoutParams.addRule(RelativeLayout.ABOVE, it.id)
                            }

                            //and below the header
                            parentActivity?.binding?.headerBorderBottom?.let {
                                layoutParams.addRule(
                                    RelativeLayout.BELOW,
                                    it.id
                                )
                            }

                            parentActivity?.binding?.mainLayer?.layoutParams = layoutParams
                        }
                    } catch (e: Exception) {
                        // Layout failures are only printed, so the screen keeps its previous
                        // layout.
                        e.printStackTrace()
                    }
                }
            }
        }

        // setViewsFromPluginData must run first, since its section flags decide what the observer
        // in getContactList fills. The copy lists stay empty until that observer fires, so a
        // search typed before data arrives finds nothing.
        setViewsFromPluginData()
        getContactList()
        initializeSearch()
    }

    private fun setViewsFromPluginData() {
        try {
            try {
                // Color.parseColor throws on an unparsable value, including the text "null" when
                // bgColor is missing. The inner catch keeps that from skipping the labels and
                // flags below.
                binding.root.setBackgroundColor(Color.parseColor(tacParams?.get("bgColor").toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvTeamLabel.text = tacParams?.get("teamName").toString()
            binding.setTextColor(tacParams?.get("textColor").toString())

            // A flag becomes true only when the array is present and empty; a missing key leaves
            // it false and the section is still filled. Example: groupChat = [] sets
            // isGroupsSizeZero true, so getContactList adds no groups. A value of another type
            // throws here, and the outer catch then skips the remaining settings.
            val groupChat = tacParams?.get("groupChat") as JSONArray?
            binding.isGroupsSizeZero = groupChat != null && groupChat.length() == 0

            val allowDmAdmins = tacParams?.get("allowDMAdmins") as JSONArray?
            binding.isTeamSizeZero = allowDmAdmins != null && allowDmAdmins.length() == 0

            val allowUserDm = tacParams?.get("allowUserDM") as JSONArray?
            binding.isMembersSizeZero = allowUserDm != null && allowUserDm.length() == 0

            // Each text is the app string resource passed through getTranslatedValue.
            binding.etSearch.queryHint = getTranslatedValue(getString(R.string.search))
            binding.tvErrorMessage.text = getTranslatedValue(getString(R.string.no_contacts_found))
            binding.tvSearchErrorMessage.text = getTranslatedValue(getString(R.string.no_results))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called after every contact-list emission. It creates new adapters over the working lists,
     * clears the search mode and resets each empty flag to the real list size. The observer in
     * getContactList reads these same flags on its next run.
     */
    private fun initializeAdapters() {
        binding.isSearch = false

        binding.rvGroups.isNestedScrollingEnabled = false
        binding.groupAdapter = GroupAdapter(groups, tacParams, this)
        binding.isGroupsSizeZero = groups.size == 0

        binding.rvTeamMembers.isNestedScrollingEnabled = false
        binding.teamMembersAdapter = TeamMembersAdapter(teamMembers, tacParams, this)
        binding.isTeamSizeZero = teamMembers.size == 0

        binding.rvMembers.isNestedScrollingEnabled = false
        binding.membersAdapter = MembersAdapter(members, tacParams, this)
        binding.isMembersSizeZero = members.size == 0
    }

    /**
     * Registers the observer on the view's lifecycle and then asks the view model to load, at the
     * end of this method; each emission rebuilds all three sections and the adapters.
     */
    private fun getContactList() {
        chatContactListViewModel.contactList.observe(viewLifecycleOwner, { contactList ->
            contactList?.let {
                // Both group lists are cleared before refilling, so a repeated emission does not
                // duplicate entries.
                groups.clear()
                copyGroups.clear()
                // A flag that was never set counts as false; setViewsFromPluginData runs before
                // getContactList, as onViewCreated orders them; a flag set to true here skips
                // filling that section.
                if (binding.isGroupsSizeZero != true) {
                    // groupChannels is read through its string form and parsed again as a
                    // JSONArray, whatever type tacParams holds.
                    val groupChannels = JSONArray(tacParams?.get("groupChannels").toString())

                    //keep only the groups configured for this plugin
                    for (group in contactList) {
                        // A group is kept when its groupUniqueId matches, ignoring case, either
                        // the plugin's uniqueIdentifier or any channel's channelUniqueIdentifier.
                        // Example: uniqueIdentifier "abc" and one channel "XYZ" keep groups "ABC"
                        // and "xyz" but not "q".
                        if (groupChannels.length() > 0) {
                            for (i in 0 until groupChannels.length()) {
                                // Every entry of groupChannels must be a JSON object, or the cast
                                // throws.
                                val obj = groupChannels.get(i) as JSONObject

                                if (tacParams?.get("uniqueIdentifier")
                                        .toString()
                                        .equals(group.groupUniqueId, ignoreCase = true) ||
                                    obj.optString("channelUniqueIdentifier", "")
                                        .equals(group.groupUniqueId, ignoreCase = true)
                                ) {
                                    groups.add(group)
                                    copyGroups.add(group)
                                    // Stops at the first matching channel so a group is added at
                                    // most once.
                                    break
                                }
                            }
                        } else {
                            // With no channels configured, only the plugin's own uniqueIdentifier
                            // can select a group.
                            if (tacParams?.get("uniqueIdentifier")
                                    .toString()
                                    .equals(group.groupUniqueId, ignoreCase = true)
                            ) {
                                groups.add(group)
                                copyGroups.add(group)
                            }
                        }
                    }
                }
            }

            //split contacts into team members and members, leaving out the current user
            teamMembers.clear()
            // This split sits outside the null check above, so it runs on every emission, even a
            // null one.
            copyTeamMembers.clear()
            members.clear()
            copyMembers.clear()
            for (contacts in allContacts) {
                // teamMember 1 goes to team members and 0 to members; any other value lands in
                // neither section. A section whose flag is true is skipped entirely.
                if (contacts.teamMember == 1 && binding.isTeamSizeZero != true) {
                    if (contacts.id != AppCore.getInstance().userId.toInt()) {
                        teamMembers.add(contacts)
                        copyTeamMembers.add(contacts)
                    }
                } else if (contacts.teamMember == 0 && binding.isMembersSizeZero != true) {
                    if (contacts.id != AppCore.getInstance().userId.toInt()) {
                        members.add(contacts)
                        copyMembers.add(contacts)
                    }
                }
            }

            // Adapters and flags are rebuilt, and the progress indicator is hidden, only once both
            // the groups and the contacts are in place.
            initializeAdapters()
            parentActivity?.showProgress(false)
        })

        chatContactListViewModel.getContactList()
    }

    private fun initializeSearch() {
        binding.etSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit handling to SearchView; filtering happens entirely
                // on text change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke clears the working lists and refills them from the copy lists, so
                // filters never stack.
                groups.clear()
                teamMembers.clear()
                members.clear()

                if(!newText.isNullOrEmpty()) {
                    for (group in copyGroups) {
                        // Groups match on name as a substring, ignoring case; a null name counts
                        // as empty.
                        if (group.name.orEmpty().contains(newText, ignoreCase = true)) {
                            groups.add(group)
                        }
                    }

                    // A contact matches if the query is a substring of the first name or of the
                    // last name on its own. "jo" finds "John" and "Jones", but "john s" finds
                    // neither part of "John Smith".
                    for (contacts in copyTeamMembers) {
                        val firstName = contacts.firstName?.lowercase(Locale.ENGLISH).orEmpty()
                        val lastName = contacts.lastName?.lowercase(Locale.ENGLISH).orEmpty()

                        if (firstName.contains(newText.lowercase(Locale.ENGLISH)) || lastName.contains(newText.lowercase(Locale.ENGLISH))) {
                            teamMembers.add(contacts)
                        }
                    }

                    for (contacts in copyMembers) {
                        val firstName = contacts.firstName?.lowercase(Locale.ENGLISH).orEmpty()
                        val lastName = contacts.lastName?.lowercase(Locale.ENGLISH).orEmpty()

                        if (firstName.contains(newText.lowercase(Locale.ENGLISH)) || lastName.contains(newText.lowercase(Locale.ENGLISH))) {
                            members.add(contacts)
                        }
                    }
                } else {
                    // An empty or cleared query restores every section to its full list.
                    groups.addAll(copyGroups)
                    teamMembers.addAll(copyTeamMembers)
                    members.addAll(copyMembers)
                }

                // isSearch stays true even after the query is cleared; only initializeAdapters
                // sets it back to false. The flags now reflect the filtered sizes.
                binding.isSearch = true
                binding.isGroupsSizeZero = groups.size == 0
                binding.isTeamSizeZero = teamMembers.size == 0
                binding.isMembersSizeZero = members.size == 0
                // Adapters are null until the first contact-list emission, so these calls do
                // nothing before then.
                binding.groupAdapter?.notifyDataSetChanged()
                binding.teamMembersAdapter?.notifyDataSetChanged()
                binding.membersAdapter?.notifyDataSetChanged()
                return true
            }
        })
    }

    override fun onContactClick(
        id: String,
        name: String,
        type: String,
        profilePic: String?
    ) {
        parentActivity?.let {
            CommonUtils.hideKeyboardFrom(
                it,
                it.currentFocus
            )
        }
        // The progress shown here is hidden on every path below: by the dialog buttons or cancel,
        // the join flow, the direct open, or the create_group acknowledgement.
        parentActivity?.showProgress(true)
        // A chat closed on top of this list disconnects the shared socket; connect() is a no-op
        // when it is still connected.
        socket.connect()

        // id must be numeric, because it is converted with toInt to look up the user's join status
        // in the local database.
        val groupJoinStatus = chatContactListViewModel.databaseRepository.getGroupJoinStatus(
            id.toInt(),
            AppCore.getInstance().userId
        )
        Log.d(TAG, "onContactClick: $id $name $type")

        // Only a public group with status 0 asks to join. Another public group opens directly with
        // an empty profile picture, and every non-public type goes through createGroup. Example:
        // status 1 with type "Public" opens the chat directly.
        if (groupJoinStatus == 0 && type.equals("public", ignoreCase = true)) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(parentActivity)
            builder.setMessage(getTranslatedValue(getString(R.string.join_group)))
            builder.setPositiveButton(getTranslatedValue(getString(R.string.join))) { dialog, _ ->
                val obj = JSONObject()
                obj.put("group_type", type)
                obj.put("app_id", AppCore.getInstance().appSettings.appID)
                obj.put("user_id", AppCore.getInstance().userId)
                obj.put("chat_group_id", id)

                // The acknowledgement arrives on the socket's thread, so UI work is moved to the
                // main dispatcher below.
                socket.emit("join_group", obj, Ack {
                    Log.d(TAG, "onContactClick: groupJoined")

                    GlobalScope.launch(Dispatchers.Main) {
                        AppCore.getInstance().clearChatSyncTime()

                        // AllChatViewModel comes from this fragment's store, so repeated joins
                        // reuse the same instance and its LiveData.
                        val allChatViewModel = ViewModelProvider(
                            viewModelStore,
                            CommonUtils.viewModelFactory as ViewModelProvider.Factory
                        ).get(AllChatViewModel::class.java)
                        // Old observers are removed and the value reset to false before observing,
                        // so a true left over from an earlier join cannot open a chat at once.
                        allChatViewModel.isResponseObtained.removeObservers(viewLifecycleOwner)
                        allChatViewModel.isResponseObtained.value = false
                        allChatViewModel.isResponseObtained.observe(
                            viewLifecycleOwner,
                            {
                                // The observer removes itself on the first true, so a later
                                // emission opens no second chat. Before navigating, it tags the
                                // device with the group id in OneSignal.
                                if (it) {
                                    allChatViewModel.isResponseObtained.removeObservers(viewLifecycleOwner)
                                    parentActivity?.showProgress(false)
                                    OneSignal.sendTag("group_id_$id", id)
                                    addFragment(
                                        ChatFragment.newInstance(
                                            tacParams,
                                            menuId,
                                            id,
                                            type,
                                            name,
                                            profilePic
                                        ), "Chat", "Chat"
                                    )
                                }
                            }
                        )

                        // Without a token the refresh is skipped and the chat opens at once.
                        // Otherwise getContactList runs, and the observer above waits for
                        // isResponseObtained to become true.
                        if (AppCore.getInstance().token.isNullOrEmpty()) {
                            parentActivity?.showProgress(false)
                            OneSignal.sendTag("group_id_$id", id)
                            addFragment(
                                ChatFragment.newInstance(
                                    tacParams,
                                    menuId,
                                    id,
                                    type,
                                    name,
                                    profilePic
                                ), "Chat", "Chat"
                            )
                        } else {
                            allChatViewModel.getContactList()
                        }
                    }
                    dialog.dismiss()
                })
            }
            // Cancel, or dismissing the dialog any other way, hides the progress shown before the
            // dialog appeared.
            builder.setNegativeButton(getTranslatedValue(getString(R.string.cancel))) { dialog, _ ->
                parentActivity?.showProgress(false)
                dialog.dismiss()
            }
            builder.setOnCancelListener { parentActivity?.showProgress(false) }
            builder.create().show()
        } else {
            if (type.equals("public", ignoreCase = true)) {
                Log.d(TAG, "onContactClick: $id $name")
                parentActivity?.showProgress(false)
                addFragment(
                    ChatFragment.newInstance(
                        tacParams,
                        menuId,
                        id,
                        type,
                        name,
                        ""
                    ), "Chat", "Chat"
                )
            } else {
                createGroup(type, id, name, profilePic)
            }
        }
    }

    /**
     * Sends create_group with the current user as sender and the tapped contact as receiver. The
     * first acknowledgement argument must be a JSON string whose data field holds the chat id.
     * That id, not the tapped contact's id, is passed to ChatFragment.
     */
    private fun createGroup(
        type: String,
        id: String,
        name: String,
        profilePic: String?
    ) {
        Log.d(TAG, "onContactClick: $id $name")
        val obj = JSONObject()
        obj.put("sender_id", AppCore.getInstance().userId)
        obj.put("receiver_id", id)
        obj.put("app_id", AppCore.getInstance().appSettings.appID)
        obj.put("group_type", type)

        socket.emit("create_group", obj, Ack {
            Log.d(TAG, "onContactClick: ${it.size}")
            Log.d(TAG, "onContactClick: " + it[0])

            val newId = JSONObject(it[0].toString()).get("data")
            Log.d(TAG, "onContactClick: $newId")
            parentActivity?.showProgress(false)

            addFragment(
                ChatFragment.newInstance(
                    tacParams,
                    menuId,
                    newId.toString(),
                    type,
                    name,
                    profilePic
                ), "Chat", "Chat"
            )
        })
    }

    /**
     * Shows the profile in a dialog over this list, with this fragment passed as its presenter.
     */
    override fun onProfileImageClick(userId: Int, isGroup: Boolean) {
        DialogViewProfile.show(
            userId,
            isGroup,
            this,
            parentFragmentManager
        )
    }

    override fun onViewProfileClick(groupUserId: Int, isGroup: Boolean) {
        // Opens the full profile screen on top of this list for a user or a group, chosen by
        // isGroup.
        addFragment(
            ChatProfileFragment.newInstance(
                tacParams,
                menuId,
                groupUserId,
                false,
                isGroup
            ), "Profile", "Profile"
        )
    }

    /**
     * Both listeners only log. They are kept in fields so onDetach can pass the same instances to
     * off.
     */
    private val onConnect = Emitter.Listener {
        Log.d("chat", "onContactClick: connect")
    }
    private val onDisconnect = Emitter.Listener {
        Log.d("chat", "onContactClick: disconnect")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws if the application has no socket. socket is lateinit, so onContactClick and
        // createGroup need this to have run first.
        socket = CoreApplication.getInstance()?.socket!!
        socket.on(Socket.EVENT_CONNECT, onConnect)
        socket.on(Socket.EVENT_DISCONNECT, onDisconnect)
        socket.connect()
    }

    override fun onDetach() {
        super.onDetach()

        // Disconnects the shared socket and removes only this fragment's two listeners, leaving
        // other listeners on the socket in place.
        socket.disconnect()
        socket.off(Socket.EVENT_CONNECT, onConnect)
        socket.off(Socket.EVENT_DISCONNECT, onDisconnect)
    }
}
