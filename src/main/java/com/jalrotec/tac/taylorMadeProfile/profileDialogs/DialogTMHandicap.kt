/*
 * Shows a dialog where the user picks a handicap range from a spinner and a handedness from two
 * radio buttons, then hands both back to the calling fragment. onViewCreated styles the views from
 * settings, fills the option list, wires the buttons, preselects any values passed to the
 * constructor and falls back to right-handed. The radio group listener mirrors the checked button
 * into each button's selected state, which Done later reads. Done delivers the choices through
 * targetFragment's onActivityResult as "handicapSize" and "handed" extras, both as display text.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.FragmentManager
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.DialogTmHandicapBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

/**
 * Dialog for choosing the handicap range and the handedness.
 */
class DialogTMHandicap(private val handicap: String? = null,private val handed:String? = null) : BaseDialogFragment<DialogTmHandicapBinding>() {

    /**
     * Index 0 holds the translated title as a placeholder prompt and indexes 1 to 7 hold the
     * ranges; the spinner adapter keeps this same list, so it must be filled before the adapter is
     * created.
     */
    private val listHandicapOptions = ArrayList<String>()

    override fun getDialogFragmentId() = R.layout.dialog_tm_handicap

    /**
     * Re-applies the logo's aspect ratio from a string resource to the top bar's constraints after
     * a rotation or other configuration change.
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
        // Reports the screen name on every resume, so it is reported again after the dialog
        // returns to the foreground.
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Handicap Type")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUIFromUISettings()
        // Must run before the adapter is built and before the passed handicap is looked up in the
        // list below.
        initList()

        // Close the Dialog
        binding.tvCancel.setOnClickListener { dismiss() }

        // Validate the data
        binding.tvDone.setOnClickListener {
            // Position 0 is the placeholder, so pressing Done without a range keeps the dialog
            // open and shows an error instead.
            if (validate()) {
                // Send handicap to the target fragment
                val intent = Intent()
                // Reads isSelected, not isChecked; the radio group listener keeps isSelected in
                // step with the checked button. The value sent is the translated label, so
                // receivers get display text.
                val rbSelected = if (binding.rbRightHanded.isSelected) getTranslatedValue("Right-handed")
                                    else getTranslatedValue("Left-handed")
                // A chosen range is sent as its text, for example "6-10"; position 0 maps to an
                // empty string.
                intent.putExtra("handicapSize", if (binding.etHandicap.selectedItemPosition != 0) binding.etHandicap.selectedItem.toString() else "")
                intent.putExtra("handed",rbSelected)
                // Without a target fragment the result goes nowhere, but the dialog still closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            } else TACDialog.showErrorDialog(mActivity, getTranslatedValue(getString(R.string.please_fill_all_details)))
        }

        // Spinner drop down elements
        binding.etHandicap.adapter = DialogTMHandicapAdapter(mActivity, R.layout.item_tm_handicap_option, listHandicapOptions)
        // Preselects by exact text match against the list, so the passed value must equal an entry
        // such as "11-15"; null or empty leaves the placeholder showing.
        if(handicap.isNullOrEmpty().not())binding.etHandicap.setSelection(listHandicapOptions.indexOf(handicap!!))

        // Radio Button checked changed listener
        binding.rgHandicap.setOnCheckedChangeListener { _, checkedId ->
            if(checkedId == binding.rbRightHanded.id){
                // Both flags are set in each branch, so exactly one button reports selected after
                // any change.
                binding.rbRightHanded.isSelected = true
                binding.rbLeftHanded.isSelected = false

            } else{
                binding.rbRightHanded.isSelected = false
                binding.rbLeftHanded.isSelected = true            }
        }

        // Check the RadioButton, Right-Handed is selected by default
        if(handed.isNullOrEmpty()){
            // The listener is attached above first, so these check calls also run it and set
            // isSelected before Done can read it.
            binding.rgHandicap.check(binding.rbRightHanded.id)
        }else{
            // Trimmed, case-insensitive match on the translated label: if it is "Right-handed",
            // the text " right-handed" matches, while any other non-empty text checks left-handed.
            if( handed.trim().equals(getTranslatedValue("Right-handed"),true)){
                binding.rgHandicap.check(binding.rbRightHanded.id)
            }else{
                binding.rgHandicap.check(binding.rbLeftHanded.id)
            }
        }


    }

    /**
     * Check whether the Handicap is selected or not
     */
    private fun validate() = binding.etHandicap.selectedItemPosition != 0


    /**
     * Sets the background color, logo image and fonts
     */
    private fun setUIFromUISettings() {
        // Background, logo and title size come from the app-wide UI settings; fonts come from the
        // host activity's profile settings below.
        val uiSettings = AppCore.getInstance().uiSettings
        val registrationPageInfo = uiSettings.registrationPage

        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))
        // An empty logo URL hides the logo view instead of loading it with Picasso.
        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
        else binding.ivLogo.visibility = View.GONE


        // The host is expected to be a HomeActivity; when it is null, or the settings or the key
        // are missing, the inline JSON fallbacks below apply.
        val accActivity = mActivity as HomeActivity?

        // Label Text Properties
        val label = accActivity?.mAppSettings?.getTmProfileRequiredFields()?.get("profile_label_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        // Only family and color are read from the label style; the title size comes from the
        // registration page settings instead.
        val labelFontFamily = label.getString("family")
        val labelFontColor = label.getString("color")

        // value font Properties
        val value = accActivity?.mAppSettings?.getTmProfileRequiredFields()?.get("profile_value_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        // This value style drives Cancel, Done and both radio buttons, with size applied in sp.
        val valueFontFamily = value.getString("family")
        val valueFontSize = value.getInt("size")
        val valueFontColor = value.getString("color")

        // Cancel button Fonts
        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(valueFontFamily, binding.tvCancel, binding.root.context)

        // Title Fonts
        binding.tvTitle.text = getTranslatedValue(getString(R.string.tm_handicap))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelFontColor))
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPageInfo.titleTextSize.toFloat())
        FontUtils.setCustomFont(labelFontFamily, binding.tvTitle, binding.root.context)

        // Done button Fonts
        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(valueFontFamily, binding.tvDone, binding.root.context)

        // Right-Handed Fonts

        binding.rbRightHanded.text = getTranslatedValue(getString(R.string.tm_handicap_right_handed))
        binding.rbRightHanded.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.rbRightHanded.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(valueFontFamily, binding.rbRightHanded, binding.root.context)
        // Below Lollipop the button tint goes through CompoundButtonCompat; from Lollipop on the
        // property is set directly, and either way the circle takes the value color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) CompoundButtonCompat.setButtonTintList(binding.rbRightHanded, ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor)))
        else binding.rbRightHanded.buttonTintList = ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor))

        // Left-Handed Fonts
        binding.rbLeftHanded.text =  getTranslatedValue(getString(R.string.tm_handicap_left_handed))
        binding.rbLeftHanded.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.rbLeftHanded.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(valueFontFamily, binding.rbLeftHanded, binding.root.context)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) CompoundButtonCompat.setButtonTintList(binding.rbLeftHanded, ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor)))
        else binding.rbLeftHanded.buttonTintList = ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor))

    }

    /**
     * Add Handicap option to the list
     */
    private fun initList() {
        // Index 0 is the translated title used as a prompt; validate and the adapter both treat
        // position 0 as no choice.
        listHandicapOptions.add(0, getTranslatedValue(getString(R.string.tm_handicap)))
        // The seven ranges follow in ascending order; their text is what Done sends back and what
        // a reopened dialog matches against.
        listHandicapOptions.add(1, "<0")
        listHandicapOptions.add(2, "0-5")
        listHandicapOptions.add(3, "6-10")
        listHandicapOptions.add(4, "11-15")
        listHandicapOptions.add(5, "16-20")
        listHandicapOptions.add(6, "21-25")
        listHandicapOptions.add(7, ">25")
    }

    companion object {

        private val TAG = DialogTMHandicap::class.java.simpleName

        /**
         * Creates and shows the dialog under the class-name tag and returns it; results reach a
         * caller only through targetFragment, which this method does not set.
         */
        fun showDialog(handicap: String?,handed: String? ,fragmentManager: FragmentManager): DialogTMHandicap {
            val fragment = DialogTMHandicap(handicap,handed)
            fragment.show(fragmentManager, TAG)
            return fragment
        }
    }

}
