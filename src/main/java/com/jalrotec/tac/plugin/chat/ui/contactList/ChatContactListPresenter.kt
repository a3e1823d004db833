/*
 * Row callbacks for the chat contact list, extending the profile-dialog presenter so one object
 * handles both.
 */
package com.jalrotec.tac.plugin.chat.ui.contactList

import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfilePresenter

interface ChatContactListPresenter:DialogViewProfilePresenter{
    fun onContactClick(id: String, name: String, type: String, profilePic: String?)
    fun onProfileImageClick(userId: Int, isGroup: Boolean)
}
