/*
 * Handles the result of an asynchronous menu fetch: the text is handed to NotificationJsonParser
 * to refresh menu data, then the slideshow type of the top image at the clicked position selects a
 * menu to load into the parent activity.
 */
package com.jalrotec.tac.subTabMenu

import android.util.Log

import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.AsyncCallback
import com.jalrotec.tac.parser.NotificationJsonParser

internal class MenuFetchCallback(
    private val fragment: TabMenuFragment,
    private val clickPosition: Int
) :
    AsyncCallback<String>() {
    override fun onResult(result: String?) {
        super.onResult(result)
        Log.d(TAG, "onResult: get all menus $result")
        NotificationJsonParser.updateNotificationMenuData(result)
        // If the current menu, its image list, the clicked entry or its slideshow type is null,
        // only the parse runs and the progress indicator is left as it is.
        fragment.currentMenu?.run {
            tabMenuTopImagesList?.run {
                get(clickPosition)?.run {
                    slideShowTypeValue?.let {
                        val slideShowType = it.toInt()
                        val menu1 = NotificationJsonParser.findNotificationMenu(
                            slideShowType,
                            AppCore.getInstance().appSettingsNotification.menuArrayList
                        )
                        fragment.parentActivity?.run {
                            loadFragment(menu1, true)
                        }
                        fragment.parentActivity?.showProgress(false)
                    }
                }
            }

        }
    }

    companion object {
        private const val TAG = "TabMenuFragment"
    }
}
