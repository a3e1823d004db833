/*
 * Adds nothing to CommonResponse, so this reply is read only for its status fields.
 */
package com.jalrotec.tac.apiRetrofit.models

class ResetPasswordResponse : CommonResponse() {
}
