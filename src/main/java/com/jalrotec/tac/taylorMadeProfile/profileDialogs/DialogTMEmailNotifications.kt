/*
 * Shows a Yes/No dialog for email notifications, styled from the app's UI settings, and reports
 * the choice back to the fragment that opened it. Callers go through showDialog, which passes in
 * the current value. onViewCreated styles the views, wires Cancel and Done, and preselects a radio
 * button. The radio group's listener copies the checked button into the buttons' isSelected flags.
 * Done reads those flags, puts the translated answer in an Intent and calls the target fragment's
 * onActivityResult with RESULT_OK. Cancel only dismisses, so no result is sent.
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
import com.jalrotec.tac.databinding.DialogTmEmailNotificationsBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

/**
 * emailNotification is the current setting as text. It is compared with the translated Yes string,
 * not read as a boolean. If the fragment is rebuilt through the no-argument constructor, the value
 * is null and No is preselected.
 */
class DialogTMEmailNotifications(private val emailNotification: String? = null) :
        BaseDialogFragment<DialogTmEmailNotificationsBinding>() {

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_email_notifications
    }

    /**
     * The logo's aspect ratio comes from a string resource, which can differ between
     * configurations. It is set again on every configuration change so the top bar matches the new
     * one.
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

        CoreApplication.instance?.trackScreenName(mActivity, "Email Notifications")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Styling runs before the listeners are attached, so translated texts and colours are in
        // place before any preselection happens.
        setUIFromUISettings()
        binding.tvCancel.setOnClickListener { dismiss() }

        binding.tvDone.setOnClickListener {

            val intent = Intent()
            val value: String

            // Done reads isSelected rather than isChecked. Only the radio group's listener sets
            // that flag, so the listener has to be attached before the preselection below.
            // Otherwise Yes would never be selected and Done would always send No.
            if (binding.rbYes.isSelected)
                value = getTranslatedValue(getString(R.string.yes))
            else
                value = getTranslatedValue(getString(R.string.no))
            // The extra key must match what the target fragment reads. The value is the translated
            // text, for example the localized Yes, not a fixed token.
            intent.putExtra("Email Notifications", value)

            // If no target fragment was set, no result is delivered, but the dialog is still
            // dismissed.
            val targetFragment = targetFragment

            // Add result back to the original calling fragment
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)

            // Dismiss the fragment
            dismiss()
        }

        binding.rgEmailNotifications.setOnCheckedChangeListener { _, i ->
            if (i == binding.rbYes.id) {
                binding.rbYes.isSelected = true
                binding.rbNo.isSelected = false
            } else {
                binding.rbYes.isSelected = false
                binding.rbNo.isSelected = true
            }
        }

        // A null or empty value preselects No. Matching Yes ignores case, so "YES" matches a
        // translated "Yes". Any other text also falls back to No.
        if (emailNotification.isNullOrEmpty())
            binding.rgEmailNotifications.check(binding.rbNo.id)
        else {
            if (emailNotification.equals(getTranslatedValue(getString(R.string.yes)), ignoreCase = true))
                binding.rgEmailNotifications.check(binding.rbYes.id)
            else
                binding.rgEmailNotifications.check(binding.rbNo.id)
        }
    }

    private fun setUIFromUISettings() {

        // The background colour and logo come from initialLoginRegistration. The title text size
        // comes from registrationPage.
        val uiSettings = AppCore.getInstance().uiSettings
        val registrationPage = uiSettings.registrationPage

        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))

        // An empty logo URL hides the image view instead of leaving an empty slot.
        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
            Picasso.get()
                    .load(uiSettings.initialLoginRegistration.logoImage)
                    .into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
        }

        // Fonts are read from the home activity's tmProfileRequiredFields. If the activity, its
        // settings or the entry is missing, the hard-coded JSON default is used instead.
        val mActivityHome = mActivity as HomeActivity?

        val profileTextLabelFont = mActivityHome?.mAppSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")

        // The label font's size is never read. Its family and colour apply to the title and info
        // text, while the title's size comes from registrationPage.
        val tvLabelFamily = profileTextLabelFont.getString("family")
        val tvLabelColor = profileTextLabelFont.getString("color")

        val profileTextValueFont = mActivityHome?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")

        // The value font, including its size, styles Cancel, Done and both radio buttons.
        val tvValueFamily = profileTextValueFont.getString("family")
        val tvValueSize = profileTextValueFont.getInt("size")
        val tvValueColor = profileTextValueFont.getString("color")


        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(tvValueColor))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvValueSize.toFloat())
        FontUtils.setCustomFont(tvValueFamily, binding.tvCancel, binding.root.context)

        binding.tvTitle.text = getTranslatedValue(getString(R.string.tm_email_notifications))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(tvLabelColor))
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
        FontUtils.setCustomFont(tvLabelFamily, binding.tvTitle, binding.root.context)

        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(tvValueColor))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvValueSize.toFloat())
        FontUtils.setCustomFont(tvValueFamily, binding.tvDone, binding.root.context)

        binding.rbYes.text = getTranslatedValue(getString(R.string.yes))
        binding.rbYes.setTextColor(ColorUtils.parseColor(tvValueColor))
        binding.rbYes.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvValueSize.toFloat())
        FontUtils.setCustomFont(tvValueFamily, binding.rbYes, binding.root.context)

        // Below Lollipop the button tint is set through CompoundButtonCompat, because the
        // buttonTintList property is only available from that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CompoundButtonCompat.setButtonTintList(binding.rbYes, ColorStateList.valueOf(ColorUtils.parseColor(tvValueColor)))
        } else {
            binding.rbYes.buttonTintList = ColorStateList.valueOf(ColorUtils.parseColor(tvValueColor))
        }

        binding.rbNo.text = getTranslatedValue(getString(R.string.no))
        binding.rbNo.setTextColor(ColorUtils.parseColor(tvValueColor))
        binding.rbNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvValueSize.toFloat())
        FontUtils.setCustomFont(tvValueFamily, binding.rbNo, binding.root.context)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CompoundButtonCompat.setButtonTintList(binding.rbNo, ColorStateList.valueOf(ColorUtils.parseColor(tvValueColor)))
        } else {
            binding.rbNo.buttonTintList = ColorStateList.valueOf(ColorUtils.parseColor(tvValueColor))
        }

        // No text size is set here, so the info text keeps its size from the layout.
        binding.tvEmailNotificationInfo.text = getTranslatedValue(getString(R.string.tm_email_notification_info))
        binding.tvEmailNotificationInfo.setTextColor(ColorUtils.parseColor(tvLabelColor))
        FontUtils.setCustomFont(tvLabelFamily, binding.tvEmailNotificationInfo, binding.root.context)
    }

    companion object {

        /**
         * The class's simple name is used as the fragment tag when the dialog is shown.
         */
        private val TAG = DialogTMEmailNotifications::class.java.simpleName

        /**
         * Method to build a new dialog, show it and return it
         */
        fun showDialog(emailNotification: String?, fragmentManager: FragmentManager): DialogTMEmailNotifications {
            val dialogFragmentTMEmailNotifications = DialogTMEmailNotifications(emailNotification)
            dialogFragmentTMEmailNotifications.show(fragmentManager, TAG)
            return dialogFragmentTMEmailNotifications
        }
    }
}
