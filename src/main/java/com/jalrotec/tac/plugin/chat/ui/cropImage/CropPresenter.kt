package com.jalrotec.tac.plugin.chat.ui.cropImage

/** Clicks of the crop screen. */
interface CropPresenter {
    fun onCancelClick()
    fun onDoneClick()
}
