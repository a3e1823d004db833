package com.jalrotec.tac.plugin

import android.content.Intent

/** Receives the activity results HomeActivity forwards to the plugin fragment on screen. */
interface OnActivityResultListener {
    fun onActivityResultListener(requestCode: Int, resultCode: Int, data: Intent?)
}
