/*
 * Shows a three-option sheet for a profile picture: open it full screen, start picking a new
 * picture, or cancel. Each option dismisses the sheet after it acts. The currentUser flag is
 * handed to the layout binding, which decides how the options appear.
 */
package com.jalrotec.tac.plugin.chat.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.jalrotec.tac.R
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.databinding.DialogViewProfilePictureBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.plugin.chat.ui.showImage.DialogFullScreenImage
import com.jalrotec.tac.utils.FileSelectionUtils

class DialogViewProfilePicture
/**
 * Both parameters have defaults, so a recreated dialog has an empty picture path and currentUser
 * set to false.
 */
internal constructor(private val profilePic: String = "", private val currentUser: Boolean = false) : BaseDialogFragment<DialogViewProfilePictureBinding>() {

    companion object {
        private val TAG = DialogViewProfilePicture::class.java.simpleName

        fun show(profilePic: String, isCurrentUser: Boolean, fragmentManager: FragmentManager) {
            val dialog = DialogViewProfilePicture(profilePic, isCurrentUser)
            dialog.show(fragmentManager, TAG)
        }
    }

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_view_profile_picture
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
        Set the different button text
         */
        binding.tvViewProfilePic.text = getTranslatedValue(getString(R.string.view_profile_picture))
        binding.tvUpdateProfilePic.text = getTranslatedValue(getString(R.string.update_profile_picture))
        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        // Sets the binding variable that the layout reads. The effect of this value is defined in
        // the layout, not here.
        binding.currentUser = currentUser

        /*
        Set different button on click listener
         */
        binding.tvViewProfilePic.setOnClickListener {
            // Opens the full-screen viewer through this dialog's fragment manager. If that manager
            // is null, nothing opens, but the sheet still dismisses.
            fragmentManager?.let { it1 -> DialogFullScreenImage.show(profilePic, true, it1) }
            dismiss()
        }

        binding.tvUpdateProfilePic.setOnClickListener {
            // The nullable cast lets a detached dialog skip the permission request and just
            // dismiss.
            val activity = activity as HomeActivity?
            if (activity != null) {
                FileSelectionUtils.askForPermission(activity, false)
            }
            dismiss()
        }

        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
