package com.jalrotec.tac.plugin

/** Clicks of the shared toolbar layout. */
interface ToolbarPresenter {
    fun onBackClick()
}
