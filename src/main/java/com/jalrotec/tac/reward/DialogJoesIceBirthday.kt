/*
 * Shows a dialog the user cannot cancel, which collects a birthday and hands it back to the parent
 * fragment manager as a fragment result under the key "date_of_birth". When the view is created,
 * the dialog styles itself from the app-wide UI settings and wires two click listeners. Tapping
 * the field opens a DatePickerDialog seeded from the field's current text and capped at today, and
 * the picked date is written back as text. Tapping Done checks that the text is not blank,
 * publishes it and dismisses the dialog. The calendar field is shared between the field's click
 * listener and the picker callback.
 */
package com.jalrotec.tac.reward

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.DialogJoesIceBirthdayBinding
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils

import androidx.fragment.app.FragmentManager

import java.util.Calendar
import java.util.Date
import java.util.Locale

class DialogJoesIceBirthday : BaseDialogFragment<DialogJoesIceBirthdayBinding>() {

    companion object {

        private val TAG: String = DialogJoesIceBirthday::class.java.simpleName

        /**
         * Returns the shown instance so callers can keep a reference, and TAG is used as the
         * fragment tag.
         */
        fun showDialog(fragmentManager: FragmentManager): DialogJoesIceBirthday {
            val dialogJoesIceBirthday = DialogJoesIceBirthday()
            dialogJoesIceBirthday.show(fragmentManager, TAG)
            return dialogJoesIceBirthday
        }
    }


    /**
     * Reseeded from the field text each time the picker opens, so an earlier pick only carries
     * over through that text.
     */
    private var calendar: Calendar = Calendar.getInstance()

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_joes_ice_birthday
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including a return from the background, not just the first
        // show.
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select birthday for reward")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With both cancel paths off, neither the back key nor a touch outside closes the dialog,
        // so the user leaves it through Done.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        setUIFromUISettings()

        binding.tvDone.setOnClickListener {
            // Whitespace-only text counts as empty and shows the error dialog instead of a result.
            if (binding.etBirthday.text.trim().isNotEmpty()) {
                CommonUtils.hideKeyboardFrom(mActivity, binding.etBirthday)


                val bundle = Bundle()
                // The untrimmed field text is sent. "date_of_birth" serves as both the bundle key
                // and the request key, so the listener must register under it on
                // parentFragmentManager.
                bundle.putString(
                    "date_of_birth",
                    binding.etBirthday.text.toString(),
                )

                parentFragmentManager.setFragmentResult(
                    "date_of_birth",
                    bundle,
                )
                dismiss()

            } else {
                TACDialog.showErrorDialog(
                    mActivity,
                    getTranslatedValue(getString(R.string.please_select_your_birthday)),
                )
            }
        }
        binding.etBirthday.setOnClickListener {
            // Changes the process-wide default locale, so the picker follows the app language.
            // Below Lollipop it uses English because Locale.forLanguageTag needs API 21.
            Locale.setDefault(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Locale.forLanguageTag(
                    AppCore.getInstance().languageCode
                )
                else Locale.ENGLISH
            )
            CommonUtils.hideKeyboardFrom(mActivity, binding.etBirthday)
            if (binding.etBirthday.text.trim().toString().isNotEmpty()) {
                // getDateFromString must accept what getMilliSecondToDate writes, or reopening the
                // picker breaks. An empty field starts the picker at today.
                calendar.time = CommonUtils.getDateFromString(binding.etBirthday.text.toString())
            } else calendar.time = Date()
            val datePickerDialog = DatePickerDialog(
                mActivity,
                DatePickerDialog.THEME_HOLO_DARK,
                { _, year, month, day ->
                    calendar.set(Calendar.YEAR, year)
                    // Only the date parts change and the time of day stays from the seed. Months
                    // are zero-based in both DatePicker and Calendar, so March arrives as 2.
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, day)
                    binding.etBirthday.setText(
                        CommonUtils.getMilliSecondToDate(
                            calendar.timeInMillis
                        )
                    )
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            // Capping at the current time keeps future birthdays from being picked.
            datePickerDialog.datePicker.maxDate = Date().time
            datePickerDialog.show()
        }
    }


    /**
     * Set the UI as per UiSettings setup.
     */
    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings
        val registrationPage = uiSettings.registrationPage
        // Any failure in parsing a color or loading a font is printed, and every styling step
        // after the failing one is skipped.
        try {
            binding.constraintMain.setBackgroundColor(
                ColorUtils.parseColor(
                    uiSettings.initialLoginRegistration.backgroundColor
                )
            )

            // An empty logo URL hides the image view instead of leaving a blank slot.
            if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
                Picasso.get().load(uiSettings.initialLoginRegistration.logoImage)
                    .into(binding.ivLogo)
            } else {
                binding.ivLogo.visibility = View.GONE
            }

            binding.tvTitle.text = getTranslatedValue(getString(R.string.select_your_birthday))
            binding.tvTitle.setTextColor(ColorUtils.parseColor(registrationPage.titleColor))
            // Sizes from the settings are applied in sp, so they scale with the user's font size
            // preference.
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
            FontUtils.setCustomFont(
                registrationPage.titleFontFamily,
                binding.tvTitle,
                binding.root.context
            )

            binding.tvDone.text = getTranslatedValue(getString(R.string.done))
            binding.tvDone.setTextColor(ColorUtils.parseColor(registrationPage.buttonBackgroundColor))
            binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.buttonTextSize.toFloat())
            FontUtils.setCustomFont(
                registrationPage.buttonFontFamily,
                binding.tvDone,
                binding.root.context
            )
            binding.etBirthday.hint = getTranslatedValue(getString(R.string.tm_birthday))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
