/*
 * Gson model of a user profile that nests the extra profile fields as a TMProfileData under
 * taylor_made_user_profile_details.
 */
package com.jalrotec.tac.taylorMadeProfile

import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.app.AppCore

class ProfileDetails {

    @SerializedName("selected_language_id")
    var selectedLanguageId: String? = null

    @SerializedName("first_name")
    var firstName: String = ""

    @SerializedName("last_name")
    var lastName: String = ""

    @SerializedName("email")
    var email: String = ""

    /**
     * Has no SerializedName, so Gson matches the JSON key password by the field name.
     */
    var password: String = ""

    /**
     * Read from AppCore when the object is built, so AppCore must be ready then; JSON holding
     * approvalStatus overwrites it.
     */
    var approvalStatus: Int = AppCore.getInstance().isApproved

    @SerializedName("taylor_made_user_profile_details")
    var tmProfileData: TMProfileData = TMProfileData()
}
