/*
 * Holds fixed screen-name labels. The forgot-password entries spell out their navigation path with
 * " -> " separators, so each label shows how its screen is reached.
 */
package com.jalrotec.tac.utils

object FirebaseScreenName {

    const val SIGN_UP = "Sign Up"
    const val TM_SIGN_UP = "Signup -> TM Signup"
    const val LOGIN = "Login"
    const val ONBOARDING = "Onboarding"
    const val TM_BIRTHDAY = "Select Birthdate"
    const val TM_CANT_FIND_STORE = "Can't Find Store"
    const val TM_DELETE_PROFILE = "Delete Profile"
    const val TM_EMAIL = "Edit Email"
    const val TM_EMAIL_NOTIFICATIONS = "Email Notifications"
    const val TM_FIRST_NAME = "Select First Name"
    const val TM_GLOVE_SIZE = "Select Glove Size"
    const val TM_HANDICAP = "Select Handicap Type"
    const val TM_LAST_NAME = "Select Last Name"
    const val TM_MOBILE = "Select Mobile Number"
    const val TM_SHIPPING_ADDRESS = "Select Shipping Address"
    const val TM_SHIRT_SIZE = "Select Shirt Size"
    const val TM_SHOE_SIZE = "Select Shoe Size"
    const val TM_STORE = "Select Store"
    const val TM_USER_TYPE = "Select User Type"
    const val SELECT_BIRTHDAY_FOR_REWARD="Select birthday for reward"

    //FORGOT PASSWORD
    const val FORGOT_PASSWORD = "Login -> Forgot Password"
    /**
     * Each deeper label repeats the previous one, so renaming an earlier step means updating every
     * label after it.
     */
    const val VERIFICATION_CODE = "Login -> Forgot Password -> Verification Code"
    const val RESET_PASSWORD = "Login -> Forgot Password -> Verification Code -> Reset Password"
}
