/*
 * Holds mutable filter settings: category, date and tag filter types, content order, a string date
 * range, and category and tag id lists.
 */
package com.jalrotec.tac.plugin.worpressContentPlugin

/**
 * Model class that stores WordPress content filter data.
 */
class WordpressFilterModel {

    var categoryFilterType: String? = null
    var contentOrder: String? = null
    var dateFilterType: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var categoryMatchFilterList: MutableList<Int> = ArrayList()
    var tagFilterType: String? = null
    var tagMatchFilterList: MutableList<Int> = ArrayList()
}
