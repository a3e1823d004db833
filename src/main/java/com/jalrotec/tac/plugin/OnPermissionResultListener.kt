package com.jalrotec.tac.plugin

/** Receives the permission results HomeActivity forwards to the plugin fragment on screen. */
interface OnPermissionResultListener {
    fun onPermissionResultListener(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
