/*
 * Single-method callback interface; implementers put their orientation-change handling in
 * onOrientationChanged.
 */
package com.jalrotec.tac.taylorMadeProfile

interface DialogOrientationChange {
    fun onOrientationChanged()
}
