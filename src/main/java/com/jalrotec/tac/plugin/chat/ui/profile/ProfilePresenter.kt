/*
 * Callbacks for taps on a profile's picture and name.
 */
package com.jalrotec.tac.plugin.chat.ui.profile

interface ProfilePresenter {
    fun onProfilePictureClick()
    fun onUserNameClick()
}
