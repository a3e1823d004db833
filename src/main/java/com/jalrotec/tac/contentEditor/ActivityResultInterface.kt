package com.jalrotec.tac.contentEditor

import android.content.Intent

/**
 * Receives the activity results HomeActivity forwards to the screen that registered itself
 * through setActivityResultListener.
 */
interface ActivityResultInterface {
    fun onActivityResultListener(requestCode: Int, resultCode: Int, intent: Intent?)
}
