/*
 * Reports the user's approval as an integer flag, together with the user type.
 */
package com.jalrotec.tac.apiRetrofit.models

import com.google.gson.annotations.SerializedName

class ApprovalStatusResponse : CommonResponse(){
    @SerializedName("is_user_approved")
    var isUserApproved = 0

    @SerializedName("user_type")

    var userType = ""


}
