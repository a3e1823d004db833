/*
 * Holds one feed entry's title, link and description, with a toString for logging.
 */
package com.jalrotec.tac.rss

class RssItem(var title: String, var permalink: String, var description: String) {

    override fun toString(): String {
        return "DataItem{" +
                "description = '" + description + '\'' +
                ",title = '" + title + '\'' +
                ",permalink = '" + permalink + '\'' +
                "}"
    }
}
