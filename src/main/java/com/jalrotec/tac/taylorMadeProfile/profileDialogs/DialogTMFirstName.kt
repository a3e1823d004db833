/*
 * Shows an editable first-name dialog and returns the typed value to its target fragment.
 * showDialog builds it with an optional starting name and shows it under the class-name tag. When
 * the view is created, setUIFromUISettings styles the background, logo, buttons and title from the
 * global UI settings and from font JSON read through the activity, and then the starting name is
 * put into the field. Done sends the text back through the target fragment's onActivityResult with
 * RESULT_OK and dismisses. Cancel dismisses with no result. Both buttons hide the keyboard first.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.databinding.DialogTmFirstNameBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import android.content.Intent
import org.json.JSONObject

class DialogTMFirstName(private val firstName: String? = null) : BaseDialogFragment<DialogTmFirstNameBinding>() {

    companion object {
        private val TAG = DialogTMFirstName::class.java.simpleName
        /**
         * Returns the dialog that is already showing, so the caller can keep a reference to it.
         */
        fun showDialog(firstName: String?, fragmentManager: FragmentManager): DialogTMFirstName {
            val dialog = DialogTMFirstName(firstName)
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_first_name
    }

    /**
     * getString reads from the new configuration, so a logo ratio defined per configuration is
     * applied again here without recreating the view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.topBar)
        constraintSet.setDimensionRatio(binding.ivLogo.id, getString(R.string.logo_image_ratio))
        constraintSet.applyTo(binding.topBar)
    }

    override fun onResume() {
        super.onResume()
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select First Name")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUIFromUISettings()
        binding.tvCancel.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etFirstName)
            dismiss()
        }
        binding.tvDone.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etFirstName)
            val data = Intent()
            // The receiving fragment must read this exact extra key. An empty field is sent as an
            // empty string, not as null.
            data.putExtra("First Name", binding.etFirstName.text.toString())
            // If no target fragment is set, nothing is delivered, but the dialog is still
            // dismissed.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            dismiss()
        }
        // A null firstName leaves the field empty and shows the hint.
        binding.etFirstName.setText(firstName)
    }

    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings
        val registrationPage = uiSettings.registrationPage

        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))
        // An empty logo URL hides the logo view instead of loading an image.
        if (uiSettings.initialLoginRegistration.logoImage.length > 0) {
            Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
        }

        // Each font object falls back to the inline JSON defaults when the activity, its settings
        // or the entry is null. The label size is never read, because the title takes its size
        // from registrationPage.titleTextSize.
        val mHomeActivity = mActivity as HomeActivity?
        val labelFontSettings = mHomeActivity?.mAppSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject? ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        val labelFontFamily = labelFontSettings.getString("family")
        val labelFontColor = labelFontSettings.getString("color")
        val valueFontSettings = mHomeActivity?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject? ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        val valueFontFamily = valueFontSettings.getString("family")
        val valueFontSize = valueFontSettings.getInt("size")
        val valueFontColor = valueFontSettings.getString("color")

        // Cancel and Done share the value font family, colour and size, while the title uses the
        // label font.
        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(valueFontFamily, binding.tvCancel, binding.root.context)

        binding.tvTitle.text = getTranslatedValue(getString(R.string.hint_first_name))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelFontColor))
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
        FontUtils.setCustomFont(labelFontFamily, binding.tvTitle, binding.root.context)

        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(valueFontFamily, binding.tvDone, binding.root.context)
        binding.etFirstName.hint = getTranslatedValue(getString(R.string.hint_first_name))
    }

}
