package com.jalrotec.tac.plugin.chat.ui.showImage

/** Clicks of the full-screen image dialog. */
interface FullScreenImagePresenter {
    fun onCloseClick()
}
