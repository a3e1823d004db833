/*
 * Callback interface for reacting once a login or logout succeeds.
 */
package com.jalrotec.tac.login

interface LoginLogoutSuccessListener {
    fun onLoginLogoutSuccess()
}
