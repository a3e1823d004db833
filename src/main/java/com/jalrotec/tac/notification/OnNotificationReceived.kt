package com.jalrotec.tac.notification

/**
 * Told when a chat push arrives while a chat screen is open, so the open chat can refresh.
 */
interface OnNotificationReceived {
    fun onNotificationReceived()
}
