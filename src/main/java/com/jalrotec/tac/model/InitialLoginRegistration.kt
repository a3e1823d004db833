/*
 * Holds mutable settings for an initial sign-up and login screen. Every field starts as an empty
 * string, zero or an empty list, so code that reads them must handle unset values.
 */
package com.jalrotec.tac.model

class InitialLoginRegistration {

    var backgroundColor: String = ""

    var images: List<String> = ArrayList()

    var logoImage: String = ""

    var verticalAlign: String = ""

    var padding: Int = 0

    var signUpText: String = ""

    var signUpWidth: Int = 0

    var signUpRoundedCornerRadius: Int = 0

    var signUpBackgroundColor: String = ""

    var signUpTextColor: String = ""

    var signUpTextSize: Int = 0

    var signUpFontFamily: String = ""

    var alreadyMemberText: String = ""

    var loginText: String = ""

    var alreadyMemberTextColor: String = ""

    var alreadyMemberTextSize: Int = 0

    var alreadyMemberFontFamily: String = ""

    var alignmentVerticalAlign: String = ""

    /**
     * Kept as a String, unlike the Int padding field.
     */
    var alignmentPadding: String = ""

}
