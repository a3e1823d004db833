/*
 * Declares a single call for turning paging on or off in implementers.
 */
package com.jalrotec.tac.subTabMenu

interface ViewPagerPagingEnabled {
    fun setPagingEnabled(pagingEnabled: Boolean)
}
