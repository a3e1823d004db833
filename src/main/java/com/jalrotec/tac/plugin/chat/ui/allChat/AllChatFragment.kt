/*
 * Shows the user's chat groups from AllChatViewModel, filters them down to the allowed chats, and
 * lets the user search them and open a chat, a profile or a new-chat contact list. Loads start
 * from onResume, pull-to-refresh, incoming notifications or the activity's refresh callback, and
 * all of them call getContactList(). The chatGroup observer then rebuilds two shared lists:
 * allChatList, which is given to the adapter, and copyAllChatList, the full filtered result.
 * Search rebuilds allChatList from copyAllChatList. Both lists are changed in place before
 * notifyDataSetChanged is called. onCreateView must run first, because it creates the binding and
 * the view model that every later step uses.
 */
package com.jalrotec.tac.plugin.chat.ui.allChat

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.databinding.FragmentAllChatBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.notification.NotificationHelper
import com.jalrotec.tac.notification.OnNotificationReceived
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.plugin.chat.RefreshMessageListener
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatFragment
import com.jalrotec.tac.plugin.chat.ui.contactList.NewChatContactListFragment
import com.jalrotec.tac.plugin.chat.ui.profile.ChatProfileFragment
import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfile
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.DialogUtils
import com.jalrotec.tac.utils.KeyboardUtils
import com.jalrotec.tac.utils.setCustomItemDecoration
import org.json.JSONArray
import org.json.JSONObject

class AllChatFragment : TACPluginFragment(), AllChatPresenter, OnNotificationReceived,
    RefreshMessageListener {

    /**
     * Rows given to the adapter; cleared and refilled by each load and by each search query.
     */
    private val allChatList: ArrayList<ChatGroup> = ArrayList()
    /**
     * Full result of the last load after channel filtering; search reads only from this list and
     * never changes it.
     */
    private val copyAllChatList: ArrayList<ChatGroup> = ArrayList()
    private lateinit var binding: FragmentAllChatBinding
    private lateinit var allChatViewModel: AllChatViewModel
    /**
     * Last non-empty query, kept so a reload can apply it again; an empty query resets it to "".
     */
    private var searchText = ""
    /**
     * Passed unchanged to ChatFragment when the screen opens because of a chat notification; if
     * nothing sets them, they stay empty strings.
     */
    var groupUserId: String = ""
    var groupType: String = ""

    companion object {
        private val TAG: String = AllChatFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAllChatBinding.inflate(inflater, container, false)
        // Gives the layout this fragment as its AllChatPresenter.
        binding.allChatPresenter = this

        // Sets the application-wide flag that a chat screen is open; onResume sets it again
        // whenever it reloads.
        CoreApplication.instance?.anyChatScreenOpen = true

        // The view model is scoped to this fragment's own store; the cast throws
        // ClassCastException if the shared factory is not a ViewModelProvider.Factory.
        allChatViewModel = ViewModelProvider(
            viewModelStore,
            CommonUtils.viewModelFactory as ViewModelProvider.Factory
        ).get(AllChatViewModel::class.java)

        // Registers this fragment so the activity can call refreshMessages(), which reruns the
        // onResume logic.
        parentActivity?.refreshMessageListener = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set custom item decoration
        binding.rvChat.setCustomItemDecoration(showFirstDivider = true, showLastDivider = true)

        // without the drawer menu, the bottom tabs are hidden while the keyboard is open
        if (parentActivity == null || !parentActivity!!.useDrawMenu) {
            // Add keyboard listener to resize the main layer of the home screen
            object : KeyboardUtils(binding.constraintMain) {
                /**
                 * Each call builds new LayoutParams, so earlier rules are dropped. When the
                 * keyboard is open, mainLayer runs from below the header to the parent's bottom.
                 * When it is closed, mainLayer sits between the header and the tab top line.
                 */
                override fun onKeyboardVisibilityChanged(opened: Boolean) {
                    super.onKeyboardVisibilityChanged(opened)
                    // Any exception from the activity's views is only printed and does not leave
                    // this callback.
                    try {
                        if (opened) {
                            parentActivity?.binding?.tabLayer?.visibility = View.GONE
                            parentActivity?.binding?.viewTabLayoutTopLine?.visibility = View.GONE
                            val layoutParams =
                                RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            parentActivity?.binding?.headerBorderBottom?.let {
                                layoutParams.addRule(RelativeLayout.BELOW, it.id)
                            }
                            parentActivity?.binding?.mainLayer?.layoutParams = layoutParams
                        } else {
                            parentActivity?.binding?.tabLayer?.visibility = View.VISIBLE
                            parentActivity?.binding?.viewTabLayoutTopLine?.visibility = View.VISIBLE
                            val layoutParams =
                                RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            parentActivity?.binding?.viewTabLayoutTopLine?.let {
                                layoutParams.addRule(RelativeLayout.ABOVE, it.id)
                            }
                            parentActivity?.binding?.headerBorderBottom?.let {
                                layoutParams.addRule(RelativeLayout.BELOW, it.id)
                            }
                            parentActivity?.binding?.mainLayer?.layoutParams = layoutParams
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // When the screen was opened from a chat notification, ChatFragment is pushed at once with
        // an empty name and avatar. Otherwise a progress indicator stays up until the view model
        // reports a response or an error.
        if (CoreApplication.instance?.chatNotificationReceived == true) {
            addFragment(
                ChatFragment.newInstance(
                    tacParams,
                    menuId,
                    groupUserId,
                    groupType,
                    "",
                    ""
                ),
                "Chat",
                "Chat"
            )
        } else {
            parentActivity?.showProgress(true)
        }

        // The socket is created only when none exists, using the current token, app ID and user
        // ID.
        if (CoreApplication.instance?.socket == null) {
            CoreApplication.instance
                ?.initializeSocket(
                    AppCore.getInstance().token,
                    AppCore.getInstance().appSettings.appID,
                    AppCore.getInstance().userId
                )
        }

        // Views are styled, the adapter is created and search is attached before the observers
        // below can deliver data into them.
        setViewsAccordingToPluginData()
        initAllChatAdapter()
        initializeSearch()

        // init click listeners
        parentActivity?.binding?.tvProfile?.setOnClickListener {
            // userId.toInt() throws NumberFormatException if the stored user ID is not numeric.
            addFragment(
                ChatProfileFragment.newInstance(
                    tacParams,
                    menuId,
                    AppCore.getInstance().userId.toInt(),
                    isProfileOwner = true,
                    isGroup = false
                ), "Profile", "Profile"
            )
        }

        // Errors hide the progress indicator and show the error text, translated, as a toast.
        allChatViewModel.errorHandler.observe(viewLifecycleOwner, {
            parentActivity?.showProgress(false)
            parentActivity?.let { activity ->
                DialogUtils.showToast(activity, getTranslatedValue(it))
            }
        })

        // Only a true value hides the progress indicator; false leaves it unchanged.
        allChatViewModel.isResponseObtained.observe(viewLifecycleOwner, {
            if (it)
                parentActivity?.showProgress(false)
        })


        // Every emission rebuilds both lists from scratch, stops the refresh spinner and clears
        // the search flag.
        allChatViewModel.chatGroup.observe(viewLifecycleOwner, { chatGroupList ->
            binding.swipeRefresh.isRefreshing = false
            binding.isSearch = false
            allChatList.clear()
            copyAllChatList.clear()

            for (listItem in chatGroupList) {

                // Keep chats with a non-blank last message and all public chats
                if (listItem.lastMessage?.trim()?.isNotEmpty() == true) {
                    allChatList.add(listItem)
                } else if (listItem.type == "public") {
                    allChatList.add(listItem)
                }

                // Public chats must also match this plugin's channels, with case ignored. With no
                // groupChannels, a chat stays only if groupUniqueId equals uniqueIdentifier.
                // Otherwise it stays if it equals uniqueIdentifier or any entry's
                // channelUniqueIdentifier. Example: channels [{"channelUniqueIdentifier":"b"}],
                // uniqueIdentifier "a" and groupUniqueId "B" means the chat is kept.
                if (listItem.type == "public") {
                    // JSONArray throws JSONException if the groupChannels value's text is not a
                    // JSON array.
                    val groupChannels = JSONArray(tacParams?.get("groupChannels").toString())
                    var isWithinTheChannelList = true

                    if (groupChannels.length() > 0) {
                        isWithinTheChannelList = false
                        for (index in 0 until groupChannels.length()) {
                            // The cast needs each channel entry to be a JSON object.
                            val channel = groupChannels.get(index) as JSONObject
                            if (tacParams?.get("uniqueIdentifier").toString()
                                    .equals(listItem.groupUniqueId, true)
                            ) {
                                isWithinTheChannelList = true
                                break
                            } else if (channel.optString("channelUniqueIdentifier", "")
                                    .equals(listItem.groupUniqueId, true)
                            ) {
                                isWithinTheChannelList = true
                                break
                            }
                        }
                    } else {
                        isWithinTheChannelList = tacParams?.get("uniqueIdentifier").toString()
                            .equals(listItem.groupUniqueId, true)
                    }

                    if (!isWithinTheChannelList) {
                        // Every public chat was added above, so this removal undoes that add for
                        // chats outside the channel list.
                        allChatList.remove(listItem)
                    }
                }
            }

            // The copy is taken after filtering, so search only ever sees allowed chats.
            copyAllChatList.addAll(allChatList)
            binding.allChatAdapter?.notifyDataSetChanged()

            // Sets the remembered query again so the SearchView listener re-filters the fresh
            // data.
            if (searchText.isNotEmpty()) {
                binding.etSearch.setQuery(searchText, true)
            }
            binding.messageSizeZero = allChatList.isEmpty()
        })

        // Without a token no load starts, so the spinner is stopped here; otherwise the chatGroup
        // observer stops it.
        binding.swipeRefresh.setOnRefreshListener {
            if (!AppCore.getInstance().token.isNullOrEmpty()) {
                Log.d(TAG, "setOnRefreshListener: ")
                allChatViewModel.getContactList()
            } else {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The notification listener is registered only between onResume and onPause.
        NotificationHelper.setNotificationReceivedListener(this)
        binding.allChatAdapter?.notifyDataSetChanged()
        // Reloads when a token exists and this fragment is the last one in the parent manager, or
        // when a chat notification flag is set. Otherwise it only hides the progress indicator.
        if ((!AppCore.getInstance().token.isNullOrEmpty() &&
            parentFragmentManager.fragments.last() == this) || CoreApplication.instance?.chatNotificationReceived == true
        ) {
            Log.d(TAG, "onResume: ")
            CoreApplication.instance?.anyChatScreenOpen = true
            parentActivity?.showProgress(true)
            allChatViewModel.getContactList()
        } else {
            parentActivity?.showProgress(false)
        }
    }

    override fun onPause() {
        NotificationHelper.setNotificationReceivedListener(null)
        super.onPause()
    }

    private fun setViewsAccordingToPluginData() {
        // Color.parseColor throws IllegalArgumentException unless textColor, and bgColor when
        // present, are valid color strings such as "#FFFFFF".
        tacParams?.get("bgColor")?.toString()?.let { binding.root.setBackgroundColor(Color.parseColor(it)) }
        binding.imgCreateGroup.setColorFilter(Color.parseColor(tacParams?.get("textColor").toString()))
        binding.textColor = tacParams?.get("textColor").toString()
        binding.etSearch.queryHint = getTranslatedValue(getString(R.string.search))
        binding.tvEmptyChatMessage.text = getTranslatedValue(getString(R.string.no_results))
        binding.tvNoMessagesInAPI.text = getTranslatedValue(getString(R.string.no_chats_message))
    }

    /**
     * The adapter receives allChatList itself, so in-place changes followed by
     * notifyDataSetChanged update the rows.
     */
    private fun initAllChatAdapter() {
        binding.allChatAdapter =
            AllChatAdapter(
                allChatList,
                this,
                tacParams
            )
    }

    /**
     * Both callbacks filter the same way: a case-insensitive substring match on first name, last
     * name or title, with nulls treated as "". Example: "an" matches first name "Anna". An empty
     * or null query restores the full copy.
     */
    private fun initializeSearch() {
        binding.etSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                allChatList.clear()
                if (query?.isNotEmpty() == true) {
                    searchText = query
                    for (obj in copyAllChatList) {
                        if (obj.groupUserFirstName.orEmpty().contains(query, true)
                            || obj.groupUserLastName.orEmpty().contains(query, true)
                            || obj.groupUserTitle.orEmpty().contains(query, true)
                        ) {
                            allChatList.add(obj)
                        }
                    }
                } else {
                    searchText = ""
                    allChatList.addAll(copyAllChatList)
                }
                binding.messageSizeZero = allChatList.isEmpty()
                // isSearch is true after any query change and false after every reload.
                binding.isSearch = true
                binding.allChatAdapter?.notifyDataSetChanged()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                allChatList.clear()
                if (newText?.isNotEmpty() == true) {
                    searchText = newText
                    for (obj in copyAllChatList) {
                        if (obj.groupUserFirstName.orEmpty().contains(newText, true)
                            || obj.groupUserLastName.orEmpty().contains(newText, true)
                            || obj.groupUserTitle.orEmpty().contains(newText, true)
                        ) {
                            allChatList.add(obj)
                        }
                    }
                } else {
                    searchText = ""
                    allChatList.addAll(copyAllChatList)
                }
                binding.messageSizeZero = allChatList.isEmpty()
                binding.isSearch = true
                binding.allChatAdapter?.notifyDataSetChanged()
                return true
            }
        })
    }

    /**
     * Hides the keyboard before opening the chat, which gets the ID, type, contact name and avatar
     * of the tapped group.
     */
    override fun onChatItemClick(chatGroup: ChatGroup) {
        parentActivity?.let {
            CommonUtils.hideKeyboardFrom(it, parentActivity?.currentFocus)
        }
        addFragment(
            ChatFragment.newInstance(
                tacParams,
                menuId,
                chatGroup.id.toString(),
                chatGroup.type.toString(),
                allChatViewModel.getContactName(
                    chatGroup.groupUserFirstName,
                    chatGroup.groupUserLastName
                ),
                chatGroup.avatar
            ), "Chat", "Chat"
        )
        // reset the unread count of the opened chat
        for (listItem in allChatList) {
            // When an item with the same ID is in the displayed list, the unread count is reset on
            // the clicked ChatGroup object.
            if (listItem.id == chatGroup.id) {
                chatGroup.unreadMessageCount = 0
            }
        }
    }

    /**
     * Passes the contacts loaded so far, or an empty list if none have arrived.
     */
    override fun onNewChatClick() {
        addFragment(
            NewChatContactListFragment.newInstance(
                tacParams,
                menuId,
                allChatViewModel.contacts.value ?: ArrayList()
            ), "Chat_Contact_List", "Contact list"
        )
    }

    /**
     * Shows the profile dialog in the parent fragment manager, with this fragment passed to it.
     */
    override fun onProfilePictureClick(groupUserId: Int, isGroup: Boolean) {
        DialogViewProfile.show(
            groupUserId,
            isGroup,
            this,
            parentFragmentManager
        )
    }

    override fun onViewProfileClick(groupUserId: Int, isGroup: Boolean) {
        addFragment(
            ChatProfileFragment.newInstance(
                tacParams,
                menuId,
                groupUserId,
                isProfileOwner = false,
                isGroup = isGroup
            ), "Profile", "Profile"
        )
    }

    /**
     * Reloads only when a token exists and either the back stack is empty or the last fragment is
     * an AllChatFragment. Example: back stack count 1 with a ChatFragment last means no reload.
     */
    override fun onNotificationReceived() {
        Log.d(TAG, "onNotificationReceived: " + this.isDetached)
        Log.d(TAG, "onNotificationReceived: " + this.isVisible)
        Log.d(TAG, "onNotificationReceived: " + this.isAdded)
        Log.d(TAG, "onNotificationReceived: " + this.isHidden)
        val backStackEntry = this.parentFragmentManager.backStackEntryCount
        val fragment = if (backStackEntry > 0) {
            this.parentFragmentManager.fragments.last()
        } else {
            null
        }
        if (fragment != null) {
            if (!AppCore.getInstance().token.isNullOrEmpty() &&
                (fragment is AllChatFragment)
            ) {
                allChatViewModel.getContactList()
            }
        } else {
            if (!AppCore.getInstance().token.isNullOrEmpty()) {
                allChatViewModel.getContactList()
            }
        }
    }

    /**
     * Reuses the onResume logic, which registers the listener again and may show progress and
     * reload.
     */
    override fun refreshMessages() {
        onResume()
    }
}
