/*
 * Mutable login page styling for the title, button and forgot-password parts, each defaulting to
 * an empty string or zero.
 */
package com.jalrotec.tac.model

class LoginPage {

    var titleText: String = ""

    var titleColor: String = ""

    /**
     * A String, while the button and forgot-password sizes are Int.
     */
    var titleTextSize: String = ""

    var titleFontFamily: String = ""

    var buttonWidth: Int = 0

    var buttonBackgroundColor: String = ""

    var buttonTextColor: String = ""

    var buttonTextSize: Int = 0

    var buttonFontFamily: String = ""

    var buttonRoundedCornerRadius: Int = 0

    var forgotPasswordText: String = ""

    var forgotPasswordColor: String = ""

    var forgotPasswordTextSize: Int = 0

    var forgotPasswordFontFamily: String = ""

}
