/*
 * Shows a dialog where the user picks a handedness and a glove size from two spinners and sends
 * the choice back to the target fragment. The current hand and size text come in through the
 * constructor. onViewCreated styles the views from app settings, fills both option lists, attaches
 * the adapters and preselects any matching entries. Each list keeps a hint at index 0, which the
 * adapters grey out and disable and which validate rejects. Done passes the selected texts in an
 * Intent to targetFragment.onActivityResult with RESULT_OK and then dismisses; Cancel only
 * dismisses.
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
import com.jalrotec.tac.databinding.DialogTmGloveSizeBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils

import org.json.JSONObject

class DialogTMGloveSize(private val hand: String? = null, private val size: String? = null) : BaseDialogFragment<DialogTmGloveSizeBinding>() {

    /**
     * Spinner options for handedness, filled by initData: the hint at 0, then right and left.
     * Preselection and the returned value both use this translated text.
     */
    private val handedList = mutableListOf<String>()
    /**
     * Spinner options for glove size in display order, with the hint at 0; an entry's index here
     * is its spinner position.
     */
    private val gloveSizeList = mutableListOf<String>()

    companion object {
        private val TAG: String = DialogTMGloveSize::class.java.simpleName

        // Builds the dialog with the starting hand and size, shows it under TAG, and returns the
        // same instance to the caller.
        fun show(hand: String?, size: String?, fragmentManager: FragmentManager): DialogTMGloveSize {
            val dialogProfileAddress = DialogTMGloveSize(hand, size)
            dialogProfileAddress.show(fragmentManager, TAG)

            return dialogProfileAddress
        }
    }

    override fun getDialogFragmentId(): Int = R.layout.dialog_tm_glove_size

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Copies the top bar's current constraints and re-applies the logo ratio from a string
        // resource, which the new configuration can resolve to a different value.
        val mConstraintSet1 = ConstraintSet()
        mConstraintSet1.clone(binding.topBar)
        mConstraintSet1.setDimensionRatio(binding.ivLogo.id, getString(R.string.logo_image_ratio))
        mConstraintSet1.applyTo(binding.topBar)
    }

    override fun onResume() {
        super.onResume()
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Glove Size")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the lists must be filled before the adapters are built on them, and
        // the adapters must be attached before setSelection can take effect.
        setUIFromUISettings()
        initData()
        binding.etGloveHand.adapter = DialogTMGloveSizeHandAdapter(mActivity, R.layout.item_tm_glove_size_hand, this.handedList)
        binding.etGloveSize.adapter = DialogTMGloveSizeAdapter(mActivity, R.layout.item_tm_glove_size, this.gloveSizeList)
        // Preselection looks up the exact translated item text. For example, a size equal to the
        // medium entry's text selects position 3.
        if (!hand.isNullOrEmpty()) {
            binding.etGloveHand.setSelection(handedList.indexOf(hand))
        }
        if (!size.isNullOrEmpty()) {
            binding.etGloveSize.setSelection(gloveSizeList.indexOf(size))
        }

        binding.tvDone.setOnClickListener {
            if (validate()) {
                val intent = Intent()
                val etGloveHand = binding.etGloveHand.selectedItem.toString()
                // When validate passes, size position 0 cannot occur here, so the chosen size text
                // is sent. The empty string is used only for position 0.
                val etGloveSize = if (binding.etGloveSize.selectedItemPosition!=0) {
                    binding.etGloveSize.selectedItem.toString()
                } else {
                    ""
                }
                // The receiver reads the result under these exact keys, "Glove Size" and "Glove
                // Hand".
                intent.putExtra("Glove Size", etGloveSize)
                intent.putExtra("Glove Hand", etGloveHand)

                // The result is delivered before dismiss. If no target fragment is set, nothing
                // receives it and the dialog still closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            } else {
                TACDialog.showErrorDialog(mActivity, getTranslatedValue(mActivity.getString(R.string.please_fill_all_details)))
            }
        }

        binding.tvCancel.setOnClickListener { dismiss() }
    }

    // Position 0 of each spinner is the hint entry, so it does not count as a choice.
    private fun validate(): Boolean =
            binding.etGloveSize.selectedItemPosition != 0 && binding.etGloveHand.selectedItemPosition != 0

    /**
     * Styles the dialog from the global UI settings. The background and logo come from
     * initialLoginRegistration, and the logo view is hidden when there is no logo URL.
     */
    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings
        val registrationPage = uiSettings.registrationPage
        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))
        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
            Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
        }
        val appSettings = (mActivity as HomeActivity?)?.mAppSettings
        // Label styling comes from profile_label_font when HomeActivity's settings provide it.
        // Otherwise, built-in JSON with a white color is used.
        val labelFontObject = (appSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject?)
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        val labelFontFamily = labelFontObject.getString("family")
        val labelFontColor = labelFontObject.getString("color")

        // Value styling works the same way from profile_value_font, with a blue default. Cancel
        // and Done use its family, size and color.
        val valueFontObject = (appSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject?)
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        val valueFontFamily = valueFontObject.getString("family")
        val valueFontSize = valueFontObject.getInt("size")
        val valueFontColor = valueFontObject.getString("color")

        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(valueFontFamily, binding.tvCancel, binding.root.context)

        binding.tvTitle.text = getTranslatedValue(getString(R.string.tm_glove_size))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelFontColor))
        // The title takes its size from registrationPage.titleTextSize rather than the label
        // font's size, while its color and family come from the label font.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
        FontUtils.setCustomFont(labelFontFamily, binding.tvTitle, binding.root.context)

        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(valueFontFamily, binding.tvDone, binding.root.context)
    }

    private fun initData() {
        // Entries are appended, so the call order fixes each position. The first entry in each
        // list is the hint that validate and the adapters treat as "no choice".
        handedList.add(getTranslatedValue(getString(R.string.tm_glove_size_handedness)))
        handedList.add(getTranslatedValue(getString(R.string.tm_glove_handedness_right_handed)))
        handedList.add(getTranslatedValue(getString(R.string.tm_glove_handedness_left_handed)))

        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_small)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_cadet_small)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_medium)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_cadet_medium)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_medium_large)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_large)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_cadet_large)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_xl)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_2xl)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_women_small)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_women_medium)))
        gloveSizeList.add(getTranslatedValue(getString(R.string.tm_glove_size_women_large)))
    }

}
