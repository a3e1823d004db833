/*
 * A dialog styled by R.style.ProgressDialog whose only content is a 90x90 pixel indeterminate
 * spinner with a multiply colour filter. Both show variants set the title, cancelability and
 * cancel listener before showing. The companion version also builds the dialog and returns it so
 * the caller can dismiss it later.
 */
package com.jalrotec.tac.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.jalrotec.tac.R

class MyProgressDialog(context: Context) : Dialog(context, R.style.ProgressDialog) {

    init {
        val progressBar = ProgressBar(context)
        progressBar.indeterminateDrawable.setColorFilter(-0x1, PorterDuff.Mode.MULTIPLY)
        addContentView(progressBar, RelativeLayout.LayoutParams(90, 90))
    }

    /**
     * A call with no arguments resolves to the inherited Dialog.show rather than this overload,
     * because Kotlin prefers a candidate that needs no defaults. Pass at least one argument to
     * reach this one.
     */
    fun show(
            title: CharSequence = "",
            cancelable: Boolean = false,
            cancelListener: DialogInterface.OnCancelListener? = null) {

        setTitle(title)
        setCancelable(cancelable)
        setOnCancelListener(cancelListener)
        show()
    }

    companion object {

        @JvmOverloads
        fun show(context: Context,
                 title: CharSequence,
                 cancelable: Boolean = false,
                 cancelListener: DialogInterface.OnCancelListener? = null): MyProgressDialog {

            val dialog = MyProgressDialog(context)
            dialog.setTitle(title)
            dialog.setCancelable(cancelable)
            dialog.setOnCancelListener(cancelListener)
            dialog.show()
            return dialog
        }

    }
}
