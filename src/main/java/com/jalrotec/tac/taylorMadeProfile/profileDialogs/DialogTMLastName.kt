/*
 * A dialog for editing a last name: it opens pre-filled with the value passed to showDialog,
 * styles itself from the app's UI settings and profile font settings, and on Done hands the typed
 * text back to its target fragment. onViewCreated styles the views first, then wires Cancel and
 * Done, and finally fills the field. Cancel closes the dialog without reporting anything. Done
 * reports RESULT_OK with the text under the extra key "Last Name".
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
import com.jalrotec.tac.databinding.DialogTmLastNameBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

class DialogTMLastName(private val lastName: String? = null) : BaseDialogFragment<DialogTmLastNameBinding>() {
    companion object {
        private val TAG = DialogTMLastName::class.java.simpleName

        /**
         * Shows a new instance under the class-name tag and returns it, so the caller can keep
         * working with the same dialog object.
         */
        fun showDialog(lastName: String?, fragmentManager: FragmentManager): DialogTMLastName {
            val dialog = DialogTMLastName(lastName)
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_last_name
    }

    /**
     * Clones the top bar's constraints, replaces only the logo's dimension ratio, and applies them
     * back. The ratio string is read again after the change, so a configuration-specific resource
     * value takes effect.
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
        // Runs on every resume, so the screen name is reported again each time the dialog comes
        // back to the foreground.
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Last Name")
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUIFromUISettings()

        // Both buttons hide the keyboard tied to the text field before dismissing.
        binding.tvCancel.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etLastName)
            dismiss()
        }
        binding.tvDone.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etLastName)

            val intent = Intent()
            intent.putExtra("Last Name", binding.etLastName.text.toString())
            // The result is delivered by calling the target's onActivityResult directly. With no
            // target fragment, the text is dropped but the dialog still closes.
            if (targetFragment != null) {
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    intent
                )
            }
            dismiss()
        }

        // Filled last, after styling; a null name leaves the field empty.
        binding.etLastName.setText(lastName)
    }

    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings
        val registrationPage = uiSettings.registrationPage
        // Screen background and logo come from the login/registration settings. An empty logo URL
        // hides the logo with GONE, so it takes no space in the top bar.
        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))

        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
            Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
        }

        // mActivity must be a HomeActivity or null, because a different type fails the cast. If
        // any link in the settings chain is null, this built-in style is used instead: 16 sp,
        // white label, #009de1 values. A missing key in the object makes getString or getInt
        // throw.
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
        binding.tvTitle.text = getTranslatedValue(getString(R.string.hint_last_name))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelColor))
        // The title ignores the label font's size and uses the registration page's title size;
        // only the label's family and color are applied.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
        FontUtils.setCustomFont(labelFont, binding.tvTitle, binding.root.context)
        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(valueColor))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize.toFloat())
        FontUtils.setCustomFont(valueFont, binding.tvDone, binding.root.context)
        binding.etLastName.hint = getTranslatedValue(getString(R.string.hint_last_name))
    }
}
