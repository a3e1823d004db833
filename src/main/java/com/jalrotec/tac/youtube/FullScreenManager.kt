package com.jalrotec.tac.youtube

import android.app.Activity
import android.view.View

/**
 * Hides the status and navigation bars while the player is in full screen and brings them back
 * when it leaves full screen.
 */
class FullScreenManager(private val context: Activity) {

    @Suppress("DEPRECATION")
    fun enterFullScreen() {
        context.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @Suppress("DEPRECATION")
    fun exitFullScreen() {
        context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}
