/*
 * Chat list callbacks for starting a new chat, opening a ChatGroup and tapping a profile picture,
 * extending the profile dialog presenter.
 */
package com.jalrotec.tac.plugin.chat.ui.allChat

import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfilePresenter
import com.jalrotec.tac.roomDb.entity.ChatGroup

interface AllChatPresenter : DialogViewProfilePresenter{
    fun onNewChatClick()
    fun onChatItemClick(chatGroup: ChatGroup)
    fun onProfilePictureClick(groupUserId: Int, isGroup: Boolean)
}
