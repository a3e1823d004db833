/*
 * User details returned after registration: id, user type and approval flag, which stays 0 when
 * the reply omits it.
 */
package com.jalrotec.tac.apiRetrofit.models

import com.google.gson.annotations.SerializedName

class RegisterData {

    @SerializedName("user_id")
    var userId: String? = null
        private set

    @SerializedName("user_type")
    var userType: String? = null
        private set

    @SerializedName("is_approved")
    var isApproved = 0
        private set


}
