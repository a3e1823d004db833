/*
 * Contract that lets a fragment take over the activity's back-press handling.
 */
package com.jalrotec.tac.login

interface BackPressedListener {
    fun onBackPressed()
}
