/*
 * Callback contract whose single method asks the implementer to reload messages.
 */
package com.jalrotec.tac.plugin.chat

interface RefreshMessageListener {
    fun refreshMessages()
}
