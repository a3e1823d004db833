/*
 * Handles the menu data that arrives for a notification: it parses the response into the
 * notification menu settings, finds the menu with the given id there and has the activity load it.
 */
package com.jalrotec.tac.home

import android.util.Log
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.AsyncCallback
import com.jalrotec.tac.parser.NotificationJsonParser

class NotificationDataCallback(var menuIdTest: Int, var activity: HomeActivity) :
    AsyncCallback<String>() {
    override fun onResult(result: String) {
        super.onResult(result)
        Log.d(HomeActivity.TAG, "onResult: get all menus $result")
        NotificationJsonParser.updateNotificationMenuData(result)
        val menuList = AppCore.getInstance().appSettingsNotification.menuArrayList
        val menu = NotificationJsonParser.findNotificationMenu(menuIdTest, menuList)
        // This flag is set before loadFragment is called, so it is already true during that call.
        activity.isFromNotification = true
        activity.loadFragment(menu, true)
    }
}
