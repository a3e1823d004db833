/*
 * Shows the people and group channels a user can start a chat with, in three sections: groups,
 * team members and other members. Tapping an entry opens a chat, a profile screen or a profile
 * dialog. Groups come from the view model's contactList LiveData and are filtered against the
 * channels in tacParams, while people come from the allContacts list given to newInstance. Each
 * section keeps a shown list and an unfiltered copy; search clears the shown lists, refills them
 * from the copies and then notifies the adapter. A socket taken from the application is connected
 * in onAttach, carries the join_group and create_group requests whose acknowledgements open the
 * chat screen, and is disconnected in onDetach.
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
import com.jalrotec.tac.databinding.FragmentNewChatContactListBinding
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatFragment
import com.jalrotec.tac.plugin.chat.ui.profile.ChatProfileFragment
import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfile
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatViewModel
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.roomDb.entity.Contacts
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.KeyboardUtils

import io.socket.client.Ack
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * The adapter is built with this fragment as its presenter, so the overridden onContactClick,
 * onProfileImageClick and onViewProfileClick are what it can call back into.
 */
class NewChatContactListFragment : TACPluginFragment() , ChatContactListPresenter {

    private lateinit var binding: FragmentNewChatContactListBinding
    private lateinit var chatContactListViewModel: ChatContactListViewModel
    /**
     * Assigned in onAttach from CoreApplication; it is lateinit, so any use before onAttach
     * throws.
     */
    private lateinit var socket: Socket

    /**
     * Filled only by newInstance; every contactList emission sorts these contacts again into the
     * team and member sections.
     */
    private var allContacts = ArrayList<Contacts>()
    private var groups = ArrayList<ChatGroup>()
    /**
     * Each copy list holds a section's unfiltered entries without its header. The list without the
     * copy prefix is the one handed to the adapter and rebuilt from the copy on every query
     * change.
     */
    private var copyGroups = ArrayList<ChatGroup>()
    private var teamMembers = ArrayList<Contacts>()
    private var copyTeamMembers = ArrayList<Contacts>()
    private var members = ArrayList<Contacts>()
    private var copyMembers = ArrayList<Contacts>()

    /**
     * Both listeners are kept as fields because onDetach must pass the same references to off()
     * that onAttach passed to on().
     */
    private val onConnect = Emitter.Listener {
        Log.d("chat", "onContactClick: connect")
    }

    private val onDisconnect = Emitter.Listener {
        Log.d("chat", "onContactClick: disconnect")

    }


    companion object {
        private val TAG = NewChatContactListFragment::class.java.simpleName
        fun newInstance(
            pluginHashMap: HashMap<String, Any?>?,
            menuId: Int?,
            chatMembersData: List<Contacts>
        ): NewChatContactListFragment {
            // Replaces allContacts with chatMembersData, so calling newInstance twice never merges
            // two contact lists.
            val fragment = NewChatContactListFragment()
            fragment.tacParams = pluginHashMap
            fragment.menuId = menuId
            fragment.allContacts.clear()
            fragment.allContacts.addAll(chatMembersData)

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewChatContactListBinding.inflate(inflater, container, false)

        val viewModelFactory = CommonUtils.getViewModelFactory()
        // The view model is scoped to this fragment's own viewModelStore, so it lives as long as
        // the fragment.
        chatContactListViewModel = ViewModelProvider(viewModelStore, viewModelFactory as ViewModelProvider.Factory).get(
            ChatContactListViewModel::class.java
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Installed only when the parent does not use the drawer menu: while the keyboard is open,
        // the tab bar is hidden so the main layer can use its space.
        if (parentActivity?.useDrawMenu != true) {
            object : KeyboardUtils(binding.constraintMain) {
                override fun onKeyboardVisibilityChanged(opened: Boolean) {
                    super.onKeyboardVisibilityChanged(opened)
                    Log.d(TAG, "onKeyboardVisibilityChanged: $opened")
                    try {

                        if (opened){
                            parentActivity?.binding?.tabLayer?.visibility = View.GONE
                            parentActivity?.binding?.viewTabLayoutTopLine?.visibility = View.GONE

                            // Keyboard open: the main layer spans from below the header down to
                            // the parent's bottom, taking the room the hidden tab bar used.
                            val params1 = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                            // Keep the main layer below the header view
                            parentActivity?.binding?.headerBorderBottom?.let {
                                params1.addRule(RelativeLayout.BELOW, it.id)
                            }
                            parentActivity?.binding?.mainLayer?.layoutParams = params1
                        }else{
                            parentActivity?.binding?.tabLayer?.visibility = View.VISIBLE
                            parentActivity?.binding?.viewTabLayoutTopLine?.visibility = View.VISIBLE

                            // Keyboard closed: the main layer sits between the header and the tab
                            // bar's top line again.
                            val params1 = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                            parentActivity?.binding?.viewTabLayoutTopLine?.let {
                                params1.addRule(RelativeLayout.ABOVE, it.id)
                            }
                            // Keep the main layer below the header view
                            parentActivity?.binding?.headerBorderBottom?.let {
                                params1.addRule(RelativeLayout.BELOW, it.id)
                            }
                            parentActivity?.binding?.mainLayer?.layoutParams = params1
                        }
                    } catch (e: Exception) {
                        // Any layout failure is only printed, so the keyboard callback never
                        // crashes the screen.
                        e.printStackTrace()
                    }

                }
            }
        }


        // Order matters: setViewsFromPluginData sets the three section flags, and the observer
        // that getContactList registers reads them with !!.
        setViewsFromPluginData()
        getContactList()
        initializeSearch()
    }

    /**
     * The background color has its own try block, so a missing "bgColor" (which becomes the text
     * "null" and makes parseColor throw) does not stop the later steps. Any other failure skips
     * the rest.
     */
    private fun setViewsFromPluginData() {
        try {
            try {
                binding.root.setBackgroundColor(Color.parseColor(tacParams?.get("bgColor").toString()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.textColor = tacParams?.get("textColor").toString()
            // Each flag is true only when the array exists and is empty. A missing key gives null,
            // and null == 0 is false, so that section stays enabled. The observer uses these flags
            // to decide which sections to fill; initializeAdapters later overwrites them with the
            // real sizes.
            binding.isGroupsSizeZero = (tacParams?.get("groupChat") as JSONArray?)?.length() == 0
            binding.isTeamSizeZero = (tacParams?.get("allowDMAdmins") as JSONArray?)?.length() == 0
            binding.isMembersSizeZero = (tacParams?.get("allowUserDM") as JSONArray?)?.length() == 0
            binding.etSearch.queryHint = getTranslatedValue(getString(R.string.search))
            binding.tvErrorMessage.text = getTranslatedValue(getString(R.string.no_contacts_found))
            binding.tvSearchErrorMessage.text = getTranslatedValue(getString(R.string.no_results))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getContactList() {
        // The observer is registered before the view model's getContactList starts the load, so the
        // first result is not missed.
        chatContactListViewModel.contactList.observe(viewLifecycleOwner, { dbContacts: List<ChatGroup>? ->
            groups.clear()
            // Every emission rebuilds all six lists from scratch, so repeated loads never
            // duplicate entries.
            copyGroups.clear()
            teamMembers.clear()
            copyTeamMembers.clear()
            members.clear()
            copyMembers.clear()
            if (dbContacts != null) {
                if (!binding.isGroupsSizeZero!!){
                    // A group is kept when its groupUniqueId matches, ignoring case, either the
                    // plugin's uniqueIdentifier or the channelUniqueIdentifier of any configured
                    // channel. The break stops after the first match, so each group is added at
                    // most once.
                    val groupChannels = JSONArray(tacParams?.get("groupChannels").toString())
                    for (chatGroup in dbContacts) {
                        if (groupChannels.length() > 0){
                            for (i in 0 until groupChannels.length()) {
                                val channelObject = groupChannels[i] as JSONObject
                                if (tacParams?.get("uniqueIdentifier").toString()
                                      .equals(chatGroup.groupUniqueId,ignoreCase = true) || channelObject.optString(
                                        "channelUniqueIdentifier", ""
                                    ).equals(
                                        chatGroup.groupUniqueId,ignoreCase = true
                                    )
                                ) {
                                    groups.add(chatGroup)
                                    copyGroups.add(chatGroup)
                                    break
                                }
                            }
                        }else{
                            // With an empty channel array, only groups whose id matches
                            // uniqueIdentifier are kept.
                            if ( tacParams?.get("uniqueIdentifier").toString()
                                    .equals(chatGroup.groupUniqueId,ignoreCase = true)
                            ) {
                                groups.add(chatGroup)
                                copyGroups.add(chatGroup)
                            }
                        }
                    }
                }

            }
            // Each section starts with a header entry that only holds the section title
            for (contact in allContacts) {
                // Contacts with teamMember 1 go to the team section and those with teamMember 0 to
                // members; any other value is dropped. Both sections skip the signed-in user and
                // any contact whose status is not 1. Example: team A (status 1), team B (status 0)
                // and member C (status 1) give teamMembers [header, A] and members [header, C],
                // while the copies hold [A] and [C].
                if (contact.teamMember == 1 && !binding.isTeamSizeZero!!) {
                    if (contact.id != AppCore.getInstance()
                            .userId.toInt() && contact.status == 1
                    ) {

                        if (teamMembers.isEmpty()) {
                            val text = Contacts()
                            // The team header text is tacParams "teamName" passed through
                            // toString, so a missing key shows as "null".
                            text.firstName = tacParams?.get("teamName").toString()
                            teamMembers.add(text)
                        }
                        teamMembers.add(contact)
                        copyTeamMembers.add(contact)
                    }
                }

                else if (contact.teamMember == 0 && !binding.isMembersSizeZero!!) {
                    if (contact.id != AppCore.getInstance().userId.toInt() && contact.status == 1) {

                        if (members.isEmpty()) {
                            val text = Contacts()
                            text.firstName = getString(R.string.members)
                            members.add(text)
                        }
                        members.add(contact)
                        copyMembers.add(contact)
                    }

                }
            }


            // The adapter is rebuilt after every load, so it is always constructed from the lists
            // just filled.
            initializeAdapters()

            // The progress indicator is hidden whether or not any entries were found.
            parentActivity?.showProgress(false)
        })
        chatContactListViewModel.getContactList()
    }

    private fun initializeAdapters() {
        binding.isSearch = false
        // The flags now reflect real sizes, so a section enabled in tacParams but with no matching
        // entries counts as empty too. A header alone counts as one entry, but headers are only
        // added together with a contact.
        binding.isGroupsSizeZero = groups.size ==0
        binding.isTeamSizeZero = teamMembers.size == 0
        binding.isMembersSizeZero = members.size == 0

        // The adapter receives the three shown lists, which search later clears and refills before
        // calling notifyDataSetChanged.
        val adapter = NewChatContactListAdapter(groups, teamMembers, members,tacParams,this)
        binding.groupAdapter = adapter
    }

    /**
     * Filtering always starts from the copy lists and never from the shown lists, so clearing the
     * query brings every entry back.
     */
    private fun initializeSearch() {
        binding.etSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // The shown lists are emptied first, so each keystroke filters from the full
                // copies and not from the previous result.
                groups.clear()
                teamMembers.clear()
                members.clear()
                if (newText != null && newText.isNotEmpty()) {

                    for (chatGroup in copyGroups) {
                        // Groups match on name only, ignoring case. People match when the query
                        // appears in their first or last name after both are lower-cased with the
                        // English locale, and a section's header is added just before its first
                        // match. Example: query "ab" keeps first name "Abc" or last name "Xab" but
                        // not "Xyz".
                        if (chatGroup.name.orEmpty().contains(newText, ignoreCase = true)) {

                            groups.add(chatGroup)
                        }
                    }
                    for (contact in copyTeamMembers) {
                        if (contact.firstName?.lowercase(Locale.ENGLISH).orEmpty()
                                .contains(newText.lowercase(Locale.ENGLISH)) ||
                            contact.lastName?.lowercase(Locale.ENGLISH).orEmpty()
                                .contains(newText.lowercase(Locale.ENGLISH))
                        ) {
                            if (teamMembers.isEmpty()) {
                                val text = Contacts()
                                text.firstName = tacParams?.get("teamName").toString()
                                teamMembers.add(text)
                            }
                            teamMembers.add(contact)
                        }
                    }
                    for (contact in copyMembers) {
                        if (contact.firstName?.lowercase(Locale.ENGLISH).orEmpty()
                                .contains(newText.lowercase(Locale.ENGLISH)) ||
                            contact.lastName?.lowercase(Locale.ENGLISH).orEmpty()
                                .contains(newText.lowercase(Locale.ENGLISH))
                        ) {
                            if (members.isEmpty()) {
                                val text = Contacts()
                                text.firstName = getString(R.string.members)
                                members.add(text)
                            }
                            members.add(contact)
                        }
                    }

                } else {
                    // An empty or null query restores the full lists. A header is added only when
                    // its copy has entries, because the copies never contain headers.
                    groups.addAll(copyGroups)

                    if (copyTeamMembers.isNotEmpty()) {
                        val text = Contacts()
                        text.firstName = tacParams?.get("teamName").toString()
                        teamMembers.add(text)

                    }

                    if (copyMembers.isNotEmpty()){
                        val text = Contacts()
                        text.firstName = getString(R.string.members)
                        members.add(text)
                    }

                    teamMembers.addAll(copyTeamMembers)
                    members.addAll(copyMembers)

                }



                // isSearch becomes true and the three flags are recomputed from the filtered
                // sizes. The existing adapter is notified rather than rebuilt.
                binding.isSearch = true
                binding.isGroupsSizeZero = groups.size ==0
                binding.isTeamSizeZero = teamMembers.size == 0
                binding.isMembersSizeZero = members.size == 0
                binding.groupAdapter?.notifyDataSetChanged()
                // Returning true reports the query change as handled by this listener.
                return true
            }
        })
    }

    /**
     * Routes a tapped entry. A public group the user has not joined first asks to join. A public
     * group already joined opens its chat directly. Any other type goes through createGroup, which
     * opens the chat under the id the server returns.
     */
    override fun onContactClick(
        id: String,
        name: String,
        type: String,
        profilePic: String?
    ) {

        parentActivity?.let { CommonUtils.hideKeyboardFrom(it, it.currentFocus) }
        parentActivity?.showProgress(true)
        // A chat closed on top of this list disconnects the shared socket; connect() is a no-op
        // when it is still connected.
        socket!!.connect()
        // A status of 0 is treated as not joined. id must be numeric, or toInt throws before any
        // dialog appears.
        val status: Int =
            chatContactListViewModel.databaseRepository.getGroupJoinStatus(
                id.toInt(),
                AppCore.getInstance().userId
            )
        Log.d(TAG, "onContactClick: $id $name $type")
        if (status == 0 && type.equals("public", ignoreCase = true)) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(parentActivity)
            builder.setMessage(getTranslatedValue(getString(R.string.join_group)))
            builder.setPositiveButton(getTranslatedValue(getString(R.string.join))) { dialog, which ->
                val joinGroupParams = JSONObject()
                // The join request carries the group type, app id, user id and group id. The Ack
                // callback does not run on the main thread, so its UI work is launched on
                // Dispatchers.Main.
                joinGroupParams.put("group_type", type)
                joinGroupParams.put("app_id", AppCore.getInstance().appSettings.appID)
                joinGroupParams.put("user_id", AppCore.getInstance().userId)
                joinGroupParams.put("chat_group_id", id)
                socket!!.emit("join_group", joinGroupParams, Ack {
                    Log.d(TAG, "onContactClick: groupJoined")
                    GlobalScope.launch(Dispatchers.Main) {

                        // The chat sync time is cleared before the AllChatViewModel reload below
                        // starts.
                        AppCore.getInstance().clearChatSyncTime()

                        val factory = CommonUtils.getViewModelFactory()
                        val model = ViewModelProvider(
                            viewModelStore,
                            factory as ViewModelProvider.Factory
                        ).get(AllChatViewModel::class.java)

                        // Old observers are removed and the flag is reset to false before
                        // observing, so a true left over from an earlier load cannot open the chat
                        // before this reload answers. The observer removes itself on the first
                        // true, so the chat opens once.
                        model.isResponseObtained.removeObservers(viewLifecycleOwner)
                        model.isResponseObtained.value = false
                        model.isResponseObtained.observe(viewLifecycleOwner, { isObtained: Boolean  ->
                            if (isObtained) {
                                model.isResponseObtained.removeObservers(viewLifecycleOwner)
                                parentActivity?.showProgress(false)
                                OneSignal.sendTag("group_id_$id", id)
                                addFragment(
                                    ChatFragment.newInstance(tacParams, menuId, id, type, name, profilePic),
                                    "Chat",
                                    "Chat"
                                )
                            }
                        })


                        var token: String? = AppCore.getInstance().token
                        // Without a token no reload is started, so the chat is opened at once
                        // instead of waiting on isResponseObtained.
                        if (token == null || token.isEmpty()) {
                            parentActivity?.showProgress(false)
                            OneSignal.sendTag("group_id_$id", id)
                            addFragment(
                                ChatFragment.newInstance(tacParams, menuId, id, type, name, profilePic),
                                "Chat",
                                "Chat"
                            )
                        } else {
                            model.getContactList()
                        }
                    }
                    // Dismissed from inside the Ack callback, so the dialog stays up until the
                    // server acknowledges the join.
                    dialog.dismiss()
                })
            }
            builder.setNegativeButton(getTranslatedValue(getString(R.string.cancel))) { dialog, which ->
                parentActivity?.showProgress(false)
                dialog.dismiss()
            }
            // The Cancel button and any other cancel of the dialog both hide the progress
            // indicator shown on entry.
            builder.setOnCancelListener { parentActivity?.showProgress(false) }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        } else if (type.equals("public", ignoreCase = true)) {
            Log.d(TAG, "onContactClick: $id $name")
            parentActivity?.showProgress(false)
            // Already joined public groups open with an empty profile picture instead of the one
            // passed in.
            addFragment(
                ChatFragment.newInstance(tacParams, menuId, id, type, name, ""),
                "Chat",
                "Chat"
            )
        } else {
            createGroup(type,id,name,profilePic)
        }
    }

    /**
     * Asks the server through create_group for a chat between the signed-in user and the tapped
     * id.
     */
    private fun createGroup(type: String, id: String, name: String, profilePic: String?){
        Log.d(TAG, "onContactClick: $id $name")
        val createGroupParams = JSONObject()
        createGroupParams.put("sender_id", AppCore.getInstance().userId)
        createGroupParams.put("receiver_id", id)
        createGroupParams.put("app_id", AppCore.getInstance().appSettings.appID)
        createGroupParams.put("group_type", type)
        socket!!.emit("create_group", createGroupParams, Ack { args ->
            Log.d(TAG, "onContactClick: " + args.size)
            Log.d(
                TAG,
                "onContactClick: " + args[0]
            )
            // The Ack's first argument is parsed as JSON, and its "data" value becomes the chat id
            // given to ChatFragment in place of the tapped id.
            val createGroupResponse = JSONObject(args[0].toString())
            val createGroupId = createGroupResponse["data"].toString()
            Log.d(TAG, "onContactClick: $createGroupId")
            parentActivity?.showProgress(false)
            addFragment(
                ChatFragment.newInstance(
                    tacParams,
                    menuId,
                    createGroupId,
                    type,
                    name,
                    profilePic
                ),
                "Chat",
                "Chat"
            )
        })
    }

    override fun onProfileImageClick(userId: Int, isGroup: Boolean) {
        // Shows the profile dialog for the user or group, using parentFragmentManager.
        DialogViewProfile.show(userId,isGroup,this,parentFragmentManager)
    }

    override fun onViewProfileClick(groupUserId: Int, isGroup: Boolean) {
        // Opens the full profile screen; the fourth argument passed here is always false.
        addFragment(
            ChatProfileFragment.newInstance(tacParams, menuId, groupUserId, false,isGroup),
            "Profile",
            "Profile"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = CoreApplication.getInstance()
        socket = app?.socket!!
        // Listeners are registered before connect so the connect event is logged. Because this
        // runs before onCreateView, the socket is ready before any entry can be tapped.
        socket!!.on(Socket.EVENT_CONNECT, onConnect)
        socket!!.on(Socket.EVENT_DISCONNECT, onDisconnect)
        socket!!.connect()
    }

    override fun onDetach() {
        super.onDetach()
        // Disconnects the application's socket, then removes only this fragment's two listeners,
        // using the same references added in onAttach.
        socket!!.disconnect()
        socket!!.off(Socket.EVENT_CONNECT, onConnect)
        socket!!.off(Socket.EVENT_DISCONNECT, onDisconnect)
    }
}
