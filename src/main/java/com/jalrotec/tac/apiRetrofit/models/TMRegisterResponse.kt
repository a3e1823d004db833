/*
 * Does not extend CommonResponse, so it declares its own status, message and token.
 */
package com.jalrotec.tac.apiRetrofit.models

class TMRegisterResponse {


    val status: Int = 0
    val message: String = ""

    val token: String = ""

    val data = TMRegisterData()
}
