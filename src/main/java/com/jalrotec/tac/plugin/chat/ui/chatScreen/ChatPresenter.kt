package com.jalrotec.tac.plugin.chat.ui.chatScreen

import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfilePresenter

/** Clicks of the chat screen and its message rows, plus the profile dialog callback. */
interface ChatPresenter : DialogViewProfilePresenter {
    fun onPlusClick()
    fun onSendClick()
    fun onImageClick(imageUrl: String)
    fun onAttachmentClick(attachmentUrl: String)
    fun onProfilePictureClick(userId: Int)
    fun onMessageLongClick(messageId: Int)
    fun onDeleteClicked(messageId: Int)
}
