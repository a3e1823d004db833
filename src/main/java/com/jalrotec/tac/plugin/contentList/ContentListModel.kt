/*
 * Mutable holder for one content list entry, including its tags.
 */
package com.jalrotec.tac.plugin.contentList

class ContentListModel(var id: Int, var imgUrl: String, var title: String, var excerpt: String, var contentUrl: String, var date: String, var listTag: List<String>)
