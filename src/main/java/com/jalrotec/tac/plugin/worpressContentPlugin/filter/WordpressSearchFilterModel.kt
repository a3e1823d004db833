/*
 * Holds the search text, flags for which search kinds and fields apply, and an optional start and
 * end date.
 */
package com.jalrotec.tac.plugin.worpressContentPlugin.filter

import java.util.Date

class WordpressSearchFilterModel {

  var queryText: String = ""
  var isGeneralSearched = false
  var isDateFilterSearched = false
  var isOptionalSearched = false
  var startDate: Date ?= null
  var endDate: Date ?= null
  var isExcerptSearch = false
  var isTitleSearch = false
  var isTagsSearch = false
}
