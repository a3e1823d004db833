/*
 * Shared string constants for profile field labels and values. A few values come in two forms: a
 * display form, and a lowercase snake_case form whose name ends in _API.
 */
package com.jalrotec.tac.taylorMadeProfile

object TMProfileConstants {

    const val FIRST_NAME = "First Name"
    const val LAST_NAME = "Last Name"
    const val EMAIL = "Email"
    const val MOBILE = "Mobile"
    const val BIRTHDAY = "Birthday"
    const val ZIP_CODE = "Zip code"
    const val USER_TYPE = "User Type"
    const val STREET = "Street"
    const val CITY = "City"
    const val STATE = "State"
    /**
     * Not the same text as ZIP_CODE: this is lowercase zip, which matches the JSON key
     * TMProfileData uses for zipCode.
     */
    const val ZIP = "zip"
    const val HANDICAP = "Handicap"
    const val HANDICAP_LEFT_HANDED = "Left-handed"
    const val HANDICAP_RIGHT_HANDED = "Right-handed"
    /**
     * Snake_case forms of the two labels above, so Left-handed pairs with left_handed and
     * Right-handed with right_handed.
     */
    const val HANDICAP_LEFT_HANDED_API = "left_handed"
    const val HANDICAP_RIGHT_HANDED_API = "right_handed"
    const val SHIRT_SIZE = "Shirt Size"
    const val SHOE_CATEGORY = "Shoe Category"
    const val SHOE_SIZE = "Shoe Size"
    const val GLOVE_HAND = "Glove Hand"
    const val GLOVE_SIZE = "Glove Size"
    const val LOCATION = "location"
    const val NAME = "name"
    const val SHIPPING_ADDRESS = "Shipping Address"
    const val EMAIL_NOTIFICATION = "Email Notifications"
    const val USER_TYPE_CONSUMER = "Consumer"
    /**
     * Consumer pairs with consumer, but Sales Associate pairs with sales_rep, so the API form
     * cannot be derived from the label mechanically.
     */
    const val USER_TYPE_CONSUMER_API = "consumer"
    const val USER_TYPE_SALES_REP = "Sales Associate"
    const val USER_TYPE_SALES_REP_API = "sales_rep"
    const val STORE = "Store"
    /**
     * Differs from SHIRT_SIZE only by the trailing " en".
     */
    const val SHIRT_SIZE_EN = "Shirt Size en"
}
