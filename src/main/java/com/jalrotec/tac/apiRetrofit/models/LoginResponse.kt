/*
 * Login reply that adds user type, login option, token, approval flag, user id and date of birth
 * to the common fields.
 */
package com.jalrotec.tac.apiRetrofit.models

import com.google.gson.annotations.SerializedName

class LoginResponse : CommonResponse() {

    @SerializedName("user_type")
    val userType = ""

    @SerializedName("login_option")
    var loginOption: String? = null
        private set

    /**
     * Private setters stop app code from changing these values; Gson fills the fields by
     * reflection.
     */
    var token: String? = null
        private set

    @SerializedName("is_approved")
    var isApproved = 0
        private set
    @SerializedName("user_id")
    var userId: String? = null
        private set

    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null
        private set
}
