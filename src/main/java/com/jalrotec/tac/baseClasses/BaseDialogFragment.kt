/*
 * Base class for full-screen data-binding dialogs. Each subclass supplies a layout id. onAttach
 * stores the activity, onCreate applies the full-screen style, onCreateView inflates the layout
 * into binding, and onStart stretches the window and adds the slide animation. On a configuration
 * change it reapplies the logo's aspect ratio inside the top bar, for layouts that have one.
 */
package com.jalrotec.tac.baseClasses

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.jalrotec.tac.R
import com.jalrotec.tac.app.CoreApplication

abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment() {
    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity

    /**
     * Set in onCreateView. onConfigurationChanged depends on it, so it must not run before the
     * view exists.
     */
    protected lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate your layout using data binding and store it in binding
        binding = DataBindingUtil.inflate(inflater, getDialogFragmentId(), container, false)
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val constraintLayout = binding.root.findViewById<ConstraintLayout>(R.id.topBar)

        if (constraintLayout != null) {
            val constraintSet = ConstraintSet()
            // Cloning copies the current constraints, so only the logo's dimension ratio changes.
            // The ratio string is read again under the new configuration. Layouts without topBar
            // or ivLogo are left as they are.
            constraintSet.clone(constraintLayout)

            val imageView = binding.root.findViewById<ImageView>(R.id.ivLogo)
            if (imageView != null) {
                constraintSet.setDimensionRatio(imageView.id, getString(R.string.logo_image_ratio))
            }

            constraintSet.applyTo(constraintLayout)
        }
    }


    /**
     * Each subclass implements this to specify which layout resource should be inflated
     *
     * @return The layout resource ID
     */
    abstract fun getDialogFragmentId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        // dialog is null when the fragment is not shown as a dialog, and then the window setup is
        // skipped.
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            dialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    fun getTranslatedValue(term: String): String {
        return CoreApplication.getInstance()?.getTranslatedValue(term).toString()
    }

}
