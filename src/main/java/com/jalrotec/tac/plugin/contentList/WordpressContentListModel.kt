/*
 * Mutable holder for one entry: id, image URL, title, excerpt, body, link, date, tags and
 * categories.
 */
package com.jalrotec.tac.plugin.contentList

class WordpressContentListModel(
    var id: Int,
    var imgUrl: String,
    var title: String,
    var excerpt: String,
    var content: String,
    var url: String,
    var date: String,
    var listTag: List<String>,
    var listCategories: List<String>
)
