/*
 * Both helpers show their message at once and return nothing, so a caller cannot dismiss or update
 * what it showed.
 */
package com.jalrotec.tac.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Short messages for the user: a toast, or a two-button alert built from string resources.
 */
object DialogUtils {
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Every text is a string resource id; a null listener still lets its button close the dialog.
     */
    fun showDialog(
        activity: Activity, @StringRes title: Int, @StringRes message: Int,
        @StringRes positive: Int, positiveListener: DialogInterface.OnClickListener?,
        @StringRes negative: Int, negativeListener: DialogInterface.OnClickListener?
    ) {
        // The dialog is built on the activity rather than an application context, because an alert
        // needs an activity window.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive, positiveListener)
            .setNegativeButton(negative, negativeListener)
            .show()
    }
}
