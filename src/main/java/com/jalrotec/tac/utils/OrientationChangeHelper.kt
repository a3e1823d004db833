/*
 * Declares a one-method callback that passes implementers no detail about the change.
 */
package com.jalrotec.tac.utils

interface OrientationChangeHelper {
    fun onOrientationChanged()
}
