/*
 * Sets up each screen in a shared way. On creation it picks the orientation from the app code,
 * stores DisplayUtils and paints the status bar in the configured UI color. CoreApplication always
 * holds the activity that is in front: onResume sets it, and onPause and onDestroy clear it only
 * while it still points here. Those two methods also reset the chat-screen flag. A progress dialog
 * is created lazily and then reused by show and hide, and a translation lookup goes through
 * CoreApplication.
 */
package com.jalrotec.tac.baseClasses

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.utils.Constants
import com.jalrotec.tac.utils.DisplayUtils
import com.jalrotec.tac.utils.MyProgressDialog

open class BaseActivity : AppCompatActivity() {
    /**
     * Stays null until the first showProgressDialog call, then holds that one instance for every
     * later show and hide.
     */
    private var myProgressDialog: MyProgressDialog? = null
    /**
     * Set in onCreate, so it is null for any code that reads it before that.
     */
    var displayUtils: DisplayUtils? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preview apps may follow the user's orientation; all others stay portrait
        requestedOrientation =
            if (AppCore.getInstance().appCodeParam == Constants.TAYLOR_MADE_APP_CODE || AppCore.getInstance().appCodeParam == Constants.TAYLOR_MADE_DUPLICATE_CODE) {
                Log.d("TAGPORTRAIT", "onCreate: tmPreview")
                ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                Log.d("TAGPORTRAIT", "onCreate: other app")
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        displayUtils = DisplayUtils.getInstance(this)

        // Runs after super.onCreate, so the window exists when its flags and color are changed.
        updateStatusBar(AppCore.getInstance().uiSettings.statusBar_color)

    }

    /**
     * The window is made to draw its own bar background and the translucent flag is cleared so the
     * color shows. A light color also gets dark icons. On R and above this happens through
     * insetsController in a task posted 500 ms later. Below R it is set at once through
     * systemUiVisibility. For example, white has luminance 1.0 and gets dark icons, while black
     * has 0.0 and keeps the default icons.
     */
    private fun updateStatusBar(myStatusBarColor: Int) {
        val window = window
        val activity = this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = myStatusBarColor
            // The posted task keeps the window and activity it captured and runs on the main
            // looper after the delay.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.isLight(
                            myStatusBarColor)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            window.insetsController?.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                            )
                        }
                    }
                }, 500
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.isLight(
                    myStatusBarColor)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Do nothing

                } else {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                }
            }
        }
    }

    /**
     * For example, mid grey 0x808080 has a luminance of about 0.22, so it is not light.
     */
    private fun isLight(color: Int): Boolean = ColorUtils.calculateLuminance(color) >= 0.5
    override fun onPause() {
        CoreApplication.getInstance()?.anyChatScreenOpen = false
        clearReferences()
        super.onPause()
    }

    override fun onDestroy() {
        CoreApplication.getInstance()?.anyChatScreenOpen = false
        clearReferences()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        CoreApplication.getInstance()?.currentActivity = this
    }

    private fun clearReferences() {
        val currActivity = CoreApplication.getInstance()?.currentActivity
        // The identity check matters because an older activity's onDestroy can run after a newer
        // one has resumed, and clearing without it would drop the newer reference.
        if (currActivity != null && this == currActivity) CoreApplication.getInstance()?.currentActivity = null
    }

    fun getTranslatedValue(term: String): String {
        // If CoreApplication has no instance, toString on the null result returns the text "null".
        return CoreApplication.getInstance()?.getTranslatedValue(term).toString()
    }

    /**
     * Only the first call creates the dialog through MyProgressDialog.show. Later calls show the
     * same object again.
     */
    fun showProgressDialog() {
        if (myProgressDialog != null) {
            if (myProgressDialog != null) {
                myProgressDialog!!.show()
            }
        } else {
            myProgressDialog = MyProgressDialog.show(this, "", false, null)
        }
    }

    fun hideProgressDialog() {
        // Does nothing if the dialog was never created. The instance is kept so it can be shown
        // again.
        if (myProgressDialog != null) {
            myProgressDialog!!.dismiss()
        }
    }
}
