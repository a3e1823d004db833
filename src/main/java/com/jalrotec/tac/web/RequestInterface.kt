package com.jalrotec.tac.web

/**
 * Implementations switch whether the hosting pager responds to swipe gestures.
 */
interface RequestInterface {

    /**
     * Sets View pager status - turn swiping ON/OFF.
     *
     * @param swipeStatus `TRUE` for turn ON swiping, `FALSE` for turn OFF.
     */
    fun setViewPagerStatus(swipeStatus: Boolean?)
}
