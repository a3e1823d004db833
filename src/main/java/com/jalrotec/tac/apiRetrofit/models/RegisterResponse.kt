/*
 * Registration reply: common fields, a token, and the nested RegisterData user details.
 */
package com.jalrotec.tac.apiRetrofit.models

class RegisterResponse : CommonResponse() {

    var token: String? = null
        private set
    val data = RegisterData()

}
