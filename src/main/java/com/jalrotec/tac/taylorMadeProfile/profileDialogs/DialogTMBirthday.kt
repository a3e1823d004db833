/*
 * Shows a birthday picker dialog and hands the date back only if it gives an age of at least 13.
 * Tapping the text field opens a DatePickerDialog seeded from the field's current date; picking a
 * date fills the field and caches the computed age. Done uses that cached age, or parses the field
 * text if nothing was picked. On success it sends the text to the target fragment's
 * onActivityResult under the "Birthday" extra. Colours, fonts and labels come from AppCore UI
 * settings and the host HomeActivity's profile settings.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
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
import com.jalrotec.tac.databinding.DialogTmBirthdayBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils

import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class DialogTMBirthday(private val birthday: String? = null) : BaseDialogFragment<DialogTmBirthdayBinding>() {

    /**
     * Shared by the field's click handler and the picker callback: it is seeded before the picker
     * opens, then takes the picked year, month and day.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Null until a date is picked in this dialog, so Done can tell whether it must parse the field
     * text instead.
     */
    private var age: Int? = null

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_birthday
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val set = ConstraintSet()
        // Reads the logo ratio from resources again after a configuration change and applies it to
        // the top bar's constraints.
        set.clone(binding.topBar)
        set.setDimensionRatio(binding.ivLogo.id, getString(R.string.logo_image_ratio))
        set.applyTo(binding.topBar)
    }

    override fun onResume() {
        super.onResume()
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Birthdate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUIFromUISettings()

        binding.tvCancel.setOnClickListener{
            CommonUtils.hideKeyboardFrom(mActivity, binding.etBirthday)
            dismiss()
        }

        binding.tvDone.setOnClickListener{
            if(age == null){
                // Reached when no date was picked here, as with a prefilled birthday. Text that
                // getDateToMilliSecond turns into null leaves age null, which the check below
                // treats as an error.
                val dateToMilliSecond = CommonUtils.getDateToMilliSecond(binding.etBirthday.text.toString())
                age = if(dateToMilliSecond == null) null else getAge(dateToMilliSecond)
            }
            // An age under 13, or no date at all, shows an error and leaves the dialog open.
            if (age == null || age!! < 13) {
                val string1 = getString(R.string.birthday_error)
                TACDialog.showErrorDialog(mActivity, getTranslatedValue(string1))
            } else {
                CommonUtils.hideKeyboardFrom(mActivity, binding.etBirthday)
                val output = Intent()
                output.putExtra("Birthday",binding.etBirthday.getText().toString())
                // With no target fragment set, the result is dropped but the dialog still closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, output)
                dismiss()
            }
        }


        binding.etBirthday.setOnClickListener{
            // The app's language becomes the default locale before the picker is built. Below API
            // 21, where forLanguageTag is unavailable, English is used.
            Locale.setDefault(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Locale.forLanguageTag(AppCore.getInstance().languageCode) else Locale.ENGLISH)
            CommonUtils.hideKeyboardFrom(mActivity, binding.etBirthday)
            // A non-blank field seeds the picker with its date; an empty one starts at today.
            if (binding.etBirthday.getText().trim().length > 0)
                calendar.time = CommonUtils.getDateFromString(binding.etBirthday.getText().toString())
            else
                calendar.time = Date()

            val datePickerDialog =
                DatePickerDialog(mActivity, AlertDialog.THEME_HOLO_DARK, DatePickerDialog.OnDateSetListener { _, i, i1, i2 ->
                    calendar.set(Calendar.YEAR, i)
                    calendar.set(Calendar.MONTH, i1)
                    calendar.set(Calendar.DAY_OF_MONTH, i2)

                    // Age is cached here so Done need not parse the displayed text back.
                    age = getAge(calendar.timeInMillis)

                    binding.etBirthday.setText(CommonUtils.getMilliSecondToDate(calendar.timeInMillis))
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

            // Future dates cannot be picked.
            datePickerDialog.datePicker.maxDate = Date().time
            datePickerDialog.show()
        }

        if (birthday != null && birthday.length != 0) {
            // The stored birthday is reformatted for the current language before it is shown.
            binding.etBirthday.setText(CommonUtils.showDateByLanguage(AppCore.getInstance().languageCode, birthday))
        }
    }

    /**
     * Subtracts the birth year from the current year, then takes one off if this year's birthday
     * has not come yet: a birth month later than today's, or the same month with a later day. For
     * example, a birth year 14 years back with a month after the current one gives 14 − 1 = 13.
     */
    private fun getAge(selectedMilli: Long): Int {
        val dob = Date(selectedMilli)

        val cal = Calendar.getInstance()
        cal.time = dob
        val year = cal.get(Calendar.YEAR)

        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - year
        if (today.get(Calendar.MONTH) < cal.get(Calendar.MONTH))
            age--
        else if (today.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH))
            age--
        Log.d("Age", "Age in years = $age")
        return age
    }

    private fun setUIFromUISettings() {
        val appUISettings = AppCore.getInstance().uiSettings
        val registrationPage = appUISettings.registrationPage

        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(appUISettings.initialLoginRegistration.backgroundColor))
        // An empty logo URL hides the logo instead of leaving an empty image area.
        if (appUISettings.initialLoginRegistration.logoImage.isNotEmpty())
            Picasso.get().load(appUISettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
        else binding.ivLogo.visibility = View.GONE


        var jsonObject: JSONObject?
        jsonObject = (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject?
        if(jsonObject == null)
             jsonObject = JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        val fontNameTitlesTFacebook = jsonObject.getString("family")
        val fontColorTitlesT = jsonObject.getString("color")

        // The value font's family, size and colour style Cancel and Done. The title takes its size
        // from registrationPage.titleTextSize and never reads the label font's size.
        jsonObject =
            (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject?
        if (jsonObject == null)
            jsonObject = JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        val fontNameValuesT = jsonObject.getString("family")
        val fontSizeValuesT = jsonObject.getInt("size")
        val fontColorValuesT = jsonObject.getString("color")

        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(fontColorValuesT))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValuesT.toFloat())
        FontUtils.setCustomFont(fontNameValuesT, binding.tvCancel, binding.getRoot().context)

        binding.tvTitle.text = getTranslatedValue(getString(R.string.tm_birthday))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(fontColorTitlesT))
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
        FontUtils.setCustomFont(fontNameTitlesTFacebook, binding.tvTitle, binding.getRoot().getContext())

        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(fontColorValuesT))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValuesT.toFloat())
        FontUtils.setCustomFont(fontNameValuesT, binding.tvDone, binding.getRoot().getContext())

        binding.etBirthday.hint = getTranslatedValue(getString(R.string.tm_birthday))
    }

    companion object {

        private val TAG = DialogTMBirthday::class.java.simpleName

        /**
         * Shows the dialog under the class-name tag and returns it. A target fragment must be set
         * on it for Done to deliver the birthday.
         */
        fun showDialog(birthday: String?, fragmentManager: FragmentManager): DialogTMBirthday {
            val dialog = DialogTMBirthday(birthday)
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
