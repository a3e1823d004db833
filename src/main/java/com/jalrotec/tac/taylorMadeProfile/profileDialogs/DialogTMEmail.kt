/*
 * A dialog where the user edits an email address; the string given to showDialog becomes the
 * prefilled text. On view creation it styles itself from AppCore UI settings and font JSON read
 * from the host HomeActivity, then fills the field. Done trims the input, rejects it if empty or
 * not a valid email, and otherwise hands it to the target fragment as the "Email" extra before
 * dismissing. Cancel only hides the keyboard and dismisses. A configuration change re-applies the
 * logo ratio.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.app.Activity
import android.content.Intent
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
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.DialogTmEmailBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

/**
 * The email argument is read only once, to prefill etEmail in onViewCreated.
 */
class DialogTMEmail(private val email: String? = null): BaseDialogFragment<DialogTmEmailBinding>() {
    companion object {
        private val TAG= DialogTMEmail::class.java.simpleName

        /**
         * Shows the dialog under TAG and returns that same instance to the caller.
         */
        fun showDialog(firstName: String?, fragmentManager: FragmentManager): DialogTMEmail {
            val fragment = DialogTMEmail(firstName)
            fragment.show(fragmentManager, TAG)
            return fragment
        }
    }

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_email
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Copies topBar's current constraints, re-reads logo_image_ratio for the new
        // configuration, applies it to ivLogo and writes the set back to topBar.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.topBar)
        constraintSet.setDimensionRatio(binding.ivLogo.id, getString(R.string.logo_image_ratio))
        constraintSet.applyTo(binding.topBar)
    }

    override fun onResume() {
        super.onResume()
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Edit Email")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUIFromUISettings()

        binding.tvCancel.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etEmail)
            dismiss()
        }

        binding.tvDone.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etEmail)

            // Whitespace-only input counts as empty. The error dialog is shown and this dialog
            // stays open.
            if (binding.etEmail.text!!.trim().isEmpty()) {
                val msg = getString(R.string.error_sign_up_email)
                TACDialog.showErrorDialog(mActivity, getTranslatedValue(msg))
                return@setOnClickListener
            }

            if (!CommonUtils.isValidEmailId(binding.etEmail.text!!.trim().toString())) {
                val msg = getString(R.string.error_sign_up_invalid_email)
                TACDialog.showErrorDialog(
                    mActivity,
                    getTranslatedValue(msg)
                )
                return@setOnClickListener
            }

            val returnIntent = Intent()
            returnIntent.putExtra("Email", binding.etEmail.text!!.trim().toString())
            // The result goes straight to the target's onActivityResult with RESULT_OK. With no
            // target fragment nothing is delivered, but the dialog still dismisses.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
            dismiss()
        }

        // A null email leaves the field blank.
        binding.etEmail.setText(email)


    }

    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings
        val registrationPage = uiSettings.registrationPage

        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(
            uiSettings.initialLoginRegistration.backgroundColor))

        // An empty logo URL hides the logo instead of loading it.
        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
            Picasso.get()
                .load(uiSettings.initialLoginRegistration.logoImage)
                .into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
        }

        // The label font comes from the host's "profile_label_font" entry. It falls back to the
        // inline JSON when the activity, its settings or that key is null. Only family and color
        // are used here; the title size comes from registrationPage.titleTextSize.
        val labelFont: JSONObject =
            ((mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject?) ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        val labelFamily = labelFont.getString("family")
        val labelColor = labelFont.getString("color")

        // The value font styles both Cancel and Done, with its size applied in sp, for example
        // 16sp by default.
        val valueFont =
            ((mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject?) ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        val valueFamily = valueFont.getString("family")
        val valueSize = valueFont.getInt("size")
        val valueColor = valueFont.getString("color")

        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(valueColor))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize.toFloat())
        FontUtils.setCustomFont(valueFamily, binding.tvCancel, binding.root.context)

        binding.tvTitle.text = getTranslatedValue(getString(R.string.hint_email))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelColor))
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
        FontUtils.setCustomFont(labelFamily, binding.tvTitle, binding.root.context)

        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(valueColor))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize.toFloat())
        FontUtils.setCustomFont(valueFamily, binding.tvDone, binding.root.context)

        // The hint uses the same translated string as the title.
        binding.etEmail.setHint(getTranslatedValue(getString(R.string.hint_email)))
    }
}
