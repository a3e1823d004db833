/*
 * Shows a dialog where the user picks a shirt size from a spinner and hands the pick back to a
 * target fragment. onViewCreated styles the top bar from the app's UI settings, fills two parallel
 * lists in initData, binds the spinner to the translated list and, if a size was passed in,
 * preselects it. Index 0 of both lists is the title, used as a placeholder. Done reports only a
 * pick other than index 0, sending both the translated text and the untranslated string at the
 * same index. Cancel closes without a result.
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
import com.jalrotec.tac.databinding.DialogTmShirtSizeBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

class DialogTMShirtSize(private val shirtSize: String? = null) : BaseDialogFragment<DialogTmShirtSizeBinding>() {

    /**
     * Spinner entries after getTranslatedValue; index 0 is the title placeholder and the adapter
     * disables it.
     */
    private val listShirtSize = mutableListOf<String>()
    /**
     * Same entries in the same order without translation, so the spinner's selected index looks up
     * the untranslated text here; the two lists must stay the same length and order.
     */
    private val listShirtSizeEn = mutableListOf<String>()

    companion object {
        private val TAG = DialogTMShirtSize::class.java.simpleName

        // Shows the dialog tagged with the class's simple name. No target fragment is set here, so
        // Done only delivers a result if the caller sets one on the returned dialog.
        fun showDialog(shirtSize: String?, fragmentManager: FragmentManager): DialogTMShirtSize {
            val dialog = DialogTMShirtSize(shirtSize)
            dialog.show(fragmentManager, TAG)

            return dialog
        }
    }

    /***********************************
     * Inherit Methods
     *******/
    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_shirt_size
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reads logo_image_ratio again after a configuration change and applies it to the logo
        // inside topBar, so the constraint uses the resource resolved for the new configuration.
        val set = ConstraintSet()
        set.clone(binding.topBar)
        set.setDimensionRatio(
            binding.ivLogo.id,
            getString(R.string.logo_image_ratio)
        )
        set.applyTo(binding.topBar)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog tracks the screen again.
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Shirt Size")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUIFromUISettings()

        // Must run before the adapter below is built, because the adapter shows the very list it
        // fills.
        initData()

        binding.tvCancel.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etShirtSize)
            dismiss()
        }

        binding.tvDone.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, binding.etShirtSize)
            // With the placeholder at position 0 selected, Done only closes. Example: picking
            // index 2 sends listShirtSize[2] under "Shirt Size" and listShirtSizeEn[2] under
            // "Shirt Size en".
            if(binding.etShirtSize.selectedItemPosition != 0){
                val intent = Intent()
                intent.putExtra("Shirt Size", binding.etShirtSize.selectedItem.toString())
                intent.putExtra("Shirt Size en", listShirtSizeEn[binding.etShirtSize.selectedItemPosition])
                // With no target fragment the intent goes nowhere, and the dialog still closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            }
            dismiss()
        }

        binding.etShirtSize.adapter =
            DialogTMShirtSizeAdapter(
                mActivity,
                R.layout.item_tm_shirt_size,
                listShirtSize
            )

        // Runs after the adapter is set and matches against the translated list, so shirtSize has
        // to be the translated text, such as an earlier "Shirt Size" result.
        if (!shirtSize.isNullOrEmpty()){
            binding.etShirtSize.setSelection(listShirtSize.indexOf(shirtSize))
        }
    }

    /***********************************
     * Methods
     *******/
    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings
        // Only the title's text size is taken from registrationPage.
        val registrationPage = uiSettings.registrationPage

        // Set Background Color
        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))

        // Set Logo Image
        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
            Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
        }

        // Get TM Profile Required fields
        val profileLabelJson =
            (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        val fontFamilyLabel = profileLabelJson.getString("family")
        val fontColorLabel = profileLabelJson.getString("color")

        val profileValueJson =
            (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        val fontFamilyInput = profileValueJson.getString("family")
        // Only the value font's size is read; the title's size comes from registrationPage
        // instead.
        val fontSizeTitle = profileValueJson.getInt("size")
        val fontColorInput = profileValueJson.getString("color")

        with(binding.tvCancel) {
            text = getTranslatedValue(getString(R.string.cancel))
            setTextColor(ColorUtils.parseColor(fontColorInput))
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                fontSizeTitle.toFloat()
            )
            FontUtils.setCustomFont(
                fontFamilyInput,
                this,
                binding.root.context
            )
        }

        with(binding.tvTitle) {
            text = getTranslatedValue(getString(R.string.tm_shirt_size))
            setTextColor(ColorUtils.parseColor(fontColorLabel))
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                registrationPage.titleTextSize.toFloat()
            )
            FontUtils.setCustomFont(
                fontFamilyLabel,
                this,
                binding.root.context
            )
        }

        with(binding.tvDone) {
            text = getTranslatedValue(getString(R.string.done))
            setTextColor(ColorUtils.parseColor(fontColorInput))
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                fontSizeTitle.toFloat()
            )
            FontUtils.setCustomFont(
                fontFamilyInput,
                this,
                binding.root.context
            )
        }
    }

    private fun initData(){
        // Builds eleven entries: the title at index 0, then the ten size resources, each passed
        // through getTranslatedValue.
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_men_s)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_men_m)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_men_l)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_men_xl)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_men_xxl)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_women_xs)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_women_s)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_women_m)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_women_l)))
        listShirtSize.add(getTranslatedValue(getString(R.string.tm_shirt_size_women_xl)))

        // Same resource ids in the same order as above but without getTranslatedValue, so every
        // index matches the translated list.
        listShirtSizeEn.add(getString(R.string.tm_shirt_size))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_men_s))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_men_m))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_men_l))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_men_xl))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_men_xxl))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_women_xs))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_women_s))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_women_m))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_women_l))
        listShirtSizeEn.add(getString(R.string.tm_shirt_size_women_xl))
    }
}
