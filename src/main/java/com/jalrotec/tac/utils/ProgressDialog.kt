/*
 * Shows a modal, spinner-only dialog in the ProgressDialog theme; the instance show and the
 * companion overloads both set title, cancelability and cancel listener, then call Dialog.show().
 */
package com.jalrotec.tac.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.jalrotec.tac.R

class ProgressDialog(context: Context) : Dialog(context, R.style.ProgressDialog) {

    init {
        val spinner = ProgressBar(context)
        // -0x1 has all ARGB bits set, which is opaque white, and MULTIPLY with white keeps the
        // drawable's own colours.
        spinner.indeterminateDrawable.setColorFilter(-0x1, android.graphics.PorterDuff.Mode.MULTIPLY)
        // These layout params take raw pixel values, so the spinner is 90 by 90 pixels on every
        // screen density.
        addContentView(spinner, RelativeLayout.LayoutParams(90, 90))
    }

    fun show(title: CharSequence = "", cancelable: Boolean = false, cancelListener: DialogInterface.OnCancelListener? = null) {
        setTitle(title)
        setCancelable(cancelable)
        setOnCancelListener(cancelListener)
        show()
    }

    companion object {
        /**
         * The shorter overloads fill in non-cancelable and no listener, then delegate to the
         * four-argument version, which returns the dialog already shown.
         */
        fun show(context: Context, title: CharSequence) =
            ProgressDialog.show(context, title, false)

        fun show(context: Context, title: CharSequence, cancelable: Boolean) =
            ProgressDialog.show(context, title, cancelable, null)

        fun show(
            context: Context,
            title: CharSequence,
            cancelable: Boolean,
            cancelListener: DialogInterface.OnCancelListener?
        ): ProgressDialog {
            val dialog = ProgressDialog(context)
            dialog.setTitle(title)
            dialog.setCancelable(cancelable)
            dialog.setOnCancelListener(cancelListener)

            dialog.show()

            return dialog
        }
    }

}
