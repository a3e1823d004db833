/*
 * A dialog for editing a mobile number: it opens pre-filled with the value passed to showDialog
 * and styles itself from UI settings and profile font settings. Done returns the entered text to
 * the target fragment under the extra key "Mobile"; Cancel only closes. Setup order in
 * onViewCreated is styling, then the click listeners, then the initial text. The text is passed
 * back as typed, with no formatting or validation.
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
import com.jalrotec.tac.databinding.DialogTmMobileBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

class DialogTMMobile(private val mobile : String? = null) : BaseDialogFragment<DialogTmMobileBinding>() {
    companion object {
        private val TAG = DialogTMMobile::class.java.simpleName

        /**
         * Creates and shows the dialog under its class-name tag, then returns the instance to the
         * caller.
         */
        fun showDialog(mobile : String?, fragmentManager : FragmentManager): DialogTMMobile {
            val dialog = DialogTMMobile(mobile)
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_mobile
    }

    /**
     * Re-applies the logo's dimension ratio to the top bar after a configuration change, keeping
     * the bar's other constraints as cloned.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val set = ConstraintSet()
        set.clone(binding.topBar)
        set.setDimensionRatio(binding.ivLogo.id, getString(R.string.logo_image_ratio))
        set.applyTo(binding.topBar)
    }

    override fun onResume() {
        super.onResume()
        // Reported on each resume, not only on first display.
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Mobile Number")
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUIFromUISettings()

        // Hides the keyboard for the mobile field, then closes without sending a result.
        binding.tvCancel.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etMobile)
            dismiss()
        }
        binding.tvDone.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etMobile)
            val intent = Intent()
            intent.putExtra("Mobile", binding.etMobile.text.toString())
            // Without a target fragment, nothing receives the number, although the dialog is still
            // dismissed.
            if (targetFragment != null) {
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            }
            dismiss()
        }
        // Pre-fills the field after styling; a null mobile shows an empty field.
        binding.etMobile.setText(mobile)
    }

    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings
        val registrationPage = uiSettings.registrationPage
        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))

        // If the logo URL is empty, the logo view is removed from the layout; otherwise Picasso
        // loads the image into it.
        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
            Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
        }

        // Looks up the label and value styles in the HomeActivity's profile settings. The JSON
        // fallback applies only when the lookup yields null. Example: with no settings, Cancel and
        // Done get 16 sp text in #009de1.
        val settingsLabelFont = (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject? ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        val labelFont = settingsLabelFont.getString("family")
        val labelColor = settingsLabelFont.getString("color")
        val settingsValueFont = (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject? ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        val valueFont = settingsValueFont.getString("family")
        val valueSize = settingsValueFont.getInt("size")
        val valueColor = settingsValueFont.getString("color")

        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(valueColor))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize.toFloat())
        FontUtils.setCustomFont(valueFont, binding.tvCancel, binding.root.context)
        binding.tvTitle.text = getTranslatedValue(getString(R.string.tm_mobile))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelColor))
        // The label size is read nowhere; the title size comes from the registration page
        // settings.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
        FontUtils.setCustomFont(labelFont, binding.tvTitle, binding.root.context)
        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(valueColor))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize.toFloat())
        FontUtils.setCustomFont(valueFont, binding.tvDone, binding.root.context)
        // The hint and the title use the same translated string.
        binding.etMobile.hint = getTranslatedValue(getString(R.string.tm_mobile))
    }
}
