/*
 * Shows a spinner of app sections fetched for the current app ID, styled from the plugin's
 * tacParams, and lets the user either commit a section directly or go on to a language screen.
 * onCreateView builds the view only once. It seeds the shared items list with a placeholder, wires
 * the view-model observers and the two buttons, styles everything through parseUI, and then
 * requests the sections. The sectionsData observer appends the fetched sections to items, which
 * the spinner adapter displays, and preselects the stored section. Committing a section writes it
 * into AppCore, and startApp then reloads the settings before opening HomeActivity as a fresh
 * task.
 */
package com.jalrotec.tac.plugin.sectionSwitcher

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.jalrotec.tac.R
import com.jalrotec.tac.apiRetrofit.models.AppSectionsData
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.AsyncCallback
import com.jalrotec.tac.app.DataSource
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentSectionSwitcherBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.parser.JsonParser
import com.jalrotec.tac.plugin.TACAppManager
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

class SectionSwitcherFragment: TACPluginFragment() {
    private lateinit var binding: FragmentSectionSwitcherBinding
    private lateinit var sectionSwitcherViewModel: SectionSwitcherViewModel
    private lateinit var sectionAdapter: SectionSwitcherSpinnerAdapter
    /**
     * Backing list shared with the spinner adapter. Index 0 is the placeholder added in
     * onCreateView, so a spinner position is also an index here, and position 0 means nothing has
     * been chosen.
     */
    private val items = ArrayList<AppSectionsData>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the cached view when the view is requested again, for example on coming back
        // from the language screen. Everything below is skipped in that case, so the placeholder,
        // observers and listeners are added only once.
        if (rootView != null) {
            return rootView
        }
        binding = FragmentSectionSwitcherBinding.inflate(inflater, container, false)
        rootView = binding.root
        // Placeholder entry with id 0 and a translated prompt. Both buttons treat spinner position
        // 0 as no selection.
        val appSection = AppSectionsData()
        appSection.id = 0
        appSection.menuName = getTranslatedValue(getString(R.string.select_section))
        items.add(0, appSection)

        sectionSwitcherViewModel = ViewModelProvider(this, CommonUtils.viewModelFactory)[SectionSwitcherViewModel::class.java]
        // Both error streams do the same thing: they hide the progress indicator and show the
        // translated message in an error dialog.
        sectionSwitcherViewModel.errorHandler.observe(this) { errorMessage: String ->
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(errorMessage))
        }
        sectionSwitcherViewModel.unauthorizedUserHandler.observe(this) { errorMessage: String ->
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(errorMessage))
        }
        // Fetched sections go after the placeholder. For example, if two sections come back, items
        // holds three entries, and a stored section id equal to the second one selects position 2.
        // The first match wins, and if nothing matches the spinner stays on the placeholder.
        sectionSwitcherViewModel.sectionsData.observe(this) { data: List<AppSectionsData> ->
            parentActivity?.showProgress(false)
            items.addAll(data)
            sectionAdapter.notifyDataSetChanged()

            for (i in items.indices) {
                if(items[i].id == AppCore.getInstance().getSelectedSectionId()) {
                    binding.spinnerSectionOptions.setSelection(i)
                    break
                }
            }
        }
        // A success value of 0 shows the server's message. Any other value reloads settings and
        // restarts through startApp.
        sectionSwitcherViewModel.updateUserLanguageResponse.observe(this) { response: CommonResponse ->
            if (response.success == 0) {
                TACDialog.showErrorDialog(parentActivity,getTranslatedValue(response.message))
            } else {
                startApp()
            }
        }

        // Next passes the chosen section to the language fragment and does not write anything to
        // AppCore at this point.
        binding.btnNext.setOnClickListener{ v: View ->
            if (binding.spinnerSectionOptions.selectedItemPosition > 0) {
                val appSectionsData: AppSectionsData = items[binding.spinnerSectionOptions.selectedItemPosition]
                parentActivity?.addFragment(
                    SectionLanguageFragment.newInstance(tacParams, appSectionsData),
                    "Language Switcher",
                    "Language Switcher"
                )
            } else {
                TACDialog.showErrorDialog(parentActivity,getTranslatedValue(getString(R.string.select_section_error)))
            }
        }
        // Done commits the section's id, name and tags to AppCore. It uses the section's default
        // language, or "en" when that is empty, and clears any selected language id before
        // reloading.
        binding.btnDone.setOnClickListener{ v: View ->
            if (binding.spinnerSectionOptions.selectedItemPosition > 0) {
                val appSectionsData: AppSectionsData = items[binding.spinnerSectionOptions.selectedItemPosition]
                AppCore.getInstance().setSelectedSectionId(appSectionsData.id)
                AppCore.getInstance().setSelectedSectionName(appSectionsData.menuName)
                AppCore.getInstance().setSelectedSectionTags(appSectionsData.tags)
                if(appSectionsData.defaultLanguage.length>0) {
                    AppCore.getInstance().setLanguageCode(appSectionsData.defaultLanguage)
                } else {
                    AppCore.getInstance().setLanguageCode("en")
                }
                AppCore.getInstance().setSelectedLanguageId("")
                startApp()
            } else {
                TACDialog.showErrorDialog(parentActivity,getTranslatedValue(getString(R.string.select_section_error)))
            }
        }
        // Must run before the sections request, because parseUI creates sectionAdapter and the
        // sectionsData observer calls notifyDataSetChanged on it.
        parseUI()

        // Start getting sections api
        val appID = AppCore.getInstance().getAppSettings().getAppID()
        // Sections are requested only for a non-empty app ID; otherwise the spinner offers just
        // the placeholder.
        if (appID != null && !appID.isEmpty()) {
            parentActivity?.showProgress(true)
            sectionSwitcherViewModel.getAppSections(appID)
        }
        // Recorded every time the view is first built, whether or not the sections load.
        AppCore.getInstance().setSectionShownOnce(true)
        return binding.root
    }

    /**
     * Fetches the settings JSON for the current app code and passes it to JsonParser to update the
     * init state. Only after that result arrives does it hide the progress indicator and open
     * HomeActivity.
     */
    private fun startApp() {
        DataSource.getInstance().getData(object : AsyncCallback<String>() {
            override fun onResult(result: String) {
                super.onResult(result)
                Log.d("TAG", "onResult: $result")
                JsonParser.updateInitStateWithData(result)
                parentActivity?.showProgress(false)
                val intent = Intent(parentActivity, HomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK makes HomeActivity the root of a new task, so
                // the back button cannot return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }, AppCore.getInstance().getSettingsUrl(TACAppManager.getAppCode(), false))
    }

    /**
     * Styles the screen from tacParams and does nothing when they are null. The JSON reads use
     * getString/getInt, which throw a JSONException if a key is missing. The non-nullable casts of
     * the font and padding objects fail if those entries are absent.
     */
    private fun parseUI() {
        val data = tacParams
        if (data != null) {
            binding.root.setBackgroundColor(ColorUtils.parseColor((data["background_color"]).toString()))
            // Exactly one button is visible. If change_language reads exactly ["yes"] (ignoring
            // case), Next is shown and Done is hidden; any other value, or no value, does the
            // opposite.
            binding.btnNext.visibility =
                if (data["change_language"] != null && data["change_language"].toString()
                        .equals("[\"yes\"]", ignoreCase = true)
                ) View.VISIBLE else View.GONE
            binding.btnDone.visibility =
                if (data["change_language"] != null && data["change_language"].toString()
                        .equals("[\"yes\"]", ignoreCase = true)
                ) View.GONE else View.VISIBLE
            val msg = getTranslatedValue(data["change_section_text"].toString())
            binding.tvTitle.text = msg

            val questionFontDetails = data["font_style_question"] as JSONObject
            binding.tvTitle.setTextColor(
                ColorUtils.parseColor(
                    (questionFontDetails.getString("color"))
                )
            )
            // The size is stored as a string and parsed to a float in sp, so a non-numeric value
            // throws NumberFormatException.
            val titleTextSize = questionFontDetails.getString("size").toFloat()
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
            FontUtils.setCustomFont(
                questionFontDetails.getString("family"),
                binding.tvTitle,
                parentActivity
            )
            val activity = parentActivity
            // The adapter and all margins are set only while an activity is attached.
            if(activity!=null) {
                val padding = data["text_padding"] as JSONObject
                val params = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams

                // The same text_padding values, in dp, are converted to pixels and applied as
                // margins to the title, the spinner, Next and Done.
                params.setMargins(
                    CommonUtils.dpToPx(activity, padding.getInt("left")),
                    CommonUtils.dpToPx(activity, padding.getInt("top")),
                    CommonUtils.dpToPx(activity, padding.getInt("right")),
                    CommonUtils.dpToPx(activity, padding.getInt("bottom"))
                )

                val optionsFontDetails = data["font_style_options"] as JSONObject
                sectionAdapter = SectionSwitcherSpinnerAdapter(activity, R.layout.item_section_switcher, items, optionsFontDetails)
                binding.spinnerSectionOptions.adapter = sectionAdapter
                (binding.spinnerSectionOptions.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    CommonUtils.dpToPx(activity, padding.getInt("left")),
                    CommonUtils.dpToPx(activity, padding.getInt("top")),
                    CommonUtils.dpToPx(activity, padding.getInt("right")),
                    CommonUtils.dpToPx(activity, padding.getInt("bottom"))
                )
                (binding.btnNext.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    CommonUtils.dpToPx(activity, padding.getInt("left")),
                    CommonUtils.dpToPx(activity, padding.getInt("top")),
                    CommonUtils.dpToPx(activity, padding.getInt("right")),
                    CommonUtils.dpToPx(activity, padding.getInt("bottom"))
                )
                // This question font on Next is replaced further down by the button font family.
                FontUtils.setCustomFont(
                    questionFontDetails.getString("family"),
                    binding.btnNext,
                    parentActivity
                )
                (binding.btnDone.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    CommonUtils.dpToPx(activity, padding.getInt("left")),
                    CommonUtils.dpToPx(activity, padding.getInt("top")),
                    CommonUtils.dpToPx(activity, padding.getInt("right")),
                    CommonUtils.dpToPx(activity, padding.getInt("bottom"))
                )
            }
            FontUtils.setCustomFont(
                questionFontDetails.getString("family"),
                binding.btnDone,
                parentActivity
            )
            binding.btnNext.text = getTranslatedValue(getString(R.string.next))
            // When button_font_options is absent, a built-in family, size 16 and white text are
            // used for both buttons.
            var buttonsFontDetails = data["button_font_options"] as JSONObject?
            if (buttonsFontDetails == null) {
                buttonsFontDetails =
                    JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
            }
            // Both buttons share button_background_color, with a fixed red hex used when it is
            // missing.
            binding.btnNext.setBackgroundColor(
                ColorUtils.parseColor(
                    (data["button_background_color"] as String?) ?: "#cf202f"
                )
            )
            binding.btnNext.setTextColor(
                ColorUtils.parseColor(
                    (buttonsFontDetails.getString("color"))
                )
            )
            val btnTextSize = buttonsFontDetails.getString("size").toFloat()
            binding.btnNext.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSize)
            FontUtils.setCustomFont(
                buttonsFontDetails.getString("family"),
                binding.btnNext,
                parentActivity
            )
            binding.btnDone.text = getTranslatedValue(getString(R.string.done))
            binding.btnDone.setBackgroundColor(
                ColorUtils.parseColor(
                    (data["button_background_color"] as String?) ?: "#cf202f"
                )
            )
            binding.btnDone.setTextColor(
                ColorUtils.parseColor(
                    (buttonsFontDetails.getString("color"))
                )
            )
            val btnDoneTextSize = buttonsFontDetails.getString("size").toFloat()
            binding.btnDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnDoneTextSize)
            FontUtils.setCustomFont(
                buttonsFontDetails.getString("family"),
                binding.btnDone,
                parentActivity
            )
        }
    }
}
