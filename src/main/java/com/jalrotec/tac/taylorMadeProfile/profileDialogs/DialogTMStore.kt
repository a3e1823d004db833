/*
 * Shows a full-screen store picker in which the user searches stores by name, postal code or city,
 * optionally within a country, and hands the chosen store back to the fragment that opened it.
 * Searches go through TMStoreSearchViewModel: getSearchRecords fills or replaces the result list,
 * and scrolling near the end calls getMoreSearchRecords, whose results are appended. The paging
 * state lives in AppCore (moreRecordsLink, isMoreRecords), and moreRecordedBeingLoaded keeps a
 * second page request from starting while one is pending. Picking a store or tapping the skip link
 * delivers an Intent through targetFragment.onActivityResult and then dismisses the dialog.
 * showDialog must be used to create it, because it fills the country list before the views are
 * built.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.DialogTmStoreBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.taylorMadeProfile.TMStoreData
import com.jalrotec.tac.taylorMadeProfile.TMStoreSearchViewModel
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils
import org.json.JSONObject

/**
 * Also serves as the TMStorePresenter passed to the results adapter, which reports taps back
 * through onStoreClicked.
 */
class DialogTMStore(private val isFromProfile: Boolean = true, private val name:String = "", private val email:String = "") : BaseDialogFragment<DialogTmStoreBinding>(),
    TMStorePresenter {
    /**
     * Spinner adapter over countryList, created in setUIFromUISettings.
     */
    private lateinit var countryListSpinnerAdapter: DialogTMStoreCountrySpinnerAdapter
    /**
     * Backing list shared by reference with DialogTMStoreAdapter, so it is changed in place and
     * followed by notifyDataSetChanged instead of being replaced.
     */
    private val searchResultsData : MutableList<TMStoreData> = mutableListOf()
    /**
     * Filled by showDialog before show(), so it is already populated when onViewCreated builds the
     * spinner and picks the section's country.
     */
    private val countryList : MutableList<String> = mutableListOf()
    /**
     * Set when a next-page request starts and cleared only when moreStoreSearchResult delivers, so
     * repeated scroll events cannot queue duplicate page requests.
     */
    private var moreRecordedBeingLoaded:Boolean = false
    private lateinit var storeSearchViewModel: TMStoreSearchViewModel

    /**
     * Layout resource id for this dialog.
     */
    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_store
    }

    /**
     * A configuration change can supply a different logo_image_ratio resource, so the top bar's
     * constraints are cloned, the logo ratio is replaced, and the set is applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapply the logo's dimension ratio
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.topBar)
        constraintSet.setDimensionRatio(binding.ivLogo.id, getString(R.string.logo_image_ratio))
        constraintSet.applyTo(binding.topBar)
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen to analytics under a fixed name each time the dialog resumes.
        CoreApplication.getInstance()?.trackScreenName(mActivity, "Select Store")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvSearchResults.isNestedScrollingEnabled = false
        val factory = CommonUtils.getViewModelFactory()
        // Scoped to this fragment's own ViewModelStore, so search results do not outlive the
        // dialog.
        storeSearchViewModel = ViewModelProvider(this.viewModelStore, factory).get(
            TMStoreSearchViewModel::class.java)
        storeSearchViewModel.errorHandler.observe(viewLifecycleOwner,{
            TACDialog.showErrorDialog(mActivity, getTranslatedValue(it))
        })

        // A fresh search replaces every result and keeps only the TMStoreData entries; it also
        // hides the spinner that the search button showed and shows the no-data label when nothing
        // matched.
        storeSearchViewModel.storeSearchResult.observe(viewLifecycleOwner,{
            it?.let {
                searchResultsData.clear()
                for(item in it) {
                    if(item is TMStoreData) {
                        searchResultsData.add(item)
                    }
                }
                binding.rvSearchResults.adapter?.notifyDataSetChanged()
                // Hide the progress Bar
                binding.progressBar.visibility = View.GONE
                if(searchResultsData.isNotEmpty()) {
                    binding.tvNoDataFound.visibility = View.GONE
                }else{
                    binding.tvNoDataFound.visibility = View.VISIBLE
                }
            }
        })
        // A next page is appended to the existing results, and the loading flag is cleared so the
        // next scroll to the end can request another page.
        storeSearchViewModel.moreStoreSearchResult.observe(viewLifecycleOwner,{
            for(item in it) {
                if(item is TMStoreData) {
                    searchResultsData.add(item)
                }
            }
            moreRecordedBeingLoaded = false
            binding.rvSearchResults.adapter?.notifyDataSetChanged()
        })

        // Runs before the radio group listener below is attached, so its default check of the city
        // option does not fire the reset that the listener performs.
        setUIFromUISettings()

        //Cancel button click handling
        binding.tvCancel.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity,  binding.etStoreSearch) // hide the keyboard
            dismiss()
        }
        //Search button click handling

        binding.btnSearch.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity,  binding.etStoreSearch) // hide the keyboard
            // Maps the checked radio button to the search type sent to the view model; the else
            // branch runs only when no option is checked, since city is checked by default.
            val searchType : String
            when {
                binding.rbStoreName.isChecked -> {
                    searchType = "name"
                }
                binding.rbZipCode.isChecked -> {
                    searchType = "zip"
                }
                binding.rbCityOrState.isChecked -> {
                    searchType = "location"
                }
                else -> {
                    Toast.makeText(
                        mActivity, getTranslatedValue(getString(R.string.please_enter_keyword_to_search)),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            val searchKeyword = binding.etStoreSearch.text

            // Trimming means a keyword of only spaces counts as empty and gets the toast instead
            // of a request.
            if( !searchKeyword.trim().isNullOrEmpty()){
                //Show the progress Bar
                binding.progressBar.visibility = View.VISIBLE
                // Both values stay empty when no section is available, so the search goes out
                // without a region or section.
                var selectedRegion = ""
                var section_uuid = ""
                if(AppCore.getInstance().isSectionAvailable()) {
                    try {
                        val sectionRegion = AppCore.getInstance().selectedSectionTags
                        // selectedSectionTags holds newline-separated parts, with the section uuid
                        // first and the country second; for example "abc\nUS" gives uuid "abc"
                        // here and country "US" further down in onViewCreated.
                        section_uuid = sectionRegion.split("\n")[0]
                        // If the spinner has no selection, its position is -1 and the lookup
                        // throws; the catch leaves the region empty, but section_uuid keeps the
                        // value already set on the line above.
                        selectedRegion = countryList.get(binding.etCountry.selectedItemPosition)
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                    }
                }
                storeSearchViewModel.getSearchRecords(searchType, binding.etStoreSearch.text.toString(), selectedRegion, section_uuid)
            }else{
                Toast.makeText(
                    mActivity, getTranslatedValue(getString(R.string.please_enter_keyword_to_search)),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Set the Listener for RadioButton group
        binding.rgStoreSearchOptions.setOnCheckedChangeListener { radioGroup, i ->
            if(i == binding.rbStoreName.id || i == binding.rbZipCode.id || i == binding.rbCityOrState.id)
            {
                // Changing the search type drops the old query, its results and AppCore's paging
                // link, so scrolling cannot fetch more pages for a search that no longer applies.
                binding.etStoreSearch.setText("")
                AppCore.getInstance().isMoreRecords = false
                AppCore.getInstance().moreRecordsLink = ""
                searchResultsData.clear()
                binding.rvSearchResults.adapter?.notifyDataSetChanged()
            }
        }

        // Pagination
        binding.rvSearchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll-state change, so the loading flag is what keeps a single page
            // from being requested twice.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Although the variable is named for completely visible items, this is the last
                // visible position, zero-based.
                val layoutManager = binding.rvSearchResults.layoutManager as LinearLayoutManager?
                val lastCompletelyVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                // Example: with 20 results, positions 0 to 19, the test "position > 17" is true
                // only for 18 or 19, so a page is requested once one of the last two rows is
                // showing. With an empty list the position is -1, which is greater than -3, so a
                // link left from an earlier search would still be followed.
                val maxSize = searchResultsData.size

                // When user has reached the last three items and records in queue and load more data
                if (lastCompletelyVisibleItemPosition > maxSize - 3 && !moreRecordedBeingLoaded){
                    //  if there are more records to load they will be non empty
                    val moreRecordsLink = AppCore.getInstance().moreRecordsLink
                    // An empty or null link means the server reported no further pages.
                    if(!moreRecordsLink.isNullOrEmpty()){
                        // Set before the request so scroll events that arrive while it is pending
                        // skip this block.
                        moreRecordedBeingLoaded = true
                        storeSearchViewModel.getMoreSearchRecords()
                    }else{
                        moreRecordedBeingLoaded = false
                    }
                }

            }
        })

        // Preselects the spinner entry that matches the country in the section tags, the second
        // newline-separated part.
        if(AppCore.getInstance().isSectionAvailable()) {
            val country: String = try {
                val sectionRegion = AppCore.getInstance().selectedSectionTags
                // A tag string without a newline throws here and the country becomes empty, which
                // then has no match in the list.
                sectionRegion.split("\n")[1]
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // indexOf gives -1 when the country is not in countryList.
            binding.etCountry.setSelection(countryList.indexOf(country))
        }
    }

    /**
     * Styles every label, radio button and button from AppCore.uiSettings and the activity's
     * profile font settings, and also attaches both adapters, so it must run before any search
     * result can be shown.
     */
    private fun setUIFromUISettings() {
        val uiSettings = AppCore.getInstance().uiSettings
        val initialLoginRegistrationSettings = uiSettings.initialLoginRegistration
        val registrationPageSettings = uiSettings.registrationPage

        // Screen metrics are needed only to size the search button as a share of the screen width.
        val displayMetrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // set the background color
        binding.root.setBackgroundColor(
            ColorUtils.parseColor(
                uiSettings.initialLoginRegistration.backgroundColor
            )
        )

        // An empty logo URL hides the logo, and the top bar keeps no empty image space.
        if(uiSettings.initialLoginRegistration.logoImage.isNotEmpty())
            Picasso.get().load(uiSettings.initialLoginRegistration.logoImage)
                .into(binding.ivLogo)
        else
            binding.ivLogo.visibility = View.GONE


        // Null when the host is not a HomeActivity or has no settings yet; the fonts then use the
        // built-in defaults below.
        val profileRequiredFields = (mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields

        // When the lookup yields null, a fixed JSON default with a family, size and color is
        // parsed so the getString and getInt calls below have keys to read.
        var labelFontDetails = profileRequiredFields?.get("profile_label_font") as JSONObject?
            ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")
        var labelFontFamily = labelFontDetails.getString("family")
        var labelFontColor = labelFontDetails.getString("color")

        var valueFontDetails = profileRequiredFields?.get("profile_value_font") as JSONObject?
            ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")
        var valueFontFamily = valueFontDetails.getString("family")
        var valueFontSize = valueFontDetails.getInt("size")
        var valueFontColor = valueFontDetails.getString("color")

        // Label Settings
        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        // The cancel link, country label and radio buttons use the value font, while the title and
        // no-data text use the label font.
        binding.tvCancel.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(
            valueFontFamily,
            binding.tvCancel,
            binding.root.context
        )

        binding.tvTitle.text = getTranslatedValue(getString(R.string.tm_store))
        binding.tvTitle.setTextColor(ColorUtils.parseColor(labelFontColor))
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPageSettings.titleTextSize.toFloat())
        FontUtils.setCustomFont(
            labelFontFamily,
            binding.tvTitle,
            binding.root.context
        )

        // Tints the loading spinner with the value color through a MULTIPLY color filter.
        binding.progressBar.indeterminateDrawable.setColorFilter(ColorUtils.parseColor(valueFontColor), android.graphics.PorterDuff.Mode.MULTIPLY)


        binding.tvNoDataFound.text = getTranslatedValue(getString(R.string.no_data_found))
        binding.tvNoDataFound.setTextColor(ColorUtils.parseColor(labelFontColor))
        binding.tvNoDataFound.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPageSettings.buttonTextSize.toFloat())
        FontUtils.setCustomFont(
            labelFontFamily,
            binding.tvNoDataFound,
            binding.root.context
        )

        binding.tvCountryLabel.text = getTranslatedValue(getString(R.string.tm_country))
        binding.tvCountryLabel.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.tvCountryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(
            valueFontFamily,
            binding.tvCountryLabel,
            binding.root.context
        )


        binding.rbStoreName.text = getTranslatedValue(getString(R.string.tm_store_name))
        binding.rbStoreName.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.rbStoreName.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(
            valueFontFamily,
            binding.rbStoreName,
            binding.root.context
        )
        // buttonTintList only exists from Lollipop on, so older versions go through
        // CompoundButtonCompat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CompoundButtonCompat.setButtonTintList(binding.rbStoreName, ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor)))
        } else {
            binding.rbStoreName.buttonTintList = ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor))
        }


        binding.rbZipCode.text = getTranslatedValue(getString(R.string.tm_postal_code))
        binding.rbZipCode.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.rbZipCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(
            valueFontFamily,
            binding.rbZipCode,
            binding.root.context
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CompoundButtonCompat.setButtonTintList(binding.rbZipCode, ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor)))
        } else {
            binding.rbZipCode.buttonTintList = ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor))
        }

        // Makes city or state the default search type, so the search button's else branch is not
        // reached at first.
        binding.rgStoreSearchOptions.check(binding.rbCityOrState.id)
        binding.rbCityOrState.text = getTranslatedValue(getString(R.string.tm_city))
        binding.rbCityOrState.setTextColor(ColorUtils.parseColor(valueFontColor))
        binding.rbCityOrState.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueFontSize.toFloat())
        FontUtils.setCustomFont(
            valueFontFamily,
            binding.rbCityOrState,
            binding.root.context
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CompoundButtonCompat.setButtonTintList(binding.rbCityOrState, ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor)))
        } else {
            binding.rbCityOrState.buttonTintList = ColorStateList.valueOf(ColorUtils.parseColor(valueFontColor))
        }

        binding.etStoreSearch.hint = getTranslatedValue(getString(R.string.search))

        binding.btnSearch.text = getTranslatedValue(getString(R.string.search_for_store))
        // buttonWidth is a percentage of the screen width; for example 80 on a 1080-pixel screen
        // gives (80 / 100) * 1080 = 864 pixels, and the height is 50dp.
        binding.btnSearch.layoutParams = ConstraintLayout.LayoutParams(((registrationPageSettings.buttonWidth / 100f) * displayMetrics.widthPixels).toInt(),CommonUtils.dpToPx(mActivity,50))

        // A new LayoutParams object discards the constraints from the layout XML, so the button is
        // pinned again below the radio group and centered between the parent edges.
        var constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintMain)
        constraintSet.connect(binding.btnSearch.id,ConstraintSet.TOP,binding.rgStoreSearchOptions.id,ConstraintSet.BOTTOM,0)
        constraintSet.connect(binding.btnSearch.id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,0)
        constraintSet.connect(binding.btnSearch.id,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END,0)
        constraintSet.applyTo(binding.constraintMain)
        binding.btnSearch.setTextColor(ColorUtils.parseColor(registrationPageSettings.buttonTextColor))
        binding.btnSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPageSettings.buttonTextSize.toFloat())

        // Rounded, filled background built from the page's button color and corner radius in dp.
        val drawable = GradientDrawable()
        drawable.setColor(ColorUtils.parseColor(registrationPageSettings.buttonBackgroundColor))
        drawable.cornerRadius = CommonUtils.dpToPx(mActivity,registrationPageSettings.buttonRoundedCornerRadius).toFloat()
        drawable.setDither(true)

        binding.btnSearch.background = drawable

        FontUtils.setCustomFont(registrationPageSettings.buttonFontFamily,
            binding.btnSearch,
            mActivity
        )

        binding.tvSkip.text = getTranslatedValue(getString(R.string.store_search_skip))
        // Skipping returns RESULT_OK with the string "Skipped" under the same "Store" key that
        // onStoreClicked uses for a TMStoreData, so the receiver has to tell the two apart by the
        // type of the extra.
        var spanSkip = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonUtils.hideKeyboardFrom(mActivity,  binding.etStoreSearch) // hide the keyboard
                val intent = Intent()
                intent.putExtra("Store", "Skipped")
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
        }
        // Makes the entire translated text a single tappable link.
        StringUtils.makeLinks(binding.tvSkip, arrayOf( getTranslatedValue(getString(R.string.store_search_skip))), arrayOf(spanSkip))
        binding.tvSkip.setTextColor(ColorUtils.parseColor(initialLoginRegistrationSettings.alreadyMemberTextColor))
        binding.tvSkip.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialLoginRegistrationSettings.alreadyMemberTextSize.toFloat())
        binding.tvSkip.setLinkTextColor(ColorUtils.parseColor(initialLoginRegistrationSettings.alreadyMemberTextColor))
        FontUtils.setCustomFont(
            initialLoginRegistrationSettings.alreadyMemberFontFamily,
            binding.tvSkip,
            binding.root.context
        )

        binding.tvDontKnowStore.text = getTranslatedValue(getString(R.string.cant_find_store))
        // Opens an in-app web page over this dialog instead of returning a result, so the store
        // dialog stays open.
        var span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonUtils.hideKeyboardFrom(mActivity,  binding.etStoreSearch) // hide the keyboard
                DialogTMWebView.showDialog("Can't Find Store", "https://www.storebrand.example/retailer-information", parentFragmentManager)
            }
        }
        StringUtils.makeLinks(binding.tvDontKnowStore, arrayOf( getTranslatedValue(getString(R.string.cant_find_store))), arrayOf(span2))
        binding.tvDontKnowStore.setTextColor(ColorUtils.parseColor(initialLoginRegistrationSettings.alreadyMemberTextColor))
        binding.tvDontKnowStore.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialLoginRegistrationSettings.alreadyMemberTextSize.toFloat())
        binding.tvDontKnowStore.setLinkTextColor(ColorUtils.parseColor(initialLoginRegistrationSettings.alreadyMemberTextColor))
        FontUtils.setCustomFont(
            initialLoginRegistrationSettings.alreadyMemberFontFamily,
            binding.tvDontKnowStore,
            binding.root.context
        )



        // Backed by the same countryList that spinner positions are read from, so a position maps
        // straight to a list entry.
        countryListSpinnerAdapter =
            DialogTMStoreCountrySpinnerAdapter(
                mActivity, R.layout.item_tm_store_country_list, countryList
            )
        binding.etCountry.adapter = countryListSpinnerAdapter
        // Gets this dialog as its presenter, so row taps arrive in onStoreClicked.
        binding.rvSearchResults.adapter = DialogTMStoreAdapter(searchResultsData,this)
        // The country picker is shown only when a section is available, which matches when the
        // search sends a region.
        binding.countryContainer.visibility = if(AppCore.getInstance().isSectionAvailable()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Used as the fragment manager tag for the shown dialog.
         */
        private val TAG = DialogTMStore::class.java.simpleName

        /**
         * Builds the dialog, copies the countries into it before it is shown, and returns it so
         * the caller can set a target fragment, which receives the result.
         */
        fun showDialog(
            countryList : List<String>,
            isFromProfile: Boolean,
            name:String,
            email:String,
            fragmentManager: FragmentManager
        ): DialogTMStore {
            val newFragment = DialogTMStore(isFromProfile, name, email)
            // Must come before show(), so the list is ready when onViewCreated and
            // setUIFromUISettings run.
            newFragment.countryList.addAll(countryList)
            newFragment.show(fragmentManager, TAG)
            return newFragment
        }
    }

    /**
     * Hides the keyboard, returns the chosen store under the "Store" key with RESULT_OK, and
     * closes the dialog; if no target fragment was set, the dialog just closes.
     */
    override fun onStoreClicked(tmStoreData: TMStoreData) {
        CommonUtils.hideKeyboardFrom(mActivity,  binding.etStoreSearch) // hide the keyboard
        val intent = Intent()
        intent.putExtra("Store", tmStoreData)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()
    }

}
