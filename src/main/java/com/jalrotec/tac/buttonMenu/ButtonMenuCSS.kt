package com.jalrotec.tac.buttonMenu

/**
 * Look of a button menu (menu type 16). Sizes are pixels, colours are colour ints. The two spacings
 * start at 20, the value the screens use when there is no css at all.
 */
class ButtonMenuCSS {

    var buttonsPerRow: Int = 1

    var buttonTopPadding: Int = 0

    var buttonBottomPadding: Int = 0

    var buttonBackgroundColor: Int = 0

    var buttonFontName: String? = null

    var buttonFontSize: Int = 0

    var buttonFontColor: Int = 0

    var buttonCornerRadius: Int = 0

    var buttonBorderWidth: Int = 0

    var buttonBorderColor: Int = 0

    var buttonVerticalAlignment: String? = null

    var buttonSpacingTopOrBottom: Int = 0

    var spaceBetweenButtons: Int = 20

    var spaceBetweenRows: Int = 20

    /** Button text kept to one line. */
    var textLine: Boolean = false

    /** The same flag under the name the adapter reads. */
    val isTextLine: Boolean
        get() = textLine

}
