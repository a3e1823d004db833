/*
 * Common response fields plus a token, which is an empty string when the reply has none.
 */
package com.jalrotec.tac.apiRetrofit.models

class VerificationCodeResponse : CommonResponse() {


    val token: String = ""

}
