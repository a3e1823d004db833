/*
 * Decides whether an incoming OneSignal push is shown, and keeps the channel subscriptions in step
 * across the menu configuration, the Room table and OneSignal tags. A chat-type push is hidden
 * while a chat screen is open, and the registered received-listener is told instead. Every other
 * push is displayed. setNotificationTags rebuilds the stored channel list from the menu's JSON
 * values, keeping any choice the user already stored, and sends a tag for each enabled channel.
 * The companion's static listener fields are shared with whatever screens register through the two
 * setters.
 */
package com.jalrotec.tac.notification

import android.content.Context
import android.util.Log
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.roomDb.AppDatabase
import com.jalrotec.tac.roomDb.NotificationItem
import org.json.JSONException
import org.json.JSONObject

class NotificationHelper : OneSignal.OSRemoteNotificationReceivedHandler {

    /**
     * Passing null to event.complete keeps the notification from being displayed, while passing
     * the notification shows it; every branch below completes the event exactly once.
     */
    override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: OSNotificationReceivedEvent?) {
        // A null event does nothing; an event whose additionalData is null is completed with its
        // own notification, so it is shown.
        notificationReceivedEvent?.let { event ->
            event.notification.additionalData?.let { data ->
                Log.d(TAG, "notificationReceived: $data")
                // A missing notification_type key yields the empty default, so only payloads whose
                // type is exactly "chat" can be suppressed.
                if (data.optString(osNotificationType, "") == notificationTypeChat) {
                    if (CoreApplication.getInstance()?.anyChatScreenOpen!!) {
                        val notification = event.notification
                        // Any already posted notification with this Android id is removed before
                        // completing with null, so nothing for this chat push stays on screen.
                        OneSignal.removeNotification(notification.androidNotificationId)
                        event.complete(null)
                        notificationReceived?.onNotificationReceived()
                        // Returning here skips the display path below, so a suppressed chat push
                        // is not completed a second time.
                        return
                    }
                }
                val notification = event.notification
                event.complete(notification)
            } ?: event.complete(event.notification)
        }
    }

    companion object {
        val TAG: String = NotificationHelper::class.java.simpleName

        const val osNotificationType = "notification_type"
        const val notificationTypeChat = "chat"
        var notificationReceived: OnNotificationReceived? = null
        /**
         * Renaming the JVM getter keeps it from clashing with the explicit getNotificationOpened
         * function below, which would otherwise have the same signature.
         */
        @get:JvmName("notificationOpenedListener")
        var notificationOpened: OnNotificationOpened? = null

        fun getNotificationOpened(): OnNotificationOpened? = notificationOpened


        /**
         * Must run where Room access is allowed, since it reads and rewrites the notification
         * table directly.
         */
        fun setNotificationTags(context: Context, menu: Menu) {
            val db = AppDatabase.getAppDatabase(context)
            val notificationItemDao = db?.notificationItemDao()
            val itemsFromRoomDb = notificationItemDao?.all
            itemsFromRoomDb?.forEach {
                // Only stored channels that are disabled lose their tag here; enabled channels get
                // their tag sent again below if the menu still lists them.
                if (!it.isEnabled) {
                    OneSignal.deleteTag(it.channel_key)
                }
            }
            val valList = menu.valueList
            val itemList = ArrayList<NotificationItem>()
            for (jsonItem in valList) {
                try {
                    val jsonObject = JSONObject(jsonItem)
                    val tagKey = jsonObject.getString("tag_key")
                    val value = jsonObject.getString("value")
                    val defaultSubscriptionStatus = jsonObject.getInt("default_subscription_status")
                    val item = NotificationItem(tagKey, value)
                    // A default_subscription_status of 1 enables the channel and any other number
                    // disables it, but a stored row whose channel_name equals value ignoring case
                    // overrides that; e.g. default 1 with a stored disabled "News" and value
                    // "news" gives a disabled item and no tag.
                    item.isEnabled = defaultSubscriptionStatus == 1
                    // check if an entry exists in room db
                    itemsFromRoomDb?.forEach {
                        if (it.channel_name.equals(value, ignoreCase = true)) {
                            item.isEnabled = it.isEnabled
                        }
                    }
                    itemList.add(item)
                    if (item.isEnabled) {
                        OneSignal.sendTag(tagKey, "true")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The table is replaced wholesale, so rows for channels no longer in the menu are
            // dropped.
            notificationItemDao?.deleteAll()
            notificationItemDao?.insertAll(itemList)
        }

        /**
         * Each setter replaces the single static listener, and passing null clears it.
         */
        fun setNotificationReceivedListener(notificationReceived: OnNotificationReceived?) {
            this.notificationReceived = notificationReceived
        }

        fun setNotificationOpenedListener(notificationOpened: OnNotificationOpened?) {
            this.notificationOpened = notificationOpened
        }
    }
}
