/*
 * Exposes app-wide UI styling values and two process-wide flags through static companion
 * functions. Each styling getter reads the UiSettings held by the AppCore singleton at call time,
 * so results follow whatever that object currently holds. The app code and OneSignal flag exist
 * only in companion fields: they stay null and false until their setters run, and reset when the
 * process restarts.
 */
package com.jalrotec.tac.plugin

import android.content.Context
import android.widget.TextView

import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.model.UiSettings
import com.jalrotec.tac.utils.FontUtils

class TACAppManager {

    companion object {
        // Properties
        private var isOneSignalEnable: Boolean = false
        /**
         * Shared by all callers. The last call to setAppCode wins, and null is accepted.
         */
        private var appCode: String? = null

        /**
         * Fetched again on every call rather than cached, so the getters never keep an old
         * settings object.
         */
        fun getUISettings(): UiSettings {
            return AppCore.getInstance().getUiSettings()
        }

        //region Color
        fun getToolBarColor(): Int {
            return getUISettings().header_color
        }

        fun getMenuIconColor(): Int {
            return getUISettings().menuIcon_color
        }

        fun getHeaderBorderBottomColor(): Int {
            return getUISettings().header_borderBottom_color
        }

        //endregion

        //region Size
        fun getHeaderBottomLineHeight(): Int {
            return getUISettings().header_borderBottom_height
        }

        //endregion

        //region FONTS
        fun displayNavigationTitle(): Boolean {
            val displayTitleText: String? = getUISettings().isDisplayNavigationTitle


            // Null or empty text counts as not displaying the title.
            if (displayTitleText != null && displayTitleText.length > 0) {
                // The match is case-sensitive: "true" gives true, while "True" or "1" give false.
                return if (displayTitleText.equals("true")) true else false
            }

            return false
        }

        fun getToolbarTitleFontName(): String? {
            return getUISettings().navigationTitleFontName

        }

        fun getToolbarTitleFontColor(): Int {
            return getUISettings().navigationTitleFontColor
        }

        fun getToolbarTitleSize(): Int {
            return getUISettings().navigationTitleFontSize
        }

        //endregion

        fun getHeaderIcon(): String? {
            return getUISettings().header_icon
        }

        fun setAppCode(appCode: String?) {
            this.appCode = appCode
        }

        fun getAppCode(): String? {
            return appCode
        }

        fun setOneSignalEnable(isOneSignalEnable: Boolean) {
            this.isOneSignalEnable = isOneSignalEnable
        }

        fun isOneSignalEnable(): Boolean {
            return isOneSignalEnable
        }

        fun setCustomFont(familyName: String?, textView: TextView?, context: Context?) {
            FontUtils.setCustomFont(familyName, textView, context)
        }
    }

}
