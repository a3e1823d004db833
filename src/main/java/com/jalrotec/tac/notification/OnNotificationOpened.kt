/*
 * Callback that receives the data string of an opened notification, which may be null.
 */
package com.jalrotec.tac.notification

interface OnNotificationOpened {
    fun notificationOpened(data: String?)
}
