/*
 * Shows an image URL in a bottom-sheet dialog. The companion show builds the dialog with the URL
 * and profile flag and shows it under a tag taken from the class name. onViewCreated then passes
 * those values and this presenter to the binding, and onCloseClick dismisses the sheet.
 */
package com.jalrotec.tac.plugin.chat.ui.showImage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.jalrotec.tac.R
import com.jalrotec.tac.baseClasses.BaseBottomSheetDialogFragment
import com.jalrotec.tac.databinding.DialogFullScreenImageBinding

/**
 * With defaults on both parameters, the class can also be built with no arguments, giving an empty
 * URL and false.
 */
class DialogFullScreenImage(private val imageUrl: String = "", private val isFromProfile: Boolean = false) :
    BaseBottomSheetDialogFragment<DialogFullScreenImageBinding>(), FullScreenImagePresenter {

    override fun getDialogFragmentId(): Int = R.layout.dialog_full_screen_image

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.presenter = this
        binding.imageUrl = imageUrl
        binding.isProfilePic = isFromProfile
    }

    override fun onCloseClick() {
        dismiss()
    }

    companion object {
        private val TAG = DialogFullScreenImage::class.java.simpleName
        fun show(imageUrl: String, isFromProfile: Boolean, fragmentManager: FragmentManager) {
            val sheet = DialogFullScreenImage(imageUrl, isFromProfile)
            sheet.show(fragmentManager, TAG)
        }
    }
}
