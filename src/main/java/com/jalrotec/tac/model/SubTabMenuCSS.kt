package com.jalrotec.tac.model

/**
 * Look of a sub tab menu (menu type 14): tab bar colours, font, selected-tab line and the header
 * image ratio. Every value stays null until the parser sets it.
 */
class SubTabMenuCSS {

    var backgroundColor: Int? = null

    var fontName: String? = null

    var fontSize: Int? = null

    var fontColor: Int? = null

    var fontSelectedColor: Int? = null

    var selectedTabLineColor: Int? = null

    var selectedTabLineHeight: Int? = null

    var menuHeight: Int? = null

    var menuSpacing: Int? = null

    var equalSize: Boolean? = null

    var imageAspectRatio: FloatArray? = null

}
