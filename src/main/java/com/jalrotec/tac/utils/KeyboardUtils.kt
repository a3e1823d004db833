/*
 * Detects the soft keyboard on every global layout pass by comparing the root view height with the
 * bottom of the visible window frame. It calls onKeyboardVisibilityChanged only when the state
 * flips, and subclasses override that hook.
 */
package com.jalrotec.tac.utils

import android.graphics.Rect
import android.view.ViewGroup

open class KeyboardUtils(val view: ViewGroup) {

    private var isKeyboardShowing = false

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val heightDiff = view.rootView.height - r.bottom

            // Example: a root of 2000 px with a visible bottom of 1300 gives 700 > 300, which
            // counts as shown. A 100 px navigation bar gap stays under the threshold.
            if (heightDiff > view.rootView.height * 0.15) {
                // 0.15 ratio is perhaps enough to determine keypad height.

                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                    onKeyboardVisibilityChanged(true)
                }
            }
            else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    onKeyboardVisibilityChanged(false)
                }
            }
        }
    }

    open fun onKeyboardVisibilityChanged(opened: Boolean) {

    }
}
