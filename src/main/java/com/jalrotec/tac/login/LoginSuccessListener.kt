/*
 * Single no-argument callback for reacting to a successful login.
 */
package com.jalrotec.tac.login

interface LoginSuccessListener {
    fun onLoginSuccess()
}
