/*
 * Holds the key names that the section switcher adapters read from their tacParams JSON. In the
 * adapters shown, only the size and family keys are looked up; the remaining keys are plain string
 * constants.
 */
package com.jalrotec.tac.plugin.sectionSwitcher

class SectionSwitcherConstants {
    companion object {
        const val keyLeft = "left"

        const val keyTop = "top"

        const val keyRight = "right"

        const val keyBottom = "bottom"

        const val keyColor = "color"

        const val keyFamily = "family"

        /**
         * Read as a string and used in sp for the text size; SectionSwitcherSpinnerAdapter also
         * uses it as a whole number of dp to size the icon.
         */
        const val keySize = "size"

        const val keyChangeLanguage = "change_language"

        const val keyBackgroundColor = "background_color"

        const val keyButtonFontOptions = "button_font_options"

        const val keyButtonBackgroundColor = "button_background_color"

        const val keyChangeLanguageText = "change_language_text"

        const val keyChangeSectionText = "change_section_text"

        const val keyFontStyleOptions = "font_style_options"

        const val keyTextPadding = "text_padding"

        const val keyFontStyleQuestion = "font_style_question"

        const val keyStartUp = "startup"
    }

}
