package com.jalrotec.tac.plugin.contentList.filter

import android.widget.EditText

/**
 * One configured optional filter: its label, whether several options may be picked, the item
 * field it matches (title, excerpt or tags), its comma-separated options and the field shown for it.
 */
class OptionalFilterModel {
    var optionalFilterLable: String? = null
    var filterMultipleOption: Boolean = false
    var filterField: String? = null
    var filterOptions: String? = null
    var view: EditText? = null
}
