/*
 * Shows a dialog where the user enters or edits a shipping address and sends the values back to a
 * target fragment. `showDialog` builds it with optional prefilled street, city, state and zip
 * values. `onViewCreated` styles the views from the app's UI settings and the host
 * `HomeActivity`'s profile font settings, then fills the fields. Cancel hides the keyboard and
 * dismisses. Done hides the keyboard, checks that street, city and zip are not blank, and returns
 * all four values through `onActivityResult` with `RESULT_OK`. The host activity must be a
 * `HomeActivity`, because both buttons cast `mActivity` to it.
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
import com.jalrotec.tac.databinding.DialogTmShippingAddressBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.model.RegistrationPage
import com.jalrotec.tac.model.UiSettings
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

/**
 * The four constructor values only prefill the edit texts; they are read once, in `onViewCreated`.
 */
class DialogTMShippingAddress(private val street: String? = null, private val city: String? = null, private val state: String? = null, private val zipCode: String? = null) : BaseDialogFragment<DialogTmShippingAddressBinding>() {
    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_shipping_address
    }

    /**
     * Clones the top bar's current constraints, changes only the logo's dimension ratio to the
     * `logo_image_ratio` resource value for the new configuration, and applies the set back, so
     * all other constraints stay as they were.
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
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Shipping Address")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUIFromUISettings()

        binding.tvCancel.setOnClickListener {
            //hide keyboard first
            CommonUtils.hideKeyboardFrom(mActivity as HomeActivity, (mActivity as HomeActivity).currentFocus)
            dismiss()
        }

        binding.tvDone.setOnClickListener {
            //hide keyboard first
            CommonUtils.hideKeyboardFrom(mActivity as HomeActivity, (mActivity as HomeActivity).currentFocus)
            // If validation fails, a translated error dialog is shown and this dialog stays open
            // with the user's input intact.
            if (validate()) {
                val intent = Intent()
                // The receiver must read these exact keys, including the space in "Zip code".
                // State is sent even when empty, because it is not validated.
                intent.putExtra("Street", binding.etStreet.text.toString())
                intent.putExtra("City", binding.etCity.text.toString())
                intent.putExtra("State", binding.etState.text.toString())
                intent.putExtra("Zip code", binding.etZipCode.text.toString())
                // When no target fragment is set, nothing receives the values, but the dialog is
                // still dismissed.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            } else {
                TACDialog.showErrorDialog(mActivity, getTranslatedValue(mActivity.getString(R.string.please_fill_all_details)))
            }
        }

        // This runs after styling; a null prefill value leaves the field empty so only the hint
        // shows.
        binding.etStreet.setText(street)
        binding.etCity.setText(city)
        binding.etState.setText(state)
        binding.etZipCode.setText(zipCode)
    }

    /**
     * Only street, city and zip are required, and whitespace-only text counts as empty. For
     * example, street "Main", city "  ", zip "123" trims city to "" and returns false.
     */
    private fun validate(): Boolean {
        if (binding.etStreet.text.trim().toString().isNotEmpty()) {
            if (binding.etCity.text.trim().toString().isNotEmpty()) {
                if (binding.etZipCode.text.trim().toString().isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    private fun setUIFromUISettings() {

        val uiSettings: UiSettings = AppCore.getInstance().uiSettings
        val registrationPage: RegistrationPage = uiSettings.getRegistrationPage()

        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.getInitialLoginRegistration().backgroundColor))
        // An empty logo URL hides the logo; any other value is loaded into it with Picasso.
        if (uiSettings.getInitialLoginRegistration().logoImage.isNotEmpty().not()) {
            binding.ivLogo.visibility = View.GONE
        } else {
            Picasso.get().load(uiSettings.getInitialLoginRegistration().logoImage).into(binding.ivLogo)
        }

        // Font & Color for labels
        val tmProfileRequiredFields = (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields
        // The built-in default JSON is used when the activity, its settings, the field map or the
        // key is null. Only the family and color are read; the title's size comes from
        // `registrationPage.titleTextSize`.
        val label = tmProfileRequiredFields?.get("profile_label_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        val labelFont = label.getString("family")
        val labelColor = label.getString("color")

        // Font & Color for values
        val value = (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font")
                as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        // The value style sets font, size and color for both Cancel and Done. The label style is
        // used only for the title.
        val valueFont = value.getString("family")
        val valueSize = value.getInt("size")
        val valueColor = value.getString("color")

        // Every visible string and hint goes through `getTranslatedValue`, with the string
        // resource as the source text.
        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(valueColor))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize.toFloat())
        FontUtils.setCustomFont(valueFont, binding.tvCancel, binding.root.context)

        binding.tvTitle.text = getTranslatedValue(getString(R.string.tm_shipping_address))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelColor))
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
        FontUtils.setCustomFont(labelFont, binding.tvTitle, binding.root.context)

        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(valueColor))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize.toFloat())
        FontUtils.setCustomFont(valueFont, binding.tvDone, binding.root.context)

        binding.etStreet.hint = getTranslatedValue(getString(R.string.hint_tm_street))
        binding.etCity.hint = getTranslatedValue(getString(R.string.tm_city))
        binding.etState.hint = getTranslatedValue(getString(R.string.hint_tm_state))
        binding.etZipCode.hint = getTranslatedValue(getString(R.string.tm_postal_code))

    }

    companion object {
        private val TAG = DialogTMShippingAddress::class.java.simpleName
        /**
         * Creates the dialog, shows it under the class-name tag, and returns it so the caller can
         * keep a reference.
         */
        fun showDialog(street: String?,
                       city: String?,
                       state: String?,
                       zipCode: String?,
                       fragmentManager: FragmentManager): DialogTMShippingAddress {
            val dialog = DialogTMShippingAddress(street, city, state, zipCode)
            dialog.show(fragmentManager, TAG)
            return dialog
        }

    }
}
