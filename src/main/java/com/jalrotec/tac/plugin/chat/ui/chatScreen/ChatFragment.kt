/*
 * Shows one chat group, keeps its messages in sync over a socket, and sends text, images and file
 * attachments. The screen does not add messages to the list directly. Socket pushes, send
 * acknowledgements and delete events all go through ChatViewModel into the local database, and the
 * LiveData observer set up in onViewCreated rebuilds chatList and refreshes the adapter. The
 * socket is taken from CoreApplication and connected in onCreateView, and onDestroy removes the
 * per-group listeners it registered. Images and files pass through a permission check, then
 * capture or pick, then compression, then an optional crop, and finally sendImageOrFile.
 */
package com.jalrotec.tac.plugin.chat.ui.chatScreen

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.databinding.FragmentChatBinding
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.plugin.chat.ChatHelper
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatViewModel
import com.jalrotec.tac.plugin.chat.ui.profile.ChatProfileFragment
import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfile
import com.jalrotec.tac.plugin.chat.ui.showAttachment.WebViewActivity
import com.jalrotec.tac.plugin.chat.ui.showImage.DialogFullScreenImage
import com.jalrotec.tac.plugin.chat.ui.cropImage.CropImageActivity
import com.jalrotec.tac.roomDb.entity.Message
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.CompressImage
import com.jalrotec.tac.utils.Coroutines
import com.jalrotec.tac.utils.FileSelectionUtils
import com.jalrotec.tac.utils.ImageCompressionResult
import com.jalrotec.tac.utils.KeyboardUtils
import com.jalrotec.tac.utils.PermissionChecker
import io.socket.client.Ack
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import org.json.JSONObject

/**
 * Acts as the ChatPresenter for its own layout and for ChatAdapter, so clicks from the input bar
 * and from message rows call back into the methods below.
 */
class ChatFragment : TACPluginFragment(), ChatPresenter {
    lateinit var binding: FragmentChatBinding
    /**
     * ChatAdapter holds this same list instance, so it is only cleared and refilled in place,
     * never reassigned, and every refill is followed by notifyDataSetChanged.
     */
    val chatList = mutableListOf<Message>()
    /**
     * Kept as a string because it is used to build the socket event names "group_<id>" and
     * "delete_<id>". It is converted with toInt only when local messages are deleted on leave.
     */
    var groupId: String? = null
    private var chatName: String? = null
    private var profilePic: String? = null
    private var groupType: String? = null
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var allChatViewModel: AllChatViewModel
    /**
     * Holds the size of chatList after the previous observer run. The read count is reset only
     * when the new size differs from it.
     */
    private var messageCount: Int = 0
    /**
     * Set by both delete paths so that the next observer run does not jump to the bottom. That run
     * resets it to false.
     */
    private var isMessageDelete = false
    private lateinit var socket: Socket
    /**
     * True only when the list cannot scroll further down and scrolling has settled.
     */
    private var isScrolledToBottom = false
    private var userName: String? = null
    /**
     * The listener objects are kept so that onDestroy can remove exactly these listeners from the
     * shared socket.
     */
    private var groupListener: Emitter.Listener? = null
    private var deleteListener: Emitter.Listener? = null

    companion object{
        /**
         * Stores the arguments straight on the new instance's fields. groupId, groupType and
         * chatName are required here, while profilePic may be null.
         */
        fun newInstance(
            pluginHashMap: HashMap<String, Any?>?,
            menuId: Int?,
            groupId: String,
            groupType: String,
            chatName: String,
            profilePic: String?,
        ): ChatFragment {
            val newInstance = ChatFragment()
            newInstance.tacParams = pluginHashMap
            newInstance.menuId = menuId
            newInstance.groupId = groupId
            newInstance.groupType = groupType
            newInstance.chatName = chatName
            newInstance.profilePic = profilePic
            return newInstance
        }

        val TAG: String = ChatFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatBinding.inflate(inflater,container,false)
        parentActivity?.binding?.tvChatUserName?.text = chatName
        binding.chatPresenter = this
        // Both view models come from this fragment's own viewModelStore, so they are scoped to
        // this fragment rather than shared with the activity.
        chatViewModel = ViewModelProvider(viewModelStore, CommonUtils.viewModelFactory)[ChatViewModel::class.java]
        allChatViewModel = ViewModelProvider(viewModelStore, CommonUtils.viewModelFactory)[AllChatViewModel::class.java]
        // The !! throws if either the application instance or its socket is null. The connect and
        // disconnect listeners only log.
        socket = CoreApplication.instance?.socket!!
        socket.on(Socket.EVENT_CONNECT,onConnect)
        socket.on(Socket.EVENT_DISCONNECT,onDisconnect)
        socket.connect()
        Log.d(TAG, "onCreateView: chatName $chatName")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // tacParams must hold a colour string that Color.parseColor accepts, such as "#336699". A
        // missing key turns into the text "null", and parseColor throws on it.
        binding.imgAddImage.setColorFilter(Color.parseColor(tacParams?.get("textColor").toString()))
        binding.imgSendMessage.setColorFilter(Color.parseColor(tacParams?.get("textColor").toString()))
        // The keyboard handling runs only when the parent does not use the drawer menu, because in
        // that case it has a bottom tab bar to hide.
        if (parentActivity?.useDrawMenu != true) {
            // Hide the tab bar while the keyboard is open and stretch the main layer over it
            object : KeyboardUtils(binding.constraintMain){
                override fun onKeyboardVisibilityChanged(opened: Boolean) {
                    super.onKeyboardVisibilityChanged(opened)
                    Log.d(TAG, "onKeyboardVisibilityChanged: $opened")
                    try {
                        if (opened){
                            parentActivity?.binding?.tabLayer?.visibility = View.GONE
                            parentActivity?.binding?.viewTabLayoutTopLine?.visibility = View.GONE

                            // With the keyboard open, the main layer is aligned to the parent
                            // bottom and placed under the header, so it takes over the space the
                            // hidden tab bar left.
                            val params = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )

                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                            parentActivity?.binding?.headerBorderBottom?.let { params.addRule(RelativeLayout.BELOW, it.id) }
                            parentActivity?.binding?.mainLayer?.layoutParams = params
                        }else {
                            parentActivity?.binding?.tabLayer?.visibility = View.VISIBLE
                            parentActivity?.binding?.viewTabLayoutTopLine?.visibility = View.VISIBLE
                            val params = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )

                            // With the keyboard closed, the main layer sits between the header and
                            // the tab bar's top line again.
                            parentActivity?.binding?.viewTabLayoutTopLine?.let { params.addRule(RelativeLayout.ABOVE, it.id) }
                            parentActivity?.binding?.headerBorderBottom?.let { params.addRule(RelativeLayout.BELOW, it.id) }
                            parentActivity?.binding?.mainLayer?.layoutParams = params
                        }
                        // Brings the newest message back into view after the layout change. Any
                        // failure here, for example with an empty list, is caught below.
                        binding.rvChat.smoothScrollToPosition(chatList.size - 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        binding.etSendMessage.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only input counts as empty: "   " trims to "", so the send icon fades
                // to 0.2 alpha and stops taking clicks.
                if (binding.etSendMessage.text.trim().isEmpty()){
                    binding.imgSendMessage.alpha = 0.2F
                    binding.imgSendMessage.isClickable = false
                }else{
                    binding.imgSendMessage.alpha = 1F
                    binding.imgSendMessage.isClickable = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isScrolledToBottom = !recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })
        // The user name arrives asynchronously after getContactDetails. A message sent before it
        // arrives carries a null user_name.
        chatViewModel.userName.observe(viewLifecycleOwner, {
            userName = it
        })
        chatViewModel.getContactDetails()
        // Only public groups can be left, so the leave icon is shown only for them. INVISIBLE
        // keeps its space in the header.
        if (groupType.equals("public", ignoreCase = true)){
            parentActivity?.binding?.ivLeaveGroup?.visibility = View.VISIBLE
            parentActivity?.binding?.tvChatUserName?.text = chatName
        }else {
            parentActivity?.binding?.ivLeaveGroup?.visibility = View.INVISIBLE
        }
        // Leaving emits leave_group, and nothing local changes until the server acknowledges.
        // After the ack, the group's stored messages are deleted on an IO thread, and then, on the
        // main thread, the push tag "group_id_<id>" is removed, the dialog is closed and the
        // screen goes back.
        parentActivity?.binding?.ivLeaveGroup?.setOnClickListener {
            OneSignal.getTags { }
            val builder = AlertDialog.Builder(parentActivity)
            builder.setMessage(getTranslatedValue(getString(R.string.leave_group)))
            builder.setPositiveButton(getTranslatedValue(getString(R.string.leave))) { dialog, _ ->
                val jsonObject = JSONObject().apply {
                    put("group_type", groupType)
                    put("app_id", AppCore.getInstance().appSettings.appID)
                    put("user_id", AppCore.getInstance().userId)
                    put("chat_group_id", groupId)
                }
                socket.emit("leave_group", jsonObject, Ack {
                    Coroutines.ioThenMain(
                        {
                            Log.d(TAG, "onViewCreated: eventLeaveGroup: $groupId")
                            groupId?.let { it1 -> CoreApplication.instance?.databaseRepository?.deleteMessageByGroupId(it1.toInt()) }
                        }
                    ){
                        OneSignal.deleteTag("group_id_$groupId")
                        OneSignal.getTags { }
                        dialog.dismiss()
                        parentActivity?.onBackPressed()
                    }
                })
            }
            builder.setNegativeButton(getTranslatedValue(getString(R.string.cancel))) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
        // Only the text "true", in any letter case, shows the image button. Any other value, or no
        // value, hides it.
        val imageSend = tacParams?.get("imageSend")?.toString()
        if (imageSend.equals("true",ignoreCase = true)){
            binding.imgAddImage.visibility = View.VISIBLE
        }else{
            binding.imgAddImage.visibility = View.GONE
        }
        // The adapter must exist before the message observer below first calls
        // notifyDataSetChanged on it.
        initChatAdapter()
        // The same rule applies to bgColor when present; a missing one keeps the layout's background.
        tacParams?.get("bgColor")?.toString()?.let { binding.constraintBottom.setBackgroundColor(Color.parseColor(it)) }
        tacParams?.get("bgColor")?.toString()?.let { binding.rvChat.setBackgroundColor(Color.parseColor(it)) }
        groupId?.let {
            // When the screen was opened from a notification for a public group, the title is
            // taken from the stored public group whose id matches groupId.
            if (CoreApplication.instance != null && CoreApplication.instance?.chatNotificationReceived!! && groupType.equals("public",true)){
                chatViewModel.databaseRepository.getAllPublicGroups().forEach {chatGroup->
                    if (chatGroup.id.toString() == groupId){
                        Log.d(TAG, "getAllPublicGroups: chatName $chatName")
                        Log.d(TAG, "getAllPublicGroups: chatGroup.groupUserFirstName ${chatGroup.groupUserFirstName}")
                        chatName = chatGroup.groupUserFirstName
                        parentActivity?.binding?.tvChatUserName?.text = chatName
                    }
                }
            }
            // Each emission replaces the whole list with the output of mergeAndSortMessages. The
            // cast needs the emitted list to actually be an ArrayList at runtime.
            chatViewModel.databaseRepository.getAllMessagesByGroupId(it).observe(viewLifecycleOwner) { messagesList ->
                Log.d(TAG, "getAllMessagesByGroupId: $groupId")
                Log.d(TAG, "getAllMessagesByGroupId: ${messagesList.size}")
                Log.d(TAG, "getAllMessagesByGroupId: chatName $chatName")
                Log.d(TAG, "getAllMessagesByGroupId: groupType $groupType")
                Log.d(TAG, "getAllMessagesByGroupId: chatNotificationReceived ${CoreApplication.instance?.chatNotificationReceived}")
                chatList.clear()
                val chatHelper = ChatHelper { Message() }
                val sortedMessages = chatHelper.mergeAndSortMessages(messagesList as ArrayList<Message>)
                chatList.addAll(sortedMessages)
                // For direct messages the title and avatar come from the other participant
                if (CoreApplication.instance?.chatNotificationReceived == true || chatName.isNullOrEmpty()){
                    if (groupType.equals("dm",true)){
                        // The loop does not stop at the first match, so the title and avatar end
                        // up taken from the last message in sorted order that was sent by someone
                        // other than the current user.
                        for (chat in chatList){
                            if (chat.userId.toString() != AppCore.getInstance().userId){
                                Log.d(TAG, "chatList: chatName $chatName")
                                Log.d(TAG, "chatList: chat.name ${chat.name}")
                                chatName = chat.name
                                profilePic = chat.avatar
                                parentActivity?.binding?.tvChatUserName?.text = chatName
                            }
                        }
                    }
                }
                binding.chatAdapter?.notifyDataSetChanged()
                // After a deletion the scroll position stays where it is. Any other change scrolls
                // to the newest message.
                if (!isMessageDelete){
                    binding.rvChat.scrollToPosition(chatList.size - 1)
                }
                isMessageDelete = false
                Log.d(TAG, "onViewCreated: $messageCount ${chatList.size}")
                // Repeated emissions with an unchanged size leave the read count alone. For
                // example, a first emission of 12 messages differs from 0, so the count is reset
                // and 12 is stored.
                if (messageCount != chatList.size) {
                    if (it.isNotEmpty()){
                        chatViewModel.updateReadCount(it, 0)
                    }
                }
                messageCount = chatList.size
                // The flag is cleared after the first emission, so later emissions no longer take
                // the title from the group or the other participant unless chatName is empty.
                CoreApplication.instance?.chatNotificationReceived = false
            }

            // Clears the unread count once when the screen opens, even before the first emission
            // arrives.
            if (it.isNotEmpty()){
                chatViewModel.updateReadCount(it, 0)
            }

            // Runs on the socket's thread. The first argument is parsed into a Message. When a
            // profile picture is known, the message takes this chat's name and avatar; otherwise
            // they come from the stored contact. It is marked read because the screen is open, and
            // the database insert makes the observer display it.
            socket.on("group_$it", Emitter.Listener {
                try {
                    Log.d(TAG, "groupId socket: ${it[0]}")
                    val jsonObject = JSONObject(it[0].toString())
                    Log.d(TAG, "groupId socket: $jsonObject")
                    val message = Gson().fromJson(jsonObject.toString(), Message::class.java)
                    if (!profilePic.isNullOrEmpty()){
                        message.name = chatName
                        message.avatar = profilePic
                    }else{
                        // Without a user id the message keeps the name and avatar it arrived with.
                        message.userId?.let { userId ->
                            val contact = CoreApplication.instance?.databaseRepository?.getContactById(userId)
                            message.name = getContactName(contact?.firstName, contact?.lastName)
                            message.avatar = contact?.profilePic
                        }

                    }
                    message.readStatus = 1
                    chatViewModel.insertMessage(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "groupId: $it")
                }
            }.also { listener -> groupListener = listener })
            // optInt returns 0 when "message_id" is missing, and that 0 is passed on to
            // deleteMessage.
            socket.on("delete_$it", Emitter.Listener {
                Log.d(TAG, "deleteId: ${it[0]}")
                val deleteObj = JSONObject(it[0].toString())
                val messageId = deleteObj.optInt("message_id")
                Log.d(TAG, "deleteId: $messageId")
                isMessageDelete = true
                chatViewModel.deleteMessage(messageId)
            }.also { listener -> deleteListener = listener })
        }
    }

    /**
     * Joins the name parts with one space. "Ann" and "Lee" give "Ann Lee", "Ann" alone gives "Ann
     * " with a trailing space, and two empty or null parts give "".
     */
    private fun getContactName(firstName: String?, lastName: String?): String {
        val contactName = StringBuilder()
        if (!firstName.isNullOrEmpty()){
            firstName.let { contactName.append("$it ") }
        }
        if (!lastName.isNullOrEmpty()){
            lastName.let { contactName.append(it) }
        }
        return contactName.toString()
    }

    override fun onPause() {
        super.onPause()
        // anyChatScreenOpen is true only between onResume and onPause, and onDestroy clears it
        // again.
        CoreApplication.instance?.anyChatScreenOpen = false
    }

    override fun onResume() {
        super.onResume()
        CoreApplication.instance?.anyChatScreenOpen = true

    }

    /**
     * The one swipe handler is given both to the adapter and to the ItemTouchHelper attached to
     * rvChat.
     */
    private fun initChatAdapter() {
        val chatAdapter = ChatAdapter(chatList, this, tacParams)
        val swipeHandler = ChatAdapter.SwipeHandler(chatAdapter)
        val touchHelper = ItemTouchHelper(swipeHandler)
        chatAdapter.setSwipeHandler(swipeHandler)
        binding.chatAdapter = chatAdapter
        touchHelper.attachToRecyclerView(binding.rvChat)
    }

    override fun onPlusClick() {
        // The permission result comes back through onPermissionResultListener, which opens the
        // image selection dialog.
        FileSelectionUtils.askForPermission(parentActivity!!, true)
    }

    override fun onSendClick() {
        // The input is cleared before the emit. The message that appears on screen is the server's
        // "data" object from the ack, marked read. If the ack cannot be parsed, nothing is
        // inserted.
        if (binding.etSendMessage.text.trim().isNotEmpty()){
            val jsonObject = JSONObject().apply {
                put("app_id", AppCore.getInstance().appSettings.appID)
                put("chat_group_id", groupId)
                put("user_id", AppCore.getInstance().userId)
                put("message", binding.etSendMessage.text.trim().toString())
                put("message_type", "message")
                put("is_read", "0")
                put("group_type", groupType)
                put("user_name", userName)
            }
            binding.etSendMessage.setText("")
            Log.d(TAG, "onSendClick: $jsonObject")
            socket.emit("send_message", jsonObject, Ack {
                try {
                    Log.d(TAG, "onSendClick: ${it[0]}")
                    val jsonObjectData = JSONObject(it[0].toString())
                    Log.d(TAG, "onSendClick: $jsonObjectData")
                    val message = Gson().fromJson(jsonObjectData.get("data").toString(), Message::class.java)
                    message.readStatus = 1
                    chatViewModel.insertMessage(message)
                } catch (e: Exception) {
                    if (it != null) {
                        Log.e(TAG, "onSendClick: $it", e)
                    } else {
                        Log.e(TAG, "onSendClick: ", e)
                    }
                }
            })
        }
    }
    override fun onImageClick(imageUrl: String) {
        DialogFullScreenImage.show(imageUrl,false,parentFragmentManager)
    }

    override fun onAttachmentClick(attachmentUrl: String) {
        Log.d(TAG, "onAttachmentClick: $attachmentUrl")
        // The attachment URL and menu id travel as the extras "attachmentUrl" and "menu id".
        val intent = Intent(parentActivity, WebViewActivity::class.java).apply {
            putExtra("attachmentUrl",attachmentUrl)
            putExtra("menu id",menuId)
        }
        startActivity(intent)

    }
    private fun openFile(file: File) {
        val uri = Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_VIEW)
        val ext = file.name
        val mt = MimeTypeMap.getSingleton().getExtensionFromMimeType(ext)
        intent.setDataAndType(uri, mt)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(Intent.createChooser(intent, "Open ${file.name} with ..."))
    }

    override fun onProfilePictureClick(userId: Int) {
        // Passes this fragment along with the user id to the profile dialog.
        DialogViewProfile.show(userId,false,this,parentFragmentManager)
    }

    override fun onMessageLongClick(messageId: Int) {
        // Passes this fragment as the dialog's callback target together with the message id.
        DialogDeleteMessage.show(messageId,this,parentFragmentManager)
    }

    /**
     * Shows a confirmation first. Only "yes" emits delete_message. When the ack arrives, the local
     * row is deleted, isMessageDelete keeps the scroll position, and the dialog is dismissed on
     * the UI thread because the ack runs on the socket thread.
     */
    override fun onDeleteClicked(messageId: Int) {
        val builder = AlertDialog.Builder(parentActivity)
        builder.setMessage(getTranslatedValue(getString(R.string.delete_dialog_message)))
        builder.setPositiveButton(getTranslatedValue(getString(R.string.yes))) { dialog, _ ->
            val jsonObject = JSONObject().apply {
                put("message_id", messageId)
                put("group_id", groupId)
            }
            Log.d(TAG, "onDeleteClicked: $messageId $groupId")
            socket.emit("delete_message", jsonObject, Ack {
                try {
                    Log.d(TAG, "onDeleteClicked: ${it[0]}")
                    val deleteObj = JSONObject(it[0].toString())
                    val data = deleteObj.get("data")
                    val deleteId = JSONObject(data.toString()).optInt("message_id")
                    Log.d(TAG, "onDeleteClicked: $deleteId")
                    isMessageDelete = true
                    chatViewModel.deleteMessage(messageId)
                    parentActivity?.runOnUiThread {
                        dialog.dismiss()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            })
        }
        builder.setNegativeButton(getTranslatedValue(getString(R.string.no))) { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onViewProfileClick(groupUserId: Int, isGroup: Boolean) {
        // Opens the profile with isOwn set to false and the given group flag, added under the tag
        // "Profile".
        addFragment(ChatProfileFragment.newInstance(tacParams, menuId, groupUserId,false,isGroup), "Profile", "Profile")
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreApplication.instance?.anyChatScreenOpen = false
        // Disconnects the socket shared through CoreApplication. off without a listener removes
        // every listener for the connect and disconnect events.
        socket.disconnect()
        socket.off(Socket.EVENT_CONNECT)
        socket.off(Socket.EVENT_DISCONNECT)
        groupId?.let { id ->
            groupListener?.let { socket.off("group_$id", it) }
            deleteListener?.let { socket.off("delete_$id", it) }
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so both listeners exist before
     * onCreateView registers them.
     */
    private val onConnect = Emitter.Listener {
        Log.d("chat", "onContactClick: connect")
    }
    private val onDisconnect = Emitter.Listener {
        Log.d("chat", "onContactClick: disconnect")
    }

    override fun onPermissionResultListener(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onPermissionResultListener(requestCode, permissions, grantResults)
        // If the grant succeeds, the image source dialog opens. If it is refused, the denied
        // permissions are handed on for handling.
        if (PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults)){
            parentActivity?.let { FileSelectionUtils.imageSelectionOptionDialog(it,true) }
        }else{
            parentActivity?.let { PermissionChecker.handlePermissionDenied(it, arrayOf(*permissions)) }
        }
    }
    /**
     * Request codes: CAMERA_REQUEST_CODE is a camera capture and GALLERY_REQUEST_CODE a gallery
     * pick. Both are compressed and then cropped, and the crop returns as PIC_CROP_CODE and is
     * sent as an image. FILE_REQUEST_CODE sends picked images compressed and other files
     * unchanged, both as attachments.
     */
    override fun onActivityResultListener(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultListener(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FileSelectionUtils.CAMERA_REQUEST_CODE -> {
                    val activity = parentActivity ?: return
                    // The captured photo's path is compressed asynchronously, and a non-empty
                    // compressed path is then sent to CropImageActivity, whose result returns as
                    // PIC_CROP_CODE.
                    val imagePath = FileSelectionUtils.captureImageFromCamera(
                        activity,
                        true
                    )
                    object : CompressImage(
                        activity,
                        imagePath,
                        object : ImageCompressionResult {
                            override fun onImageCompressionReady(imgPath: String?, compressBitmap: Bitmap) {
                                if (imgPath != null) {
                                    if (imgPath.isNotEmpty()){
                                        val intent = Intent(activity, CropImageActivity::class.java).apply {
                                            putExtra("image url", imgPath)
                                        }
                                        activity.startActivityForResult(intent, FileSelectionUtils.PIC_CROP_CODE)
                                    }
                                }
                            }
                        }
                    ) {}.execute()
                }
                FileSelectionUtils.GALLERY_REQUEST_CODE -> {
                    // Returns without doing anything when there is no result intent or the gallery
                    // path cannot be resolved.
                    if (data == null) return
                    val activity = parentActivity ?: return
                    val picturePath = FileSelectionUtils.getImagePathFromGallery(
                        activity,
                        data,
                        false
                    )
                    val imagePath = picturePath ?: return
                    object : CompressImage(
                        activity,
                        imagePath,
                        object : ImageCompressionResult {
                            override fun onImageCompressionReady(imgPath: String?, compressBitmap: Bitmap) {
                                if (imgPath != null) {
                                    if (imgPath.isNotEmpty()){
                                        val intent = Intent(activity,CropImageActivity::class.java).apply {
                                            putExtra("image url", imgPath)
                                        }
                                        activity.startActivityForResult(intent, FileSelectionUtils.PIC_CROP_CODE)
                                    }
                                }
                            }
                        }
                    ) {}.execute()
                }
                FileSelectionUtils.FILE_REQUEST_CODE -> {
                    // Uses the MIME type of the result intent. For example, "image/png" contains
                    // "image" and is compressed before it is sent, with no crop step.
                    if (data?.type != null && data.type!!.contains("image")) {
                        val activity = parentActivity ?: return
                        val picturePath = FileSelectionUtils.getImagePathFromGallery(
                            activity,
                            data,
                            true
                        )
                        val pickedImagePath = picturePath ?: return
                        object : CompressImage(
                            activity,
                            pickedImagePath,
                            object : ImageCompressionResult {
                                override fun onImageCompressionReady(
                                    imagePath: String?,
                                    compressBitmap: Bitmap
                                ) {
                                    if (imagePath != null) {
                                        if (imagePath.isNotEmpty()){
                                            Log.d(TAG, "onImageCompressionReady: $imagePath")
                                            sendImageOrFile(imagePath, true)
                                        }
                                    }
                                }
                            }
                        ) {}.execute()
                    } else {
                        // Other file types are sent unchanged as attachments. A null path sends
                        // the message with no file and no fileName.
                        if (data == null) return
                        val activity = parentActivity ?: return
                        val fileName = FileSelectionUtils.getImagePathFromGallery(
                            activity,
                            data,
                            true
                        )
                        Log.d(TAG, "onImageCompressionReady: $fileName")
                        sendImageOrFile(fileName, true)
                    }
                }
                FileSelectionUtils.PIC_CROP_CODE -> {
                    // The cropped path arrives in the extra "cropped image url" and is sent with
                    // message_type "image".
                    val fileName = data?.getStringExtra("cropped image url")
                    Log.d(TAG, "onImageCompressionReady: $fileName")
                    sendImageOrFile(fileName, false)
                }
            }
        }
    }

    /**
     * Reads the whole file into memory, places its bytes in the message payload, and emits
     * send_message. The message shown comes from the ack's "data" object.
     */
    fun sendImageOrFile(path: String?, isAttachment: Boolean){
        // The progress indicator appears after 1 second and disappears 1 second after the ack. For
        // example, an ack at 0.3 s shows it at 1.0 s and hides it at 1.3 s.
        Handler(Looper.getMainLooper()).postDelayed({
            parentActivity?.showProgress(true)
        }, 1000)
        var inputStream: FileInputStream? = null
        val jsonObject = JSONObject().apply {
            put("app_id", AppCore.getInstance().appSettings.appID)
            put("chat_group_id", groupId)
            put("user_id", AppCore.getInstance().userId)
            // isAttachment chooses the message type: true sends "attachment" and false sends
            // "image".
            if (isAttachment){
                put("message_type", "attachment")
            }else{
                put("message_type", "image")
            }
            put("is_read", "0")
            if (path != null) {
                val file = File(path)
                Log.d(TAG, "sendImageOrFile: ${file.name}")
                // Files.readAllBytes needs API 26 (O). Older devices read through a stream, which
                // is closed once it has been read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The byte array is placed in the JSONObject as is.
                    put("file", Files.readAllBytes(file.toPath()))
                } else {
                    // Kept in a variable outside the apply block so that the ack callback can
                    // close it as well.
                    inputStream = file.inputStream()
                    put("file", inputStream?.readBytes())
                    inputStream?.close()
                }
                put("fileName",file.name)
            }
            put("group_type", groupType)
            put("user_name", userName)

        }
        socket.emit("send_message", jsonObject, Ack {
            try {
                inputStream?.close()
                Log.d(TAG, "onSendClick: ${it[0]}")
                val jsonObjectData = JSONObject(it[0].toString())
                Log.d(TAG, "onSendClick: $jsonObjectData")
                val message = Gson().fromJson(jsonObjectData.get("data").toString(), Message::class.java)
                chatViewModel.insertMessage(message)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onSendClick: $it")
            }
            // Progress is hidden even when the ack cannot be parsed, because this runs after the
            // try block.
            parentActivity?.runOnUiThread {
                Handler(Looper.getMainLooper()).postDelayed({
                    parentActivity?.showProgress(false)
                }, 1000)
            }
        })
    }

}
