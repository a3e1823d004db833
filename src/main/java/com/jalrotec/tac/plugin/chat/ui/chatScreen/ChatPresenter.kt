package com.jalrotec.tac.plugin.chat.ui.chatScreen

/** Clicks of the chat screen and its message rows. */
interface ChatPresenter {
    fun onPlusClick()
    fun onSendClick()
    fun onImageClick(imageUrl: String)
    fun onAttachmentClick(attachmentUrl: String)
    fun onProfilePictureClick(userId: Int)
    fun onDeleteClicked(messageId: Int)
}
