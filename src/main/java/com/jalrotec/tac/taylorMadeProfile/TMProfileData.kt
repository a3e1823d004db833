/*
 * Gson model of the extended profile nested inside ProfileDetails. Strings default to empty and
 * the plain Ints to 0, so any key missing from the JSON leaves that default in place.
 */
package com.jalrotec.tac.taylorMadeProfile

import com.google.gson.annotations.SerializedName

class TMProfileData {
    @SerializedName("user_id")
    var userId: Int = 0

    @SerializedName("user_type")
    var userType: String = ""

    @SerializedName("mobile_no")
    var mobileNumber: String = ""

    /**
     * Nullable Int, so null means the key was absent or null, unlike the zero-defaulted Int
     * fields.
     */
    @SerializedName("is_email_notification_enabled")
    var emailNotificationsEnabled: Int? = null

    /**
     * Has no SerializedName, so Gson uses the key emailNotifications, separate from the Int flag
     * above.
     */
    var emailNotifications: String = ""

    @SerializedName("street")
    var street: String = ""

    @SerializedName("city")
    var city: String = ""

    @SerializedName("state")
    var state: String = ""

    @SerializedName("zip")
    var zipCode: String = ""

    @SerializedName("handicap_type")
    var handicapType: String = ""

    @SerializedName("handicap_value")
    var handicapValue: String = ""

    @SerializedName("shirt_size")
    var shirtSize: String = ""

    @SerializedName("shoe_category")
    var shoeCategory: String = ""

    @SerializedName("shoe_size")
    var shoeSize: String = ""

    @SerializedName("birthday")
    var birthday: String = ""

    @SerializedName("store_id")
    var storeId: Int = 0
    /**
     * Null when the JSON has no store_details, so readers need a null check even if storeId is
     * set.
     */
    @SerializedName("store_details")
    var storeDetails: TMStoreData? = null

    @SerializedName("selected_section")
    var selectedSectionName:String?=null

    /**
     * The JSON key glove_category fills gloveHand; the key and field names differ.
     */
    @SerializedName("glove_category")
    var gloveHand: String = ""

    @SerializedName("glove_size")
    var gloveSize: String = ""


}
