/*
 * Runs one profile screen in two modes: registering a new user, or editing an existing profile
 * when isFromProfile stays true. newInstance is the only code that sets isFromProfile to false.
 * Each row's label and display text live in mapOfProfileFields, while profileData holds the values
 * that are submitted. Tapping a row opens a per-field dialog, and its result comes back through
 * onActivityResult, which updates both structures and refreshes the RecyclerView. Submitting runs
 * validateData, which checks the required flags read from app settings, turns display labels back
 * into API codes and calls addUser or updateUser. In edit mode a successful update triggers
 * getProfile, then an approval request, and that approval response shows the success dialog.
 */
package com.jalrotec.tac.taylorMadeProfile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.apiRetrofit.models.ApprovalStatusResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentTaylorMadeProfileBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.login.viewModels.ApprovalStatusViewModel
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMBirthday
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMEmail
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMEmailNotifications
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMFirstName
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMGloveSize
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMHandicap
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMLastName
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMMobile
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMShippingAddress
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMShirtSize
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMStore
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMUserType
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMWebView
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils
import java.util.Locale
import org.json.JSONObject

/**
 * Implements TaylorMadeProfileItemClick so the list adapter can report row taps back to
 * onProfileItemClicked.
 */
class TaylorMadeProfileFragment : TACPluginFragment(), TaylorMadeProfileItemClick {

    /**
     * The store picked in the store dialog or restored from a loaded profile. When set, its id
     * becomes storeNumber and it is serialized with Gson as storeDetails on submit. It is cleared
     * when a plain store name comes back from the dialog, or when the user is not a Sales
     * Associate at submit time.
     */
    private var selectedStore: TMStoreData? = null
    private var defaultShoeSizeUnit: String = ""
    private lateinit var binding: FragmentTaylorMadeProfileBinding
    private lateinit var tmProfileViewModel: TMProfileViewModel
    private lateinit var storeSearchViewModel: TMStoreSearchViewModel
    private lateinit var approvalStatusViewModel: ApprovalStatusViewModel
    /**
     * Row data for the adapter: the key is the row id, and the value pairs the label (marked with
     * "*" when required) with the display text. A LinkedHashMap keeps first insertion order, and
     * reassigning an existing key keeps its position, so setAdapter fixes the order and later
     * updates change only the text.
     */
    private val mapOfProfileFields: LinkedHashMap<Int, Pair<String, String>> = linkedMapOf()
    /**
     * Holds the editable values. While editing, user type and handedness hold translated display
     * labels rather than API codes, and validateData converts them back just before sending.
     */
    private var profileData = ProfileResponse()
    /**
     * Email handed to the store dialog. It is captured at view creation and refreshed from each
     * freshly loaded profile.
     */
    private var oldEmail = ""
    /**
     * True when editing an existing profile. When newInstance sets it false, the name and email
     * rows, the approval views and the delete link are hidden and addUser is used instead of
     * updateUser.
     */
    private var isFromProfile = true
    private var isUserTypeRequired = false
    private var isFirstNameRequired = false
    private var isLastNameRequired = false
    private var isMobileRequired = false
    private var isEmailRequired = false
    private var isStoreRequired = false
    private var isShippingAddressRequired = false
    private var isEmailNotificationsRequired = false
    private var isHandicapRequired = false
    private var isShirtSizeRequired = false
    private var isShoeSizeRequired = false
    private var isGloveSizeRequired = false
    private var isBirthdayRequired = false
    private val countryList: MutableList<String> = ArrayList()
    /**
     * Set once an update succeeds, so the next profile and approval responses drive the
     * post-update flow instead of redrawing the form.
     */
    private var afterProfileUpdate = false

    override fun onAppStateCall() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the view was built earlier, it is returned again so observers and listeners are not
        // registered twice. binding is already initialized in that case because rootView is only
        // assigned from binding.root at the end of the first pass. Only the logo's dimension ratio
        // is reapplied.
        if (rootView != null) {
            //Set Image Ratio
            val set = ConstraintSet()
            set.clone(binding.constraintMain)

            // The ratio string comes from resources; clone, change and applyTo is the
            // ConstraintSet pattern for editing constraints of an existing layout.
            set.setDimensionRatio(binding.ivLogo.id, getString(R.string.logo_image_ratio))

            set.applyTo(binding.constraintMain)

            return rootView
        }

        // Inflate the layout for this fragment
        binding = FragmentTaylorMadeProfileBinding.inflate(inflater, container, false)

        // In signup mode newInstance has already filled the email, so it is captured here for the
        // store dialog; in edit mode this is the default value until a profile loads.
        oldEmail = profileData.data.email
        // All three view models are scoped to this fragment's own viewModelStore and built with
        // the shared factory, which must be initialized before this point or the !! throws.
        tmProfileViewModel = ViewModelProvider(viewModelStore, CommonUtils.viewModelFactory!!).get(
            TMProfileViewModel::class.java
        )
        approvalStatusViewModel = ViewModelProvider(
            viewModelStore,
            CommonUtils.viewModelFactory!!
        ).get(ApprovalStatusViewModel::class.java)

        storeSearchViewModel = ViewModelProvider(
            viewModelStore,
            CommonUtils.viewModelFactory!!
        ).get(TMStoreSearchViewModel::class.java)

        // Each flag is true only when its settings value, in string form, equals "required"
        // ignoring case; any other value leaves it false. The first name, last name and email
        // flags are read only in edit mode, because signup takes those values from newInstance and
        // shows no rows for them.
        if (!parentActivity?.mAppSettings?.tmProfileRequiredFields.isNullOrEmpty()) {
            isUserTypeRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("user_type").toString().equals("required", true)
            if (isFromProfile) {
                isFirstNameRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("first_name").toString().equals("required", true)
                isLastNameRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("last_name").toString().equals("required", true)
                isEmailRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("email").toString().equals("required", true)
            }
            isMobileRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("mobile").toString().equals("required", true)
            isShippingAddressRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("shipping_address").toString().equals("required", true)
            isEmailNotificationsRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("email_notifications").toString().equals("required", true)
            isHandicapRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("handicap").toString().equals("required", true)
            isShirtSizeRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("shirt_size").toString().equals("required", true)
            isShoeSizeRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("shoe_size").toString().equals("required", true)
            isGloveSizeRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("glove_size").toString().equals("required", true)
            isBirthdayRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("birthday").toString().equals("required", true)
            isStoreRequired = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("store").toString().equals("required", true)
            defaultShoeSizeUnit = parentActivity?.mAppSettings?.tmProfileRequiredFields?.get("default_shoe_size_unit").toString()
        }

        // Setting Store country list api call
        val selectedTags = AppCore.getInstance().selectedSectionTags
        // The country list for the store dialog is requested only when a section is available and
        // section tags exist, using the first newline-separated tag. Each emission's String
        // entries are appended to countryList, and the whole list is then sorted alphabetically.
        if (!selectedTags.isNullOrEmpty() && AppCore.getInstance().isSectionAvailable) {
            storeSearchViewModel.countryList.observe(this) {
                it.forEach { lang ->
                    if (lang is String) countryList.add(lang)
                }
                countryList.sort()
            }
            val tags = selectedTags.split("\n")
            storeSearchViewModel.getCountryList(tags[0])
        }

        if (isFromProfile) {
            // The approval observer always stores the approval flag in AppCore. The success dialog
            // appears only after an update, as the last step of the update, getProfile, approval
            // chain.
            approvalStatusViewModel.approvalStatus.observe(
                this
            ) { approvalData: ApprovalStatusResponse? ->
                AppCore.getInstance().setIsApproved(approvalData!!.isUserApproved)

                // The progress shown during the update is hidden here, at the end of the chain,
                // rather than when updateUser returns.
                if (afterProfileUpdate) {
                    Log.d("TAG", "getApprovalStatus: $afterProfileUpdate")
                    parentActivity?.showProgress(false)
                    TACDialog.showDialog(
                        parentActivity,
                        getTranslatedValue(getString(R.string.success)),
                        getTranslatedValue(getString(R.string.profile_update_message)),
                        {
                            // Pressing the activity's back button leaves this screen; the activity
                            // then rebuilds its menus and reloads its own copy of the profile so
                            // they reflect the new user type and approval.
                            parentActivity?.binding?.btnBack?.performClick()
                            parentActivity?.rebuildMenus()
                            parentActivity?.tmProfileViewModel?.getProfile()
                        },
                        false
                    )
                }
            }

            //Getting Approval Status
            getApprovalStatus()
        }

        binding.ivBack.setOnClickListener {
            parentActivity?.binding?.btnBack?.performClick()
        }

        // The Register or Update button; every submission goes through validateData.
        binding.btnSignUp.setOnClickListener { validateData() }

        //Setting UI from Settings api
        setUIFromUISettings()

        // Back handling is released in every case except a logged-in, unapproved user who must see
        // the approval notice and has not seen it yet.
        tmProfileViewModel.isResponseObtained
            .observe(this) { response: Boolean ->
                    if (AppCore.getInstance()
                            .isApproved != 0 || AppCore.getInstance().uiSettings.isApprovalRequired != 1 || AppCore.getInstance()
                            .isApprovalShownOnce || !AppCore.getInstance().isLogin
                    ) parentActivity?.setBackPressedListener(null)
                    if (response) {
                    if (isFromProfile) {
                        Log.d(
                            "Update Profile",
                            "onCreateView: " + profileData.data.tmProfileData.userType
                        )
                        // profileData.userType holds the display label here, so it is compared
                        // with the translated "Sales Associate" to set the AppCore user type.
                        // Anyone else is marked unapproved with an empty type until the reload
                        // supplies fresh data.
                        if (profileData.data.tmProfileData.userType == getTranslatedValue("Sales Associate")) {
                            AppCore.getInstance().userType = "sales_rep"
                        } else {
                            AppCore.getInstance().setIsApproved(0)
                            AppCore.getInstance().userType = ""
                        }
                        // Setting afterProfileUpdate before getProfile makes the profile observer
                        // take the post-update path instead of redrawing the form.
                        afterProfileUpdate = true
                        tmProfileViewModel.getProfile()
                    } else {
                        // Signup path: uses the same label check, but a non Sales Associate gets
                        // the type "consumer", and the activity then continues as a logged-in
                        // user.
                        parentActivity?.showProgress(false)
                        Log.d("Register", "onCreateView: " + profileData.data.tmProfileData.userType)
                        if (profileData.data.tmProfileData.userType == getTranslatedValue("Sales Associate")) {
                            AppCore.getInstance().userType = "sales_rep"
                        } else {
                            AppCore.getInstance().setIsApproved(0)

                            AppCore.getInstance().userType = "consumer"
                        }

                        parentActivity?.onLoginSuccess()
                    }
                }
            }

        //Get Profile Data
        tmProfileViewModel.profileResponse
            .observe(this) { profileObject: ProfileResponse? ->
                parentActivity?.showProgress(false)
                // A null profile only hides the progress indicator and leaves the form as it was.
                if (profileObject != null) {
                    profileData = profileObject

                    // After an update the form is not redrawn. The fresh profile feeds the
                    // activity's push tags, and the approval request that ends in the success
                    // dialog is sent.
                    if (afterProfileUpdate) {
                        parentActivity?.setOneSignalTagsForTM(profileData)
                        getApprovalStatus()
                    } else {
                        // On a fresh load, the API codes "sales_rep" and "consumer" become
                        // translated labels so they match the user type dialog and the label
                        // comparisons elsewhere. Any other value is left as received.
                        if (profileData.data.tmProfileData.userType.equals("sales_rep", true))
                            profileData.data.tmProfileData.userType =
                                getTranslatedValue("Sales Associate")
                        else if (profileData.data.tmProfileData.userType.equals("consumer", true))
                            profileData.data.tmProfileData.userType = getTranslatedValue("Consumer")

                        val approvalStatus = profileData.data.approvalStatus
                        // An approval status of 1 shows the approved text; any other value,
                        // including 0, shows pending.
                        if (approvalStatus == 1) {
                            binding.tvApprovedStatus.text =
                                getTranslatedValue(getString(R.string.profile_approved))
                        } else {
                            binding.tvApprovedStatus.text =
                                getTranslatedValue(getString(R.string.profile_approval_pending))
                        }

                        // Consumers never see the approval rows; every other user type, including
                        // an empty one, does.
                        if (profileData.data.tmProfileData.userType == getTranslatedValue("Consumer")) {
                            binding.tvApprovedStatus.visibility = View.GONE
                            binding.tvApprovedLabel.visibility = View.GONE
                        } else {
                            binding.tvApprovedStatus.visibility = View.VISIBLE
                            binding.tvApprovedLabel.visibility = View.VISIBLE
                        }

                        // The codes "right_handed" and "left_handed" become translated labels for
                        // display; validateData maps them back on submit, and any other value
                        // stays as received.
                        if (profileData.data.tmProfileData.handicapType.isNotEmpty()) {
                            when {
                                profileData.data.tmProfileData.handicapType.equals(
                                    "right_handed",
                                    true
                                ) -> profileData.data.tmProfileData.handicapType =
                                    getTranslatedValue("Right-handed")
                                profileData.data.tmProfileData.handicapType.equals(
                                    "left_handed",
                                    true
                                ) -> profileData.data.tmProfileData.handicapType =
                                    getTranslatedValue("Left-handed")
                            }
                        }

                        // The birthday is converted from the API format for display, and
                        // convertDateForApi turns it back on submit.
                        if (profileData.data.tmProfileData.birthday.isNotEmpty()) {
                            profileData.data.tmProfileData.birthday =
                                CommonUtils.convertDateFromApi(profileData.data.tmProfileData.birthday)
                        }

                        oldEmail = profileData.data.email
                        // setProfileMap rewrites only rows setAdapter already created, apart from
                        // the store row, so setAdapter must have run before a profile arrives.
                        setProfileMap()
                        binding.rvProfileFields.adapter?.notifyDataSetChanged()
                    }
                }
            }

        //Error Handler
        tmProfileViewModel.errorHandler.observe(this) { msg: String? ->
            parentActivity?.showProgress(false)
            // Server error messages are shown translated.
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(msg)
            )
        }

        //Unauthorized Handler
        tmProfileViewModel.unauthorizedUserHandler
            .observe(
                this
            ) { msg: String? ->
                parentActivity?.showProgress(false)
                // Unauthorized messages are shown as received, without translation.
                TACDialog.showErrorDialog(
                    parentActivity,
                    msg
                )
            }

        // Only edit mode loads an existing profile; signup starts from the values newInstance
        // placed in profileData.
        if (isFromProfile) {
            //Show dialog progress and call api
            parentActivity?.showProgress(true)

            //Fetch profile data
            tmProfileViewModel.getProfile()
        }

        // Builds the rows from whatever profileData holds now and installs a new adapter; later
        // changes reuse that adapter through notifyDataSetChanged.
        setAdapter()

        // The store is not a list row. Its own section opens the store dialog with request code
        // 1200, passing the country list, the user's full name and the email captured in oldEmail.
        binding.constraintStore.setOnClickListener {
            DialogTMStore.showDialog(
                countryList,
                isFromProfile,
                "${profileData.data.firstName} ${profileData.data.lastName}",
                oldEmail,
                parentFragmentManager
            )
                .setTargetFragment(this, 1200)
        }

        // Kept so a later onCreateView returns this same view instead of inflating again.
        rootView = binding.root
        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Only the signup screen is reported for analytics, each time it resumes.
        if (!isFromProfile) {
            parentActivity?.let {
                CoreApplication.getInstance()
                    ?.trackScreenName(it, "Signup -> TM Signup")
            }
        }
    }

    private fun getApprovalStatus() {
        // Without a token no request is sent, so the approval observer, and with it the
        // post-update success dialog, does not run.
        if (AppCore.getInstance().token != null) {
            approvalStatusViewModel.getApprovalStatus(
                AppCore.getInstance().token
            )
        }
    }

    /**
     * Rows are inserted in key order, which fixes their display order: 0 user type, then 1 and 2
     * names and 4 email in edit mode only, 3 mobile, 6 to 10, and 11 store. The email
     * notification, handicap and glove rows start with empty text, which setProfileMap later
     * fills.
     */
    private fun setAdapter() {
        binding.rvProfileFields.isNestedScrollingEnabled = false
        mapOfProfileFields[0] =
            Pair(
                markRequired(isUserTypeRequired, getTranslatedValue("User Type")),
                profileData.data.tmProfileData.userType
            )

        if (isFromProfile) {
            mapOfProfileFields[1] =
                Pair(
                    markRequired(isFirstNameRequired, getTranslatedValue("First Name")),
                    profileData.data.firstName
                )
            mapOfProfileFields[2] =
                Pair(
                    markRequired(isLastNameRequired, getTranslatedValue("Last Name")),
                    profileData.data.lastName
                )
        }

        mapOfProfileFields[3] =
            Pair(
                markRequired(isMobileRequired, getTranslatedValue("Mobile")),
                profileData.data.tmProfileData.mobileNumber
            )

        if (isFromProfile) {
            mapOfProfileFields[4] =
                Pair(
                    markRequired(isEmailRequired, getTranslatedValue("Email")),
                    profileData.data.email
                )
        }

        mapOfProfileFields[6] = Pair(
            markRequired(
                isEmailNotificationsRequired,
                getTranslatedValue("Email Notifications")
            ), ""
        )
        mapOfProfileFields[7] =
            Pair(markRequired(isHandicapRequired, getTranslatedValue("Handicap")), "")
        mapOfProfileFields[8] =
            Pair(
                markRequired(isShirtSizeRequired, getTranslatedValue("Shirt Size")),
                profileData.data.tmProfileData.shirtSize
            )
        mapOfProfileFields[9] =
            Pair(markRequired(isGloveSizeRequired, getTranslatedValue("Glove Size")), "")
        mapOfProfileFields[10] = Pair(
            markRequired(isBirthdayRequired, getTranslatedValue("Birthday")),
            profileData.data.tmProfileData.birthday
        )
        mapOfProfileFields[11] =
            Pair(markRequired(isStoreRequired, getTranslatedValue("Store")), getStoreDetailsDisplayValue())

        // Replaces the store label set in setUIFromUISettings with the row-11 label, so a required
        // store shows its "*".
        binding.tvStoreLabel.text = mapOfProfileFields[11]?.first

        val adapter = TaylorMadeProfileAdapter(
            mapOfProfileFields, this
        )
        binding.rvProfileFields.adapter = adapter
    }

    /**
     * For example, markRequired(true, "Mobile") returns "Mobile*", and markRequired(false,
     * "Mobile") returns "Mobile" unchanged.
     */
    private fun markRequired(isRequired: Boolean, title: String): String {
        return if (isRequired) "$title*" else title
    }

    /**
     * Each row position opens its field's dialog, seeded with the current values. The request code
     * passed to setTargetFragment is the one onActivityResult matches when the dialog reports
     * back.
     */
    override fun onProfileItemClicked(position: Int) {
        when (position) {
            0 -> DialogTMUserType.showDialog(
                profileData.data.tmProfileData.userType,
                parentFragmentManager
            )
                .setTargetFragment(this, 100)
            1 -> DialogTMFirstName.showDialog(profileData.data.firstName, parentFragmentManager)
                .setTargetFragment(this, 200)
            2 -> DialogTMLastName.showDialog(profileData.data.lastName, parentFragmentManager)
                .setTargetFragment(this, 300)
            3 -> DialogTMMobile.showDialog(
                profileData.data.tmProfileData.mobileNumber,
                parentFragmentManager
            )
                .setTargetFragment(this, 400)
            4 -> DialogTMEmail.showDialog(profileData.data.email, parentFragmentManager)
                .setTargetFragment(this, 500)
            5 -> DialogTMShippingAddress.showDialog(
                profileData.data.tmProfileData.street,
                profileData.data.tmProfileData.city,
                profileData.data.tmProfileData.state,
                profileData.data.tmProfileData.zipCode,
                parentFragmentManager
            )
                .setTargetFragment(this, 600)
            6 -> DialogTMEmailNotifications.showDialog(
                profileData.data.tmProfileData.emailNotifications,
                parentFragmentManager
            )
                .setTargetFragment(this, 700)
            7 -> DialogTMHandicap.showDialog(
                profileData.data.tmProfileData.handicapValue,
                profileData.data.tmProfileData.handicapType,
                parentFragmentManager
            )
                .setTargetFragment(this, 800)
            8 -> DialogTMShirtSize.showDialog(
                getTranslatedValue(profileData.data.tmProfileData.shirtSize),
                parentFragmentManager
            )
                .setTargetFragment(
                    this,
                    900
                )
            // The glove dialog uses code 1300, whose result is written to row key 9.
            9 -> DialogTMGloveSize.show(
                profileData.data.tmProfileData.gloveHand,
                profileData.data.tmProfileData.gloveSize,
                parentFragmentManager
            )
                .setTargetFragment(this, 1300)
            10 -> DialogTMBirthday.showDialog(
                profileData.data.tmProfileData.birthday,
                parentFragmentManager
            )
                .setTargetFragment(this, 1100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog changes nothing. Inside each branch, "?: return" leaves the method
        // when a needed extra is absent, which also skips the list refresh at the end.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    // The dialog returns the display label, not the API code; validateData
                    // converts it back.
                    val userType = data?.getStringExtra("User Type") ?: return
                    profileData.data.tmProfileData.userType = userType

                    mapOfProfileFields[0]?.copy(
                        markRequired(isUserTypeRequired, getTranslatedValue("User Type")),
                        userType
                    )?.let { mapOfProfileFields.set(0, it) }

                    // The store section is shown only while the chosen type equals the translated
                    // "Sales Associate", ignoring case; choosing any other type hides it.
                    if (mapOfProfileFields[0]?.second.equals(
                            getTranslatedValue("Sales Associate"),
                            true
                        )
                    )
                        binding.constraintStore.visibility = View.VISIBLE
                    else
                        binding.constraintStore.visibility = View.GONE
                }
                200 -> {
                    val firstName = data?.getStringExtra("First Name") ?: return
                    // Names, mobile, email and address parts are trimmed before storage, so input
                    // made only of whitespace counts as empty in validateData.
                    profileData.data.firstName = firstName.trim()
                    mapOfProfileFields[1]?.copy(
                        markRequired(isFirstNameRequired, getTranslatedValue("First Name")),
                        profileData.data.firstName
                    )?.let { mapOfProfileFields.set(1, it) }
                }
                300 -> {
                    val lastName = data?.getStringExtra("Last Name") ?: return
                    profileData.data.lastName = lastName.trim()
                    mapOfProfileFields[2]?.copy(
                        markRequired(isLastNameRequired, getTranslatedValue("Last Name")),
                        profileData.data.lastName
                    )?.let { mapOfProfileFields.set(2, it) }
                }
                400 -> {
                    val mobileNumber = data?.getStringExtra("Mobile") ?: return
                    profileData.data.tmProfileData.mobileNumber = mobileNumber.trim()
                    mapOfProfileFields[3]?.copy(
                        markRequired(isMobileRequired, getTranslatedValue("Mobile")),
                        profileData.data.tmProfileData.mobileNumber
                    )?.let { mapOfProfileFields.set(3, it) }
                }
                500 -> {
                    val email = data?.getStringExtra("Email") ?: return
                    profileData.data.email = email.trim()
                    mapOfProfileFields[4]?.copy(
                        markRequired(isEmailRequired, getTranslatedValue("Email")),
                        profileData.data.email
                    )?.let { mapOfProfileFields.set(4, it) }
                }
                600 -> {
                    // All four address extras must be present, or the whole result is ignored and
                    // none of the parts change.
                    val street = data?.getStringExtra("Street") ?: return
                    val city = data.getStringExtra("City") ?: return
                    val state = data.getStringExtra("State") ?: return
                    val zipCode = data.getStringExtra("Zip code") ?: return
                    profileData.data.tmProfileData.street = street.trim()
                    profileData.data.tmProfileData.city = city.trim()
                    profileData.data.tmProfileData.state = state.trim()
                    profileData.data.tmProfileData.zipCode = zipCode.trim()
                    // The row text is rebuilt with getShippingAddressDisplayValue; copy yields a
                    // new pair only when the key is present in the map.
                    mapOfProfileFields[5]?.copy(
                        markRequired(isShippingAddressRequired, getTranslatedValue("Shipping Address")),
                        getShippingAddressDisplayValue()
                    )?.let { mapOfProfileFields.set(5, it) }
                }
                700 -> {
                    val notificationsEnabled =
                        data?.getStringExtra("Email Notifications") ?: return
                    // Stored as the dialog's text; validateData sends 1 only when this text equals
                    // the translated "yes".
                    profileData.data.tmProfileData.emailNotifications = notificationsEnabled
                    mapOfProfileFields[6]?.copy(
                        markRequired(isEmailNotificationsRequired, getTranslatedValue("Email Notifications")),
                        profileData.data.tmProfileData.emailNotifications
                    )?.let { mapOfProfileFields.set(6, it) }
                }
                800 -> {
                    val handed = data?.getStringExtra("handed") ?: return
                    val handicapSize = data.getStringExtra("handicapSize") ?: return
                    // Handedness arrives as a display label and is stored as one; the row then
                    // shows the value and type, for example "12, Right-handed".
                    profileData.data.tmProfileData.handicapType = handed
                    profileData.data.tmProfileData.handicapValue = handicapSize
                    mapOfProfileFields[7]?.copy(
                        markRequired(isHandicapRequired, getTranslatedValue("Handicap")),
                        getHandicapDisplayValue()
                    )?.let { mapOfProfileFields.set(7, it) }
                }
                900 -> {
                    //displayed (translated) shirt size
                    data?.getStringExtra("Shirt Size")?.let {
                        mapOfProfileFields[8]?.copy(
                            markRequired(isShirtSizeRequired, getTranslatedValue("Shirt Size")),
                            getTranslatedValue(it)
                        )?.let { item -> mapOfProfileFields.set(8, item) }
                    }

                    //untranslated shirt size that is sent to the api
                    data?.getStringExtra("Shirt Size en")?.let { shirtSize ->
                        profileData.data.tmProfileData.shirtSize = shirtSize
                    }
                }
                1000 -> {
                    val shoeSize = data?.getStringExtra("Shoe Size") ?: return
                    val category = data.getStringExtra("Shoe Category") ?: return
                    profileData.data.tmProfileData.shoeCategory = category
                    profileData.data.tmProfileData.shoeSize = shoeSize
                    mapOfProfileFields[9]?.copy(
                        markRequired(isShoeSizeRequired, getTranslatedValue("Shoe Size")),
                        getShoeSizeDisplayValue()
                    )?.let { mapOfProfileFields.set(9, it) }
                }
                1100 -> {
                    val birthday = data?.getStringExtra("Birthday") ?: return
                    // Stored without trimming, in the display format that convertDateForApi
                    // expects on submit.
                    profileData.data.tmProfileData.birthday = birthday
                    mapOfProfileFields[10]?.copy(
                        markRequired(isBirthdayRequired, getTranslatedValue("Birthday")),
                        birthday
                    )?.let { mapOfProfileFields.set(10, it) }
                }
                // A parcelable store sets selectedStore and shows its formatted details. A string
                // under the same "Store" key instead clears selectedStore and shows that
                // translated name. Any exception in this branch is only printed.
                1200 -> try {
                    val title = "Store"
                    data?.getParcelableExtra<TMStoreData>(title)?.let { store ->
                        selectedStore = store
                        mapOfProfileFields[11]?.copy(
                            markRequired(isStoreRequired, getTranslatedValue("Store")),
                            getStoreDetailsDisplayValue()
                        )?.let { mapOfProfileFields.set(11, it) }
                    }
                    val storeTitle = data?.getStringExtra(title)
                    storeTitle?.let { storeName ->
                        selectedStore = null
                        mapOfProfileFields[11]?.copy("Store", getTranslatedValue(storeName))
                            ?.let { mapOfProfileFields.set(11, it) }
                    }
                    // The store text view sits outside the list, so it is set directly here; the
                    // list refresh alone would not update it.
                    binding.tvStore.text = mapOfProfileFields[11]?.second
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                1300 -> {
                    val gloveSize = data?.getStringExtra("Glove Size") ?: return
                    val glovedHand = data.getStringExtra("Glove Hand") ?: return
                    // Glove size and hand are stored separately, and the row shows the hand and
                    // size joined by getGloveSizeDisplayValue.
                    profileData.data.tmProfileData.gloveSize = gloveSize
                    profileData.data.tmProfileData.gloveHand = glovedHand
                    mapOfProfileFields[9]?.copy(
                        markRequired(isGloveSizeRequired, getTranslatedValue("Glove Size")),
                        getGloveSizeDisplayValue()
                    )?.let { mapOfProfileFields.set(9, it) }
                }
            }
            // One refresh covers every branch that did not return early.
            binding.rvProfileFields.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing the same generic
     * required-fields message. Values are trimmed for the check only; what is sent is the stored
     * value.
     */
    private fun validateData() {
        //Validate Mandatory Fields
        if (isUserTypeRequired && profileData.data.tmProfileData.userType.trim().isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.please_fill_required_fields))
            )
            return
        }
        if (isMobileRequired && profileData.data.tmProfileData.mobileNumber.trim().isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.please_fill_required_fields))
            )
            return
        }
        // Both parts of a required field must be present: handedness and value for the handicap.
        if (isHandicapRequired) {
            if (profileData.data.tmProfileData.handicapType.trim().isEmpty()) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.please_fill_required_fields))
                )
                return
            }
            if (profileData.data.tmProfileData.handicapValue.trim().isEmpty()) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.please_fill_required_fields))
                )
                return
            }
        }
        if (isShirtSizeRequired && profileData.data.tmProfileData.shirtSize.trim().isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.please_fill_required_fields))
            )
            return
        }
        // Glove hand and glove size are checked separately, in that order.
        if (isGloveSizeRequired) {
            if (profileData.data.tmProfileData.gloveHand.trim().isEmpty()) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.please_fill_required_fields))
                )
                return
            }
            if (profileData.data.tmProfileData.gloveSize.trim().isEmpty()) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.please_fill_required_fields))
                )
                return
            }
        }
        if (isBirthdayRequired && profileData.data.tmProfileData.birthday.trim().isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.please_fill_required_fields))
            )
            return
        }
        // Names and email exist only as rows in edit mode, so they are checked only there.
        if (isFromProfile) {
            if (isFirstNameRequired && profileData.data.firstName.trim().isEmpty()) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.please_fill_required_fields))
                )
                return
            }
            if (isLastNameRequired && profileData.data.lastName.trim().isEmpty()) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.please_fill_required_fields))
                )
                return
            }
            // In edit mode an email is required regardless of isEmailRequired.
            if (profileData.data.email.trim().isEmpty()) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.please_fill_required_fields))
                )
                return
            }
        }

        // The store requirement applies only to Sales Associates. It is met by a chosen store or
        // by any non-empty row-11 text, such as the skipped label. For other user types
        // selectedStore is dropped, so storeNumber becomes 0 and storeDetails stays "{}".
        if (profileData.data.tmProfileData.userType.equals(getTranslatedValue("Sales Associate"), true)) {
            if (isStoreRequired && selectedStore == null &&
                mapOfProfileFields[11]?.second.isNullOrEmpty()
            ) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(getString(R.string.please_fill_required_fields))
                )
                return
            }
        } else {
            selectedStore = null
        }

        //building values to be sent
        val appId: String = AppCore.getInstance().appSettings.appID
        val selectedSection = AppCore.getInstance().selectedSectionName
        val selectedLanguageId = AppCore.getInstance().selectedLanguageId ?: ""
        var value = profileData.data.tmProfileData.userType
        // Display labels back to API codes: the translated "Sales Associate" becomes "sales_rep",
        // "Consumer" becomes "consumer", and anything else becomes "". The comparison is exact and
        // case-sensitive.
        val userType =
            if (value == getTranslatedValue("Sales Associate")) "sales_rep" else if (value == getTranslatedValue(
                    "Consumer"
                )
            ) "consumer" else ""
        var firstName: String = ""
        var lastName: String = ""
        var password: String = ""

        firstName = profileData.data.firstName
        lastName = profileData.data.lastName
        password = profileData.data.password

        val mobile: String = profileData.data.tmProfileData.mobileNumber
        val email: String = profileData.data.email
        val street: String = profileData.data.tmProfileData.street
        val city: String = profileData.data.tmProfileData.city
        val state: String = profileData.data.tmProfileData.state
        val zipCode: String = profileData.data.tmProfileData.zipCode
        // Sends 1 only when the stored text equals the translated "yes" string; empty text or "no"
        // sends 0.
        val emailNotification =
            if (profileData.data.tmProfileData.emailNotifications == getTranslatedValue(
                    getString(
                        R.string.yes
                    )
                )
            ) 1 else 0
        value = profileData.data.tmProfileData.handicapType
        // The same reverse mapping for handedness; an unrecognized label is sent as "".
        val handicapType =
            if (value == getTranslatedValue("Right-handed")) "right_handed" else if (value == getTranslatedValue(
                    "Left-handed"
                )
            ) "left_handed" else ""
        val handicapSize = profileData.data.tmProfileData.handicapValue
        val shirtSize = profileData.data.tmProfileData.shirtSize
        val shoeCategory = profileData.data.tmProfileData.shoeCategory
        val shoeSize = profileData.data.tmProfileData.shoeSize
        val birthday =
            CommonUtils.convertDateForApi(profileData.data.tmProfileData.birthday)
        // For example, a selected store with id 42 sends "42", and no store sends "0".
        val storeNumber = if (selectedStore?.id != null) selectedStore!!.id else 0
        val gloveHand = profileData.data.tmProfileData.gloveHand
        val gloveSize = profileData.data.tmProfileData.gloveSize
        // storeDetails is "{}" for non Sales Associates. For Sales Associates it is
        // {"skip":"skipped"} when the row shows the translated "Skipped", "{}" when no store is
        // selected, and otherwise the Gson JSON of selectedStore.
        var storeDetails = "{}"
        if (profileData.data.tmProfileData.userType.equals(
                getTranslatedValue("Sales Associate"),
                true
            )
        ) {
            if (mapOfProfileFields[11]?.second.equals(getTranslatedValue("Skipped"), true)) {
                val jObject = JSONObject()
                jObject.put("skip", "skipped")
                storeDetails = jObject.toString()
            } else if (selectedStore == null) {
                storeDetails = "{}"
            } else {
                storeDetails = Gson().toJson(selectedStore)
            }
        }
        // The progress indicator stays up until one of the response, error or approval observers
        // hides it.
        parentActivity?.showProgress(true)
        // Registration also sends the section name and password; the update call omits both.
        if (!isFromProfile) {
            tmProfileViewModel.addUser(
                appId,
                selectedSection,
                userType,
                firstName,
                lastName,
                password,
                mobile,
                email,
                street,
                city,
                state,
                zipCode,
                emailNotification,
                handicapType,
                handicapSize,
                shirtSize,
                shoeCategory,
                shoeSize,
                gloveHand,
                gloveSize,
                birthday,
                storeNumber.toString(),
                storeDetails,
                selectedLanguageId
            )
        } else {
            tmProfileViewModel.updateUser(
                appId,
                userType,
                firstName,
                lastName,
                mobile,
                email,
                street,
                city,
                state,
                zipCode,
                emailNotification,
                handicapType,
                handicapSize,
                shirtSize,
                shoeCategory,
                shoeSize,
                gloveHand,
                gloveSize,
                birthday,
                storeNumber.toString(),
                storeDetails,
                selectedLanguageId
            )
        }
    }

    /**
     * Refreshes row texts from profileData after a fresh load. Existing rows keep their position,
     * and ?.let skips keys that are absent, so the rows created only in edit mode are never added
     * here. The store row, key 11, is assigned directly instead.
     */
    private fun setProfileMap() {
        mapOfProfileFields[0]?.copy(
            markRequired(isUserTypeRequired, getTranslatedValue("User Type")),
            profileData.data.tmProfileData.userType
        )?.let { mapOfProfileFields.set(0, it) }
        mapOfProfileFields[1]?.copy(
            markRequired(isFirstNameRequired, getTranslatedValue("First Name")),
            profileData.data.firstName
        )?.let { mapOfProfileFields.set(1, it) }
        mapOfProfileFields[2]?.copy(
            markRequired(isLastNameRequired, getTranslatedValue("Last Name")),
            profileData.data.lastName
        )?.let { mapOfProfileFields.set(2, it) }
        mapOfProfileFields[3]?.copy(
            markRequired(isMobileRequired, getTranslatedValue("Mobile")),
            profileData.data.tmProfileData.mobileNumber
        )?.let { mapOfProfileFields.set(3, it) }
        mapOfProfileFields[4]?.copy(
            markRequired(isEmailRequired, getTranslatedValue("Email")),
            profileData.data.email
        )?.let { mapOfProfileFields.set(4, it) }
        mapOfProfileFields[5]?.copy(
            markRequired(isShippingAddressRequired, getTranslatedValue("Shipping Address")),
            getShippingAddressDisplayValue()
        )?.let { mapOfProfileFields.set(5, it) }
        mapOfProfileFields[6]?.copy(
            markRequired(isEmailNotificationsRequired, getTranslatedValue("Email Notifications")),
            // The dialog and validateData read the same yes/no text from emailNotifications.
            when (profileData.data.tmProfileData.emailNotificationsEnabled) {
                null -> ""
                1 -> getTranslatedValue(getString(R.string.yes))
                else -> getTranslatedValue(getString(R.string.no))
            }.also { profileData.data.tmProfileData.emailNotifications = it }
        )?.let { mapOfProfileFields.set(6, it) }
        mapOfProfileFields[7]?.copy(
            markRequired(isHandicapRequired, getTranslatedValue("Handicap")),
            getHandicapDisplayValue()
        )?.let { mapOfProfileFields.set(7, it) }
        mapOfProfileFields[8]?.copy(
            markRequired(isShirtSizeRequired, getTranslatedValue("Shirt Size")),
            getTranslatedValue(profileData.data.tmProfileData.shirtSize)
        )?.let { mapOfProfileFields.set(8, it) }
        mapOfProfileFields[9]?.copy(
            markRequired(isShoeSizeRequired, getTranslatedValue("Shoe Size")),
            getShoeSizeDisplayValue()
        )?.let { mapOfProfileFields.set(9, it) }
        mapOfProfileFields[9]?.copy(
            markRequired(isGloveSizeRequired, getTranslatedValue("Glove Size")),
            getGloveSizeDisplayValue()
        )?.let { mapOfProfileFields.set(9, it) }
        mapOfProfileFields[10]?.copy(
            markRequired(isBirthdayRequired, getTranslatedValue("Birthday")),
            profileData.data.tmProfileData.birthday
        )?.let { mapOfProfileFields.set(10, it) }

        // The store row is refreshed only for a Sales Associate whose profile carries store
        // details. A non-empty skip marker shows the translated skipped label; otherwise the saved
        // store becomes selectedStore, so resubmitting keeps it.
        if (profileData.data.tmProfileData.userType.equals(getTranslatedValue("Sales Associate"), true)
            && profileData.data.tmProfileData.storeDetails != null
        ) {
            if (!profileData.data.tmProfileData.storeDetails?.skip.isNullOrEmpty()) {
                mapOfProfileFields[11] = Pair(markRequired(isStoreRequired, getTranslatedValue("Store")), getTranslatedValue(getString(R.string.skipped)))
            } else {
                selectedStore = profileData.data.tmProfileData.storeDetails
                mapOfProfileFields[11] = Pair(markRequired(isStoreRequired, getTranslatedValue("Store")), getStoreDetailsDisplayValue())
            }
        }

        // Store section visibility follows row 0's label. tvStore is set here because it is not
        // part of the list.
        if (mapOfProfileFields[0]?.second.equals(
                getTranslatedValue("Sales Associate"),
                true
            )
        ) {
            binding.constraintStore.visibility = View.VISIBLE
            binding.tvStore.text = mapOfProfileFields[11]?.second.toString()
        } else
            binding.constraintStore.visibility = View.GONE
    }

    /**
     * Joins the address parts, adding ", " only between parts that are present and a space before
     * the zip. For example, "1 Main", "Austin", "TX", "78701" gives "1 Main, Austin, TX 78701";
     * city and zip alone give "Austin 78701"; a zip alone gives "78701".
     */
    private fun getShippingAddressDisplayValue(): String {
        val displayValue = StringBuilder()
        val street = profileData.data.tmProfileData.street
        val city = profileData.data.tmProfileData.city
        val state = profileData.data.tmProfileData.state
        val zipCode = profileData.data.tmProfileData.zipCode
        displayValue.append(street)
        if (street.isNotEmpty() && city.isNotEmpty()) {
            displayValue.append(", $city")
        } else
            displayValue.append(city)

        if (street.isNotEmpty() || city.isNotEmpty()) {
            if (state.isNotEmpty()) {
                displayValue.append(", $state")
            } else
                displayValue.append(state)
        } else
            displayValue.append(state)

        if (street.isNotEmpty() || city.isNotEmpty() || state.isNotEmpty()) {
            if (zipCode.isNotEmpty()) displayValue.append(" $zipCode")
        } else
            displayValue.append(zipCode)

        return displayValue.toString()
    }

    /**
     * For example, value "12" and type "Right-handed" give "12, Right-handed"; with no value only
     * the type is shown, which may be empty.
     */
    private fun getHandicapDisplayValue(): String {
        return if (profileData.data.tmProfileData.handicapValue.isNotEmpty())
            "${profileData.data.tmProfileData.handicapValue}, ${profileData.data.tmProfileData.handicapType}" else
            profileData.data.tmProfileData.handicapType
    }

    /**
     * Category and size joined with ", "; without a size only the category is shown.
     */
    private fun getShoeSizeDisplayValue(): String {
        return if (profileData.data.tmProfileData.shoeSize.isNotEmpty())
            "${profileData.data.tmProfileData.shoeCategory}, ${profileData.data.tmProfileData.shoeSize}" else
            profileData.data.tmProfileData.shoeCategory
    }

    /**
     * Hand and size joined with ", "; without a size only the hand is shown, or "" when that is
     * empty too.
     */
    private fun getGloveSizeDisplayValue(): String {
        return if (profileData.data.tmProfileData.gloveSize.isNotEmpty())
            "${profileData.data.tmProfileData.gloveHand}, ${profileData.data.tmProfileData.gloveSize}" else
            if (profileData.data.tmProfileData.gloveHand.isNotEmpty()) profileData.data.tmProfileData.gloveHand else ""
    }

    /**
     * Text for the store row, or "" unless both a name and an address can be built, which includes
     * having no selected store. If the ship-to and bill-to names match ignoring case, the name is
     * the ship-to name alone; otherwise it is "ship - bill", but only when both names are present.
     */
    private fun getStoreDetailsDisplayValue(): String {
        var storeName = ""
        var storeAddress = ""
        if(selectedStore?.shipToName.toString().equals(selectedStore?.billToName.toString(), true)) {
            storeName = selectedStore?.shipToName ?: ""
        } else {
            if (!selectedStore?.shipToName.isNullOrEmpty()) {
                if (!selectedStore?.billToName.isNullOrEmpty()){
                    storeName = String.format(
                        Locale.getDefault(), "%s - %s",
                        selectedStore?.shipToName, selectedStore?.billToName
                    )
                }
            } else storeName = ""
        }
        val shipToAddress2 = if (selectedStore?.shipToAddress2?.isNotEmpty() == true)
            ", " + selectedStore?.shipToAddress2 else ""
        // The address needs address1, city, state and postal code, with address2 after a comma
        // when present. For example, "10 Oak St", "Suite 2", "Dallas", "TX", "75001" gives "10 Oak
        // St, Suite 2, Dallas, TX 75001", placed below the name after a blank line.
        if (!selectedStore?.shipToAddress1.isNullOrEmpty() && !selectedStore?.shipToCity.isNullOrEmpty()
            && !selectedStore?.shipToState.isNullOrEmpty() && !selectedStore?.shipToPostalCode.isNullOrEmpty()) {
            storeAddress = String.format(
                Locale.getDefault(),
                "%s%s, %s, %s %s",
                selectedStore?.shipToAddress1, shipToAddress2,
                selectedStore?.shipToCity, selectedStore?.shipToState, selectedStore?.shipToPostalCode
            )
        }

        return if(storeName.isNotEmpty() && storeAddress.isNotEmpty()) {
            "$storeName \n\n $storeAddress"
        } else ""
    }

    /**
     * Styles the screen from the AppCore UI settings and optional font entries in the same
     * settings map. Everything runs in one try block: an exception, such as an unparsable colour
     * reaching !! or a font entry that is not a JSONObject, is printed and the remaining styling
     * is skipped.
     */
    private fun setUIFromUISettings() {
        try {
            val uiSettings = AppCore.getInstance().uiSettings
            val registrationPageUISettings = uiSettings.registrationPage
            val displayMetrics = DisplayMetrics()
            parentActivity?.windowManager?.getDefaultDisplay()?.getMetrics(displayMetrics)
            // A built-in label font is used when settings have no "profile_label_font" entry. The
            // value font below falls back the same way and differs only in colour.
            val profileLabelFontValue = (parentActivity?.mAppSettings?.tmProfileRequiredFields?.get(
                "profile_label_font"
            ) ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}"))
                    as JSONObject
            val profileLabelFontFamily = profileLabelFontValue.getString("family")
            val profileLabelFontSize = profileLabelFontValue.getInt("size")
            val profileLabelFontColor = profileLabelFontValue.getString("color")

            val profileValueFontValue = (parentActivity?.mAppSettings?.tmProfileRequiredFields?.get(
                "profile_value_font"
            ) ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}"))
                    as JSONObject
            val profileValueFontFamily = profileValueFontValue.getString("family")
            val profileValueFontSize = profileValueFontValue.getInt("size")
            val profileValueFontColor = profileValueFontValue.getString("color")

            // Background and back-arrow colours come from the initial registration and login page
            // settings.
            binding.root.setBackgroundColor(
                ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor)!!
            )
            binding.ivBack.setColorFilter(ColorUtils.parseColor(uiSettings.loginPage.titleColor)!!)

            //logo image
            if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) Picasso.get()
                .load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
            else binding.ivLogo.visibility = View.GONE

            //btn Sign up
            val layoutParams = ConstraintLayout.LayoutParams(
                (registrationPageUISettings.buttonWidth / 100f * displayMetrics.widthPixels).toInt(),
                parentActivity?.let { CommonUtils.dpToPx(it, 50) } ?: 50
            )
            binding.btnSignUp.layoutParams = layoutParams
            // The new layout params drop the button's constraints, so they are rebuilt: the button
            // sits 24 dp below the store section and is centred horizontally.
            val set = ConstraintSet()
            set.clone(binding.constraintMain)
            set.connect(
                binding.btnSignUp.id,
                ConstraintSet.TOP,
                binding.constraintStore.id,
                ConstraintSet.BOTTOM,
                parentActivity?.let { CommonUtils.dpToPx(it, 24) } ?: 24)
            set.connect(
                binding.btnSignUp.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            set.connect(
                binding.btnSignUp.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                0
            )
            set.applyTo(binding.constraintMain)
            binding.btnSignUp.setTextColor(
                ColorUtils.parseColor(registrationPageUISettings.buttonTextColor)!!
            )
            binding.btnSignUp.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPageUISettings.buttonTextSize.toFloat())

            // The button background is drawn in code from the settings colour, with the corner
            // radius converted from dp.
            val shape = GradientDrawable()
            shape.setColor(ColorUtils.parseColor(registrationPageUISettings.buttonBackgroundColor)!!)
            parentActivity?.let {
                shape.cornerRadius = CommonUtils.dpToPx(
                    it,
                    registrationPageUISettings.buttonRoundedCornerRadius
                ).toFloat()
            }
            shape.setDither(true)
            binding.btnSignUp.background = shape

            val buttonFontName = registrationPageUISettings.buttonFontFamily
            FontUtils.setCustomFont(
                buttonFontName, binding.btnSignUp,
                this.parentActivity
            )

            // Edit mode styles the approval rows and labels the button "Update profile"; signup
            // hides the approval rows and labels it "Register".
            if (isFromProfile) {
                //approved status
                binding.tvApprovedLabel.text = getTranslatedValue(getString(R.string.approval_status))
                binding.tvApprovedLabel.setTextColor(
                    ColorUtils.parseColor(profileLabelFontColor)!!
                )
                binding.tvApprovedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, profileLabelFontSize.toFloat())
                FontUtils.setCustomFont(
                    profileLabelFontFamily, binding.tvApprovedLabel,
                    this.parentActivity
                )
                binding.tvApprovedStatus.setTextColor(
                    ColorUtils.parseColor(profileValueFontColor)!!
                )
                binding.tvApprovedStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, profileValueFontSize.toFloat())
                FontUtils.setCustomFont(
                    profileValueFontFamily, binding.tvApprovedStatus,
                    this.parentActivity
                )

                //btn Update Profile
                binding.btnSignUp.text = getTranslatedValue(getString(R.string.update_profile))
            } else {
                binding.tvApprovedLabel.visibility = View.GONE
                binding.tvApprovedStatus.visibility = View.GONE
                binding.btnSignUp.text = getTranslatedValue(getString(R.string.register))
            }

            //TM Store
            binding.tvStoreLabel.text = getTranslatedValue(getString(R.string.tm_store))
            binding.tvStoreLabel.setTextColor(
                ColorUtils.parseColor(profileLabelFontColor)!!
            )
            binding.tvStoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, profileLabelFontSize.toFloat())
            FontUtils.setCustomFont(
                profileLabelFontFamily, binding.tvStoreLabel,
                binding.root.context
            )
            binding.tvStore.setTextColor(
                ColorUtils.parseColor(profileValueFontColor)!!
            )
            binding.tvStore.setTextSize(TypedValue.COMPLEX_UNIT_SP, profileValueFontSize.toFloat())
            FontUtils.setCustomFont(
                profileValueFontFamily, binding.tvStore,
                binding.root.context
            )
            binding.ivArrow.setColorFilter(ColorUtils.parseColor(profileLabelFontColor)!!)

            //delete profile
            if (isFromProfile) {
                binding.tvDeleteProfile.visibility = View.VISIBLE
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        DialogTMWebView.showDialog(
                            "Delete Profile",
                            "https://www.profile-portal.example/account-removal-request/",
                            parentFragmentManager
                        )
                    }
                }
                StringUtils.makeLinks(
                    binding.tvDeleteProfile, arrayOf<String?>(
                        getTranslatedValue(getString(R.string.delete_profile))
                    ), arrayOf<ClickableSpan?>(clickableSpan)
                )
                binding.tvDeleteProfile.setTextColor(
                    ColorUtils.parseColor(registrationPageUISettings.buttonBackgroundColor)!!
                )
                binding.tvDeleteProfile.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPageUISettings.buttonTextSize.toFloat())
                binding.tvDeleteProfile.setLinkTextColor(
                    ColorUtils.parseColor(registrationPageUISettings.buttonBackgroundColor)!!
                )
                FontUtils.setCustomFont(
                    buttonFontName, binding.tvDeleteProfile,
                    this.parentActivity
                )
            } else
                binding.tvDeleteProfile.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Builds the signup variant: it prefills names, email and password from the previous step
         * and sets isFromProfile to false. These fields are written on the new instance directly,
         * before onCreateView reads them.
         */
        fun newInstance(
            firstName: String,
            lastName: String,
            email: String,
            password: String
        ): TaylorMadeProfileFragment {
            val fragment = TaylorMadeProfileFragment()
            fragment.profileData.data.firstName = firstName
            fragment.profileData.data.lastName = lastName
            fragment.profileData.data.email = email
            fragment.profileData.data.password = password
            fragment.isFromProfile = false
            return fragment
        }
    }
}
