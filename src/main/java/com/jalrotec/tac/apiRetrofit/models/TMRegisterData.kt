/*
 * TM store registration details: a user id, empty by default, and an integer approval flag.
 */
package com.jalrotec.tac.apiRetrofit.models

import com.google.gson.annotations.SerializedName

class TMRegisterData {

    @SerializedName("user_id")
    val userId: String = ""


    @SerializedName("is_approved")
    var isApproved = 0
        private set


}
