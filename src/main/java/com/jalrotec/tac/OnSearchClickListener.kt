package com.jalrotec.tac

/** A tap on the toolbar search icon, passed by HomeActivity to the content list on screen. */
interface OnSearchClickListener {
    fun onSearchClicked()
}
