package com.jalrotec.tac.plugin.chat.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.jalrotec.tac.R
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.databinding.DialogViewProfileBinding

/**
 * Two-choice dialog. "View profile" hands groupUserId and isGroup to the presenter, and cancel
 * just closes. A dialog the system recreates has no presenter, so "View profile" only closes it.
 */
class DialogViewProfile internal constructor(private val groupUserId: Int = 0, private val isGroup: Boolean = false, private val dialogViewProfilePresenter: DialogViewProfilePresenter? = null) : BaseDialogFragment<DialogViewProfileBinding>() {

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_view_profile
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
            Set the different button text
         */
        binding.tvViewProfile.text = getTranslatedValue(getString(R.string.view_profile))
        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))

        binding.tvViewProfile.setOnClickListener{
            // The presenter is called before dismiss, while this dialog is still attached.
            dialogViewProfilePresenter?.onViewProfileClick(groupUserId, isGroup)
            dismiss()
        }
        binding.tvCancel.setOnClickListener{
            dismiss()
        }

    }

    companion object {
        private const val TAG = "DialogViewProfile"
        /**
         * The dialog instance is not returned to the caller.
         */
        fun show(groupUserId: Int, isGroup: Boolean, dialogViewProfilePresenter: DialogViewProfilePresenter, fragmentManager: FragmentManager) {
            val dialog = DialogViewProfile(groupUserId, isGroup, dialogViewProfilePresenter)
            dialog.show(fragmentManager, TAG)
        }
    }
}
