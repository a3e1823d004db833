/*
 * Shows a language picker for a section chosen earlier, saves that section and the picked language
 * into AppCore, then reloads the app settings and restarts into HomeActivity. onCreateView builds
 * the view only once and puts a placeholder at index 0 of the shared language list. It registers
 * the view-model observers, styles the screen from tacParams in parseUI (which also creates the
 * spinner adapter), and then asks the view model for the app's languages. The languages observer
 * appends the results and preselects one entry, and the Done button checks the choice before
 * calling startApp. selectedSection is lateinit and is read by the observer and the click handler,
 * so it has to be set through newInstance before the view is created.
 */
package com.jalrotec.tac.plugin.sectionSwitcher

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.jalrotec.tac.R
import com.jalrotec.tac.apiRetrofit.models.AppLanguagesData
import com.jalrotec.tac.apiRetrofit.models.AppSectionsData
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.AsyncCallback
import com.jalrotec.tac.app.DataSource
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentSectionLanguageBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.parser.JsonParser
import com.jalrotec.tac.plugin.TACAppManager
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject
import java.util.HashMap

class SectionLanguageFragment : TACPluginFragment() {
    private lateinit var binding: FragmentSectionLanguageBinding
    private lateinit var sectionSwitcherViewModel: SectionSwitcherViewModel
    /**
     * Backs the spinner adapter and is filled in by the languages observer. Index 0 always holds
     * the placeholder, so real languages start at index 1, which is why the Done handler requires
     * a position above 0.
     */
    private val appLanguageList = mutableListOf<AppLanguagesData>()
    private lateinit var languageSpinnerAdapter: SectionLanguageSpinnerAdapter
    private lateinit var selectedSection: AppSectionsData

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is kept on the base class, so when the view is recreated the cached view is
        // returned as is. This skips adding a second placeholder and registering the observers
        // again.
        if (rootView != null) {
            return rootView
        }
        binding = FragmentSectionLanguageBinding.inflate(inflater, container, false)
        rootView = binding.root
        // add the first item as default
        appLanguageList.add(
            0,
            AppLanguagesData().apply {
                // The placeholder uses id 0 and a translated prompt as its name, so it shows as
                // the first spinner row.
                id = 0
                name = getTranslatedValue(getString(R.string.select_language))
            })

        // setup sectionSwitcherViewModel
        sectionSwitcherViewModel = ViewModelProvider(
            this,
            CommonUtils.viewModelFactory
        )[SectionSwitcherViewModel::class.java]
        // setup observers
        sectionSwitcherViewModel.languagesData.observe(
            this,
            { data: List<AppLanguagesData> ->
                parentActivity?.showProgress(false)
                // The results go after the placeholder, so a list of three languages ends up at
                // indices 1 to 3. notifyDataSetChanged needs the adapter that parseUI creates, and
                // parseUI only creates it when tacParams and parentActivity are non-null.
                appLanguageList.addAll(data)
                languageSpinnerAdapter.notifyDataSetChanged()

                // preselect the section's default language
                if (selectedSection.defaultLanguage.isNotEmpty()) {
                    // Matches the section's defaultLanguage against each languageCode, ignoring
                    // case. The first match wins, and return@observe leaves the whole observer
                    // lambda, not just this iteration. For example, "EN" matching "en" at index 2
                    // selects row 2.
                    appLanguageList.indices.forEach {
                        if (appLanguageList[it].languageCode.equals(
                                selectedSection.defaultLanguage,
                                true
                            )
                        ) {
                            binding.spinnerSectionOptions.setSelection(it)
                            return@observe
                        }
                    }
                } else {
                    // if language is empty then bind dialog with en language
                    if (AppCore.getInstance().selectedLanguageId.isNullOrEmpty()) {
                        // Neither the section nor AppCore has a language yet, so the code looks
                        // for "en", ignoring case. If there is no match, the spinner stays on the
                        // placeholder.
                        appLanguageList.indices.forEach {
                            if (appLanguageList[it].languageCode.equals(
                                    "en",
                                    true
                                )
                            ) {
                                binding.spinnerSectionOptions.setSelection(it)
                                return@observe
                            }
                        }
                    } else {
                        // Compares languageId as a string, because the Done handler stores the id
                        // through toString().
                        appLanguageList.forEach {
                            if (it.languageId.toString().equals(
                                    AppCore.getInstance().selectedLanguageId,
                                    true
                                )
                            ) {
                                binding.spinnerSectionOptions.setSelection(
                                    appLanguageList.indexOf(it)
                                )
                                return@observe
                            }
                        }
                    }
                }
            })
        // A success value of 0 shows the server message as a translated error dialog. Any other
        // value continues into startApp.
        sectionSwitcherViewModel.updateUserLanguageResponse.observe(
            this,
            { data: CommonResponse ->
                if (data.success == 0) {
                    TACDialog.showErrorDialog(
                        parentActivity,
                        getTranslatedValue(data.message)
                    )
                } else {
                    startApp()
                }
            })

        // Position 0 is the placeholder, so picking it only shows an error. Otherwise the section
        // id, name and tags and the picked language's code and id are saved before the settings
        // are reloaded.
        binding.btnDone.setOnClickListener(View.OnClickListener { v: View? ->
            if (binding.spinnerSectionOptions.selectedItemPosition > 0) {
                // store the selected preference for section, language
                AppCore.getInstance().setSelectedSectionId(selectedSection.id)
                AppCore.getInstance().setSelectedSectionName(selectedSection.menuName)
                AppCore.getInstance().setSelectedSectionTags(selectedSection.tags)
                AppCore.getInstance().setLanguageCode(
                    appLanguageList[binding.spinnerSectionOptions.selectedItemPosition].languageCode
                )
                AppCore.getInstance().setSelectedLanguageId(
                    appLanguageList[binding.spinnerSectionOptions.selectedItemPosition].languageId.toString()
                )
                parentActivity?.showProgress(true)
                startApp()
            } else {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.select_language_error))
                )
            }
        })
        // Runs before the languages request so that the adapter exists by the time the observer
        // adds data.
        parseUI()

        // load the languages available for the app
        if (AppCore.getInstance().appSettings.appID != null) {
            // The request only starts when appID is non-null. Without an appID the progress
            // indicator is never shown and the spinner keeps only the placeholder.
            parentActivity?.showProgress(true)
            sectionSwitcherViewModel.getAppLanguages(AppCore.getInstance().appSettings.appID)
        }
        return binding.root
    }

    /**
     * Fetches the settings for the current app code and passes the raw response to JsonParser to
     * update the startup state. It then hides the progress indicator and opens HomeActivity.
     */
    private fun startApp() {
        DataSource.getInstance().getData(object : AsyncCallback<String?>() {
            override fun onResult(response: String?) {
                super.onResult(response)
                Log.d("TAG", "onResult: $response")
                JsonParser.updateInitStateWithData(response)
                parentActivity?.showProgress(false)
                val intent =
                    Intent(parentActivity, HomeActivity::class.java)
                // setFlags replaces any existing flags, and the addFlags calls then add to them.
                // Together, CLEAR_TASK and NEW_TASK clear the current task so HomeActivity starts
                // as its only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }, AppCore.getInstance().getSettingsUrl(TACAppManager.getAppCode(), false))
    }

    /**
     * Reads the styling keys from tacParams. The `as JSONObject` casts throw if a key is missing
     * or holds another type, and getString and getInt throw JSONException when a field is absent.
     */
    private fun parseUI() {
        tacParams?.let {
            binding.root.setBackgroundColor(ColorUtils.parseColor(it["background_color"].toString()))
            binding.tvTitle.text = getTranslatedValue(it["change_language_text"].toString())
            val headingStyleObject = it["font_style_question"] as JSONObject
            binding.tvTitle.setTextColor(ColorUtils.parseColor(headingStyleObject.getString("color")))
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size from the style is read as scaled
            // pixels.
            binding.tvTitle.setTextSize(
                2,
                headingStyleObject.getString("size").toFloat()
            )
            FontUtils.setCustomFont(
                headingStyleObject.getString("family"),
                binding.tvTitle,
                parentActivity
            )

            parentActivity?.let { activity ->
                // parse padding properties
                val padding = it["text_padding"] as JSONObject
                // The text_padding values are in dp and are converted to pixels with dpToPx before
                // they are applied as margins on the title.
                val lp = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                lp.setMargins(
                    CommonUtils.dpToPx(activity, padding.getInt("left")),
                    CommonUtils.dpToPx(activity, padding.getInt("top")),
                    CommonUtils.dpToPx(activity, padding.getInt("right")),
                    CommonUtils.dpToPx(activity, padding.getInt("bottom"))
                )

                val bodyStyleObject = it["font_style_options"] as JSONObject
                // create spinner adapter
                languageSpinnerAdapter = SectionLanguageSpinnerAdapter(
                    activity,
                    R.layout.item_section_switcher,
                    appLanguageList,
                    bodyStyleObject
                )
                binding.spinnerSectionOptions.adapter = languageSpinnerAdapter

                // set padding properties to spinner and done button
                val lpSpinner =
                    binding.spinnerSectionOptions.layoutParams as ConstraintLayout.LayoutParams
                // The spinner gets the same left, top and right margins as the title but no bottom
                // margin. The Done button below it gets all four.
                lpSpinner.setMargins(
                    CommonUtils.dpToPx(activity, padding.getInt("left")),
                    CommonUtils.dpToPx(activity, padding.getInt("top")),
                    CommonUtils.dpToPx(activity, padding.getInt("right")),
                    0
                )
                val lpDone = binding.btnDone.layoutParams as ConstraintLayout.LayoutParams
                lpDone.setMargins(
                    CommonUtils.dpToPx(activity, padding.getInt("left")),
                    CommonUtils.dpToPx(activity, padding.getInt("top")),
                    CommonUtils.dpToPx(activity, padding.getInt("right")),
                    CommonUtils.dpToPx(activity, padding.getInt("bottom"))
                )
            }

            // parse done button properties
            FontUtils.setCustomFont(
                headingStyleObject.getString("family"),
                binding.btnDone,
                parentActivity
            )
            binding.btnDone.text = getTranslatedValue(getString(R.string.done))
            // When button_font_options is missing, a built-in family, size 16 and color are used,
            // so the button can still be styled.
            val buttonStyle = if (it["button_font_options"] != null) {
                it["button_font_options"] as JSONObject
            } else {
                JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
            }
            // When button_background_color is missing, a fixed default color string is used. A
            // present value must be a String, or the cast fails.
            binding.btnDone.setBackgroundColor(
                ColorUtils.parseColor(
                    (it["button_background_color"]
                        ?: "#cf202f") as String?
                )
            )
            binding.btnDone.setTextColor(ColorUtils.parseColor(buttonStyle.getString("color")))
            binding.btnDone.setTextSize(
                2,
                buttonStyle.getString("size").toFloat()
            )
            FontUtils.setCustomFont(
                buttonStyle.getString("family"),
                binding.btnDone,
                parentActivity
            )
        }
    }

    companion object {
        /**
         * Sets tacParams and selectedSection on the new fragment before it is attached, which
         * onCreateView and parseUI rely on.
         */
        fun newInstance(
            pluginHashMap: HashMap<String, Any?>?,
            selectedSection: AppSectionsData
        ): SectionLanguageFragment {
            return SectionLanguageFragment().apply {
                this.tacParams = pluginHashMap
                this.selectedSection = selectedSection
            }
        }
    }
}
