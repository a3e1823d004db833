/*
 * Holds the state of one content search: the query text, an optional date range, and flags for
 * which kinds of search or filter are active.
 */
package com.jalrotec.tac.plugin.contentList.filter

import java.util.Date

class SearchFilterModel {
    var queryText: String = ""
    var startDate: Date? = null
    var endDate: Date? = null
    var isGeneralSearched: Boolean = false
    var isTagsSearch: Boolean = false
    var isTitleSearch: Boolean = false
    var isExcerptSearch: Boolean = false
    var isDateFilterSearched: Boolean = false
    var isOptionalSearched: Boolean = false
}
