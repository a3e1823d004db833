/*
 * Holds the same title and button settings as the login page, without forgot-password, all
 * defaulting to empty or zero.
 */
package com.jalrotec.tac.model

class RegistrationPage {

    var titleText: String = ""

    var titleColor: String = ""

    /**
     * A String, unlike the Int button text size.
     */
    var titleTextSize: String = ""

    var titleFontFamily: String = ""

    var buttonWidth: Int = 0

    var buttonBackgroundColor: String = ""

    var buttonTextColor: String = ""

    var buttonTextSize: Int = 0

    var buttonFontFamily: String = ""

    var buttonRoundedCornerRadius: Int = 0

}
