package com.jalrotec.tac.baseClasses

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrotec.tac.app.CoreApplication

abstract class BaseBottomSheetDialogFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {
    /**
     * Not assigned in this class. A subclass must set it before it is read, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var mActivity: Activity

    protected lateinit var binding: T


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate your layout using data binding and store it in binding
        binding = DataBindingUtil.inflate(inflater, getDialogFragmentId(), container, false)
        return binding.root
    }

    /**
     * Each subclass implements this to specify which layout resource should be inflated
     *
     * @return The layout resource ID
     */
    abstract fun getDialogFragmentId(): Int

    // Shows the sheet fully expanded at full height
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
            ?: // Without a context, fall back to a plain dialog built from requireContext()
            return BottomSheetDialog(requireContext(), theme)

        val dialog = BottomSheetDialog(context, theme)
        // Sizing waits for the show callback, when the sheet container can be looked up.
        dialog.setOnShowListener { dialogInterface -> 
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // R here is the Material library's R, so this finds the sheet container that
            // BottomSheetDialog creates. If it is absent, the dialog keeps its default size and
            // state.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Set the height of the dialog to fill the screen
                setupFullHeight(bottomSheet)
                // Expand the dialog
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Ensure that the dialog does not collapse when dragged down
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    /**
     * Reassigning layoutParams makes the new MATCH_PARENT height take effect on the next layout
     * pass.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    fun getTranslatedValue(term: String): String {
        return CoreApplication.getInstance()?.getTranslatedValue(term).toString()
    }
}
