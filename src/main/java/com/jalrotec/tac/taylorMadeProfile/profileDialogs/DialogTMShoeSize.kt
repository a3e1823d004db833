/*
 * Shows a dialog where the user picks a shoe size system and then a size from two spinners, and
 * sends both choices to the target fragment when Done is tapped. onViewCreated styles the views
 * from the app's UI settings, fills the category list and the nine per-category size lists in
 * initData, and attaches the adapters. Choosing a category copies the matching size list into the
 * shared listShoeSize that backs the size spinner. The size passed to the constructor is used only
 * once, on the first category selection, and is then cleared. Entry 0 of every size list is a
 * translated placeholder label, and validate refuses it.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.DialogTmShoeSizeBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

/**
 * The no-argument constructor leaves shoeCategory, shoeSize and defaultShoeSizeUnit empty, so a
 * dialog built that way preselects nothing and falls through to the US men's size list.
 */
class DialogTMShoeSize : BaseDialogFragment<DialogTmShoeSizeBinding> {
    private var shoeCategory: String? = ""
    /**
     * This is the size to preselect on the first category selection. onItemSelected clears it
     * after that use, so later category changes go back to the placeholder.
     */
    private var shoeSize: String? = ""
    /**
     * This is the fallback category, used only when shoeCategory is null or empty. It is matched
     * by string equality against the translated labels in listShoeSizeCategory.
     */
    private var defaultShoeSizeUnit: String = ""

    /**
     * These are the translated category labels. Their order fixes which size list each spinner
     * position selects in onItemSelected.
     */
    private val listShoeSizeCategory = mutableListOf<String>()
    /**
     * This list backs the size spinner's adapter. It is refilled in place with clear and addAll,
     * followed by notifyDataSetChanged, instead of being replaced.
     */
    private val listShoeSize = mutableListOf<String>()

    /**
     * These are the source lists for each category. Each one holds the placeholder label at index
     * 0 followed by the sizes as strings.
     */
    private val listUSMenShoeSize = mutableListOf<String>()
    private val listUSWomenShoeSize = mutableListOf<String>()
    private val listUKMensShoeSize = mutableListOf<String>()
    private val listUKWomenShoeSize = mutableListOf<String>()
    private val listCMMensShoeSize = mutableListOf<String>()
    private val listCMWomenShoeSize = mutableListOf<String>()
    private val listEUMensShoeSize = mutableListOf<String>()
    private val listEUWomenShoeSize = mutableListOf<String>()
    private val listMMShoeSize = mutableListOf<String>()

    constructor(shoeCategory: String?, shoeSize: String?, defaultShoeSizeUnit: String) {
        this.shoeCategory = shoeCategory
        this.shoeSize = shoeSize
        this.defaultShoeSizeUnit = defaultShoeSizeUnit
    }

    constructor()

    companion object {
        private val TAG = DialogTMShoeSize::class.java.simpleName

        // The result is delivered only to targetFragment, and this method does not set one. The
        // caller must set a target on the returned instance, or Done dismisses the dialog without
        // passing anything on.
        fun showDialog(shoeCategory: String?, shoeSize: String?,
                       defaultShoeSizeUnit: String,
                       fragmentManager: FragmentManager): DialogTMShoeSize {
            val dialogTMShoeSize = DialogTMShoeSize(shoeCategory, shoeSize, defaultShoeSizeUnit)
            dialogTMShoeSize.show(fragmentManager, TAG)
            return dialogTMShoeSize
        }
    }

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_shoe_size
    }

    /**
     * Reads the logo ratio resource again and reapplies it to ivLogo inside topBar, so a value
     * specific to the new configuration takes effect without rebuilding the view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val c = ConstraintSet()
        c.clone(binding.topBar)
        c.setDimensionRatio(binding.ivLogo.id, getString(
                R.string.logo_image_ratio))
        c.applyTo(binding.topBar)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog logs the screen name again.
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Shoe Size")
    }

    /**
     * The order matters: initData must fill listShoeSizeCategory before the adapters are built.
     * The category listener is also attached before the default selection is set, so that
     * selection goes through the listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUIFromUISettings()
        initData()

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvDone.setOnClickListener {
            if (validate()) {
                val intent = Intent()
                // The returned category is the displayed label, which is the translated string and
                // not a fixed key.
                val selectedShoeCategory = binding.etShoeSizeCategory.selectedItem.toString()
                val selectedShoeSize = if (binding.etShoeSize.selectedItemPosition != 0) binding.etShoeSize.selectedItem.toString() else ""
                // The receiver must read the exact extra keys "Shoe Size" and "Shoe Category".
                intent.putExtra("Shoe Size", selectedShoeSize)
                intent.putExtra("Shoe Category", selectedShoeCategory)
                val target = targetFragment
                // If no target fragment is set, nothing is delivered, but the dialog is still
                // dismissed below.
                target?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            } else {
                // This is reached when the size spinner is still on the placeholder at position 0.
                TACDialog.showErrorDialog(mActivity, getTranslatedValue(mActivity.getString(R.string.please_fill_all_details)))
            }
        }

        // set adapter
        binding.etShoeSizeCategory.adapter = DialogTMShoeSizeCategoryAdapter(mActivity, R.layout.item_tm_shoe_size_category, listShoeSizeCategory)
        binding.etShoeSize.adapter = DialogTMShoeSizeAdapter(mActivity, R.layout.item_tm_shoe_size, listShoeSize)

        // on selected shoe category
        binding.etShoeSizeCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Maps the spinner position to a size list in the same order as initData. For example,
            // position 4 copies listCMMensShoeSize: the placeholder plus 19 sizes from 24 to 33 in
            // half steps, 20 entries in all.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                listShoeSize.clear()
                when (position) {
                    0 -> listShoeSize.addAll(listUSMenShoeSize)
                    1 -> listShoeSize.addAll(listUSWomenShoeSize)
                    2 -> listShoeSize.addAll(listUKMensShoeSize)
                    3 -> listShoeSize.addAll(listUKWomenShoeSize)
                    4 -> listShoeSize.addAll(listCMMensShoeSize)
                    5 -> listShoeSize.addAll(listCMWomenShoeSize)
                    6 -> listShoeSize.addAll(listEUMensShoeSize)
                    7 -> listShoeSize.addAll(listEUWomenShoeSize)
                    8 -> listShoeSize.addAll(listMMShoeSize)
                }
                (binding.etShoeSize.adapter as ArrayAdapter<*>).notifyDataSetChanged()
                Log.d(TAG, "onItemSelected: " + shoeSize.isNullOrEmpty())
                // With no pending size, every category change resets the size spinner to the
                // placeholder, so a size picked under the previous category is dropped.
                if (shoeSize.isNullOrEmpty()) {
                    binding.etShoeSize.setSelection(0)
                } else {
                    // The match is an exact string match. An initial size "27" under the CM men's
                    // list gives index 7 (placeholder 0, then 24, 24.5, 25, 25.5, 26, 26.5, 27),
                    // while "27.0" would not match, and indexOf returns -1 for it.
                    binding.etShoeSize.setSelection(listShoeSize.indexOf(shoeSize))
                    // Clears the pending size so it is applied only once.
                    shoeSize = ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        // default selected shoeCategory
        when {
            // Selects the saved category by its label. Selecting it triggers onItemSelected, which
            // loads the sizes and applies shoeSize.
            !shoeCategory.isNullOrEmpty() -> binding.etShoeSizeCategory.setSelection(listShoeSizeCategory.indexOf(shoeCategory))
            // With no saved category, the default unit label is tried, again by exact match with a
            // translated label.
            defaultShoeSizeUnit.isNotEmpty() -> binding.etShoeSizeCategory.setSelection(listShoeSizeCategory.indexOf(defaultShoeSizeUnit))
            else -> {
                // Position 0 is already US men's, so with neither value given, its sizes are
                // loaded directly here instead of through a setSelection call.
                listShoeSize.addAll(listUSMenShoeSize)
                (binding.etShoeSize.adapter as ArrayAdapter<*>).notifyDataSetChanged()
            }
        }

    }

    /**
     * Position 0 of every size list is the placeholder, so any other position counts as a real
     * choice.
     */
    private fun validate(): Boolean {
        return binding.etShoeSize.selectedItemPosition != 0
    }

    /**
     * Applies the background colour, the logo and the fonts from AppCore's UI settings and the
     * activity's profile settings. Cancel and Done use the value font, and the title uses the
     * label font.
     */
    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings

        val registrationPage = uiSettings.registrationPage

        // set dialog background
        binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings
                .initialLoginRegistration.backgroundColor))

        // set the logo
        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
            // Picasso loads the logo into ivLogo asynchronously. When there is no logo URL, the
            // view is hidden instead.
            Picasso.get()
                    .load(uiSettings.initialLoginRegistration.logoImage)
                    .into(binding.ivLogo)
        } else {
            binding.ivLogo.visibility = View.GONE
        }


        // The cast requires mActivity to be a HomeActivity or null, and the map entry to be a
        // JSONObject or absent. When the entry is missing, the hard-coded JSON is used. Only
        // family and color are read here; the title's size comes from registrationPage.
        val homeScreenFont = (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields
                ?.get("profile_label_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        val labelFontFamily = homeScreenFont.getString("family")

        // set header label font color
        val labelFontColor = homeScreenFont.getString("color")

        // This uses the same lookup and fallback as the label font, but for the value style.
        val fontSetting = (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields
                ?.get("profile_value_font") as JSONObject?
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")

        val valueFontFamily = fontSetting.getString("family")
        // org.json getInt and getString throw JSONException if the configured object lacks the
        // key.
        val valueFontSize = fontSetting.getInt("size")
        val valueFontColor = fontSetting.getString("color")

        binding.tvCancel.text = getTranslatedValue(getString(R.string
                .cancel))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvCancel.textSize = valueFontSize.toFloat()
        FontUtils.setCustomFont(valueFontFamily, binding.tvCancel, binding.root.context)

        binding.tvTitle.text = getTranslatedValue(getString(R.string
                .tm_shoe_size))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelFontColor))
        binding.tvTitle.textSize = registrationPage.titleTextSize.toFloat()
        FontUtils.setCustomFont(labelFontFamily, binding.tvTitle, binding.root.context)

        binding.tvDone.text = getTranslatedValue(getString(R.string
                .done))
        binding.tvDone.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvDone.textSize = valueFontSize.toFloat()
        FontUtils.setCustomFont(valueFontFamily, binding.tvDone, binding.root.context)

    }


    /**
     * Fills the lists by appending and never clears them, so each call adds another full set of
     * entries. Each size list is one placeholder followed by ascending half-size or 5 mm steps.
     */
    private fun initData() {
        // IMPORTANT: DO NOT CHANGE THIS LIST WITHOUT UPDATING OTHER LISTS, GET POSITION FOR EVERY CATEGORY
        // US(mens), US(women), UK(mens), UK(women), CM(mens), CM(women), EU(mens), EU(women), MM

        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_us_mens)))
        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_us_women)))
        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_uk_mens)))
        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_uk_women)))
        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_cm_mens)))
        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_cm_women)))
        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_eu_mens)))
        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_eu_women)))
        listShoeSizeCategory.add(getTranslatedValue(getString(R.string.tm_shoe_size_mm)))

        // US men's sizes: 6 to 15 in half steps, 19 sizes.
        listUSMenShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listUSMenShoeSize.add("6")
        listUSMenShoeSize.add("6.5")
        listUSMenShoeSize.add("7")
        listUSMenShoeSize.add("7.5")
        listUSMenShoeSize.add("8")
        listUSMenShoeSize.add("8.5")
        listUSMenShoeSize.add("9")
        listUSMenShoeSize.add("9.5")
        listUSMenShoeSize.add("10")
        listUSMenShoeSize.add("10.5")
        listUSMenShoeSize.add("11")
        listUSMenShoeSize.add("11.5")
        listUSMenShoeSize.add("12")
        listUSMenShoeSize.add("12.5")
        listUSMenShoeSize.add("13")
        listUSMenShoeSize.add("13.5")
        listUSMenShoeSize.add("14")
        listUSMenShoeSize.add("14.5")
        listUSMenShoeSize.add("15")

        // US women's sizes: 5 to 12 in half steps, 15 sizes.
        listUSWomenShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listUSWomenShoeSize.add("5")
        listUSWomenShoeSize.add("5.5")
        listUSWomenShoeSize.add("6")
        listUSWomenShoeSize.add("6.5")
        listUSWomenShoeSize.add("7")
        listUSWomenShoeSize.add("7.5")
        listUSWomenShoeSize.add("8")
        listUSWomenShoeSize.add("8.5")
        listUSWomenShoeSize.add("9")
        listUSWomenShoeSize.add("9.5")
        listUSWomenShoeSize.add("10")
        listUSWomenShoeSize.add("10.5")
        listUSWomenShoeSize.add("11")
        listUSWomenShoeSize.add("11.5")
        listUSWomenShoeSize.add("12")

        // UK men's sizes: 5.5 to 14.5 in half steps, 19 sizes.
        listUKMensShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listUKMensShoeSize.add("5.5")
        listUKMensShoeSize.add("6")
        listUKMensShoeSize.add("6.5")
        listUKMensShoeSize.add("7")
        listUKMensShoeSize.add("7.5")
        listUKMensShoeSize.add("8")
        listUKMensShoeSize.add("8.5")
        listUKMensShoeSize.add("9")
        listUKMensShoeSize.add("9.5")
        listUKMensShoeSize.add("10")
        listUKMensShoeSize.add("10.5")
        listUKMensShoeSize.add("11")
        listUKMensShoeSize.add("11.5")
        listUKMensShoeSize.add("12")
        listUKMensShoeSize.add("12.5")
        listUKMensShoeSize.add("13")
        listUKMensShoeSize.add("13.5")
        listUKMensShoeSize.add("14")
        listUKMensShoeSize.add("14.5")

        // UK women's sizes: 2.5 to 9.5 in half steps, 15 sizes.
        listUKWomenShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listUKWomenShoeSize.add("2.5")
        listUKWomenShoeSize.add("3")
        listUKWomenShoeSize.add("3.5")
        listUKWomenShoeSize.add("4")
        listUKWomenShoeSize.add("4.5")
        listUKWomenShoeSize.add("5")
        listUKWomenShoeSize.add("5.5")
        listUKWomenShoeSize.add("6")
        listUKWomenShoeSize.add("6.5")
        listUKWomenShoeSize.add("7")
        listUKWomenShoeSize.add("7.5")
        listUKWomenShoeSize.add("8")
        listUKWomenShoeSize.add("8.5")
        listUKWomenShoeSize.add("9")
        listUKWomenShoeSize.add("9.5")

        // CM men's sizes: 24 to 33 in half steps, 19 sizes.
        listCMMensShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listCMMensShoeSize.add("24")
        listCMMensShoeSize.add("24.5")
        listCMMensShoeSize.add("25")
        listCMMensShoeSize.add("25.5")
        listCMMensShoeSize.add("26")
        listCMMensShoeSize.add("26.5")
        listCMMensShoeSize.add("27")
        listCMMensShoeSize.add("27.5")
        listCMMensShoeSize.add("28")
        listCMMensShoeSize.add("28.5")
        listCMMensShoeSize.add("29")
        listCMMensShoeSize.add("29.5")
        listCMMensShoeSize.add("30")
        listCMMensShoeSize.add("30.5")
        listCMMensShoeSize.add("31")
        listCMMensShoeSize.add("31.5")
        listCMMensShoeSize.add("32")
        listCMMensShoeSize.add("32.5")
        listCMMensShoeSize.add("33")

        // CM women's sizes: 22 to 29 in half steps, 15 sizes.
        listCMWomenShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listCMWomenShoeSize.add("22")
        listCMWomenShoeSize.add("22.5")
        listCMWomenShoeSize.add("23")
        listCMWomenShoeSize.add("23.5")
        listCMWomenShoeSize.add("24")
        listCMWomenShoeSize.add("24.5")
        listCMWomenShoeSize.add("25")
        listCMWomenShoeSize.add("25.5")
        listCMWomenShoeSize.add("26")
        listCMWomenShoeSize.add("26.5")
        listCMWomenShoeSize.add("27")
        listCMWomenShoeSize.add("27.5")
        listCMWomenShoeSize.add("28")
        listCMWomenShoeSize.add("28.5")
        listCMWomenShoeSize.add("29")

        // EU men's sizes: 38.5 to 47.5 in half steps, 19 sizes.
        listEUMensShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listEUMensShoeSize.add("38.5")
        listEUMensShoeSize.add("39")
        listEUMensShoeSize.add("39.5")
        listEUMensShoeSize.add("40")
        listEUMensShoeSize.add("40.5")
        listEUMensShoeSize.add("41")
        listEUMensShoeSize.add("41.5")
        listEUMensShoeSize.add("42")
        listEUMensShoeSize.add("42.5")
        listEUMensShoeSize.add("43")
        listEUMensShoeSize.add("43.5")
        listEUMensShoeSize.add("44")
        listEUMensShoeSize.add("44.5")
        listEUMensShoeSize.add("45")
        listEUMensShoeSize.add("45.5")
        listEUMensShoeSize.add("46")
        listEUMensShoeSize.add("46.5")
        listEUMensShoeSize.add("47")
        listEUMensShoeSize.add("47.5")

        // EU women's sizes: 35.5 to 44.5 in half steps, 19 sizes.
        listEUWomenShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listEUWomenShoeSize.add("35.5")
        listEUWomenShoeSize.add("36")
        listEUWomenShoeSize.add("36.5")
        listEUWomenShoeSize.add("37")
        listEUWomenShoeSize.add("37.5")
        listEUWomenShoeSize.add("38")
        listEUWomenShoeSize.add("38.5")
        listEUWomenShoeSize.add("39")
        listEUWomenShoeSize.add("39.5")
        listEUWomenShoeSize.add("40")
        listEUWomenShoeSize.add("40.5")
        listEUWomenShoeSize.add("41")
        listEUWomenShoeSize.add("41.5")
        listEUWomenShoeSize.add("42")
        listEUWomenShoeSize.add("42.5")
        listEUWomenShoeSize.add("43")
        listEUWomenShoeSize.add("43.5")
        listEUWomenShoeSize.add("44")
        listEUWomenShoeSize.add("44.5")

        // MM sizes: 220 to 300 in steps of 5, 17 sizes, selected by category position 8.
        listMMShoeSize.add(getTranslatedValue(getString(R.string.tm_shoe_size)))
        listMMShoeSize.add("220")
        listMMShoeSize.add("225")
        listMMShoeSize.add("230")
        listMMShoeSize.add("235")
        listMMShoeSize.add("240")
        listMMShoeSize.add("245")
        listMMShoeSize.add("250")
        listMMShoeSize.add("255")
        listMMShoeSize.add("260")
        listMMShoeSize.add("265")
        listMMShoeSize.add("270")
        listMMShoeSize.add("275")
        listMMShoeSize.add("280")
        listMMShoeSize.add("285")
        listMMShoeSize.add("290")
        listMMShoeSize.add("295")
        listMMShoeSize.add("300")
    }
}
