/*
 * Callback for when the View profile option is tapped.
 */
package com.jalrotec.tac.plugin.chat.ui.profile

interface DialogViewProfilePresenter {
    fun onViewProfileClick(groupUserId: Int, isGroup: Boolean)
}
