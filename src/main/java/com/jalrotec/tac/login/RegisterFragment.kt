/*
 * Runs the sign-up screen: it styles its views from AppCore's UI settings, checks the entered
 * name, email and password, and then either opens the TaylorMade profile form with those values or
 * sends a register request through RegisterViewModel. The view model's LiveData drives the rest. A
 * successful register response stores approval, token and user id in AppCore and starts a language
 * update, and a successful language update calls the login listener or, with none set, moves on to
 * chat or the reward home. The fragment sets itself as the activity's back-pressed listener on
 * attach and clears that listener when it handles back.
 */
package com.jalrotec.tac.login

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.ViewModelProvider
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.apiRetrofit.models.RegisterResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentRegisterBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.login.viewModels.RegisterViewModel
import com.jalrotec.tac.reward.RwHomeFragment
import com.jalrotec.tac.taylorMadeProfile.TaylorMadeProfileFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.Constants
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

/**
 * Implements BackPressedListener so the host activity can pass back presses to onBackPressed while
 * this screen is registered with it.
 */
class RegisterFragment() : HomeFragment(), BackPressedListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRegisterBinding
    /**
     * When null, a successful language update falls back to showRewardHomeView instead of
     * notifying a caller.
     */
    private var loginSuccessListener: LoginSuccessListener? = null

    private lateinit var registerViewModel: RegisterViewModel
    /**
     * These three values are set only by the four-argument constructor; an instance made with the
     * no-argument constructor keeps false, 0 and false.
     */
    private var isFromChat: Boolean = false
    private var menuId: Int = 0
    private var isRewardLogin: Boolean = false

    fun setLoginSuccessListener(loginSuccessListener: LoginSuccessListener?) {
        this.loginSuccessListener = loginSuccessListener
    }

    /**
     * Hands the tab-menu flag to the base class; showRewardHomeView later reads it back as
     * isFromTabMenu.
     */
    constructor(
        isFromTabMenu: Boolean,
        isFromChat: Boolean,
        menuId: Int,
        isRewardLogin: Boolean
    ) : this() {
        setFromTabMenu(isFromTabMenu)
        this.isFromChat = isFromChat
        this.menuId = menuId
        this.isRewardLogin = isRewardLogin
    }

    companion object {
        /**
         * Only forwards its arguments to the four-argument constructor.
         */
        fun newInstance(
            isFromTabMenu: Boolean,
            isFromChat: Boolean,
            menuId: Int,
            isRewardLogin: Boolean
        ): RegisterFragment {
            return RegisterFragment(isFromTabMenu, isFromChat, menuId, isRewardLogin)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRegisterBinding.inflate(inflater, container, false)

        // Scoped to this fragment, so every observer in onViewCreated watches the same view model
        // that signUpRewardUser calls.
        registerViewModel =
            ViewModelProvider(this, CommonUtils.getViewModelFactory()).get(RegisterViewModel::class.java)

        // The on-screen back arrow runs the same steps as a system back press.
        binding.ivBack.setOnClickListener { onBackPressed() }

        // Closes the keyboard before validation, so any error dialog that follows is not partly
        // covered by it.
        binding.btnSignUp.setOnClickListener {
            parentActivity?.run { CommonUtils.hideKeyboardFrom(this, this.currentFocus) }
            signUpRewardUser()
        }

        // Runs before the root is returned, so the views are styled before they are first drawn.
        parseUISettingAndUpdate()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both failure streams hide the progress indicator shown in signUpRewardUser before
        // showing the translated message.
        registerViewModel.errorHandler.observe(viewLifecycleOwner, {
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(it))
        })

        registerViewModel.unauthorizedUserHandler.observe(viewLifecycleOwner, {
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(it))
        })

        // Second step after register: success 0 means failure, and any other value is taken as
        // success.
        registerViewModel.updateUserLanguageResponse.observe(
            viewLifecycleOwner,
            { response: CommonResponse ->
                if (response.success == 0) {
                    TACDialog.showErrorDialog(
                        parentActivity,
                        getTranslatedValue(response.message)
                    )
                } else {
                    if (loginSuccessListener != null) {
                        loginSuccessListener?.onLoginSuccess()
                    } else {
                        showRewardHomeView()
                    }
                }
            })

        // First step after register. Progress is hidden here, so it stays hidden while the
        // language update runs.
        registerViewModel.response.observe(viewLifecycleOwner, { response: RegisterResponse ->
            parentActivity?.showProgress(false)

            if (response.status == 0) {
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(response.message)
                )
            } else {
                // Saved in the AppCore singleton so that other screens can read the session after
                // this fragment is gone.
                AppCore.getInstance().isApproved = response.data.isApproved
                AppCore.getInstance().token = response.token
                AppCore.getInstance().setUserId(response.data.userId)

                // The push user is tagged with the user id only when the app settings turn chat
                // on.
                if (AppCore.getInstance().appSettings.isChatAvailable) {
                    OneSignal.sendTag("user_id", response.data.userId)
                }

                // A null or empty token skips the language update, so neither the listener nor any
                // navigation is reached.
                if (!response.token.isNullOrEmpty()) {
                    registerViewModel.updateLanguage(
                        response.token!!,
                        response.data.userId.toString(),
                        AppCore.getInstance().appSettings.appID,
                        AppCore.getInstance().getSelectedLanguageId()
                    )
                }
            }
        })
    }

    /**
     * Reports the screen name every time the fragment resumes, not just the first time.
     */
    override fun onResume() {
        super.onResume()

        parentActivity?.run {
            CoreApplication.getInstance()?.trackScreenName(this, "Sign Up")
        }
    }

    /**
     * The checks run in order and only the first failing one shows a dialog. Names and email are
     * trimmed but passwords are not, so "abc " and "abc" fail the match check.
     */
    private fun signUpRewardUser() {
        val firstName = binding.etFirstName.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        val confirmPassword = binding.etConfirmPassword.text.toString()

        if (firstName.isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.error_sign_up_first_name))
            )
        } else if (lastName.isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.error_sign_up_last_name))
            )
        } else if (email.isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.error_sign_up_email))
            )
        } else if (!CommonUtils.isValidEmailId(email)) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.error_sign_up_invalid_email))
            )
        } else if (password.isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.error_sign_up_password))
            )
        } else if (!CommonUtils.isValidPassword(password)) {
            // The text for an invalid password comes from CommonUtils, which is given the host
            // activity.
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(parentActivity?.run { CommonUtils.getPasswordErrorMessage(this) })
            )
        } else if (confirmPassword.isEmpty()) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.error_sign_up_confirm_password))
            )
        } else if (password != confirmPassword) {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.error_sign_up_password_do_not_match))
            )
        } else {
            // Apps 135 and 156 continue to the TaylorMade profile form instead of registering right away
            if (AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_APP_ID || AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_DUPLICATE_APP_ID) {
                // Nothing is sent to the server on this path; the profile fragment gets all four
                // values.
                parentActivity?.addFragment(
                    TaylorMadeProfileFragment.newInstance(firstName, lastName, email, password),
                    "taylorMadeProfile"
                )
            } else {
                // This progress indicator is hidden by the response, error or unauthorized
                // observers.
                parentActivity?.showProgress(true)
                val appID = AppCore.getInstance().appSettings.appID
                registerViewModel.register(appID, firstName, lastName, email, password)
            }
        }
    }

    /**
     * Chat mode goes to the chat screen for menuId. Otherwise this fragment is replaced by the
     * reward home, which gets the tab-menu flag.
     */
    private fun showRewardHomeView() {
        if (isFromChat) {
            parentActivity?.gotoChat(menuId)
        } else {
            parentActivity?.replaceFragment(
                RwHomeFragment(isFromTabMenu),
                "Rw_Home_Frm"
            )
        }
    }

    /**
     * Left empty, so app-state calls from the base class do nothing on this screen.
     */
    override fun onAppStateCall() {

    }

    /**
     * Registering on attach makes system back presses go to onBackPressed while this screen is
     * showing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity?.setBackPressedListener(this)
    }

    /**
     * Clicks the activity's own back button to leave, then clears the listener so later back
     * presses no longer come here.
     */
    override fun onBackPressed() {
        parentActivity?.run { CommonUtils.hideKeyboardFrom(this, this.currentFocus) }
        parentActivity?.binding?.btnBack?.performClick()
        parentActivity?.setBackPressedListener(null)
    }

    /**
     * The whole body is inside one try, so an exception partway through, such as a color that will
     * not parse, skips all the styling after it and leaves those views as the layout defines them.
     */
    private fun parseUISettingAndUpdate() {
        try {
            val uiSettings = AppCore.getInstance().uiSettings
            val registrationPage = uiSettings.registrationPage

            binding.root.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))
            binding.ivBack.setColorFilter(ColorUtils.parseColor(uiSettings.loginPage.titleColor))

            // An empty logo URL hides the image view and does not leave an empty space.
            if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
                Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
            } else {
                binding.ivLogo.visibility = View.GONE
            }

            val title = getTranslatedValue(registrationPage.titleText)
            binding.tvTitle.text = title
            binding.tvTitle.setTextColor(ColorUtils.parseColor(registrationPage.titleColor))
            binding.tvTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                registrationPage.titleTextSize.toFloat()
            )
            FontUtils.setCustomFont(
                registrationPage.titleFontFamily,
                binding.tvTitle,
                parentActivity
            )

            binding.etFirstName.hint = getTranslatedValue(getString(R.string.hint_first_name))
            binding.etLastName.hint = getTranslatedValue(getString(R.string.hint_last_name))
            binding.etEmail.hint = getTranslatedValue(getString(R.string.hint_email_address))
            binding.etPassword.hint = getTranslatedValue(getString(R.string.hint_password))
            binding.etConfirmPassword.hint =
                getTranslatedValue(getString(R.string.hint_confirm_password))

            // The button's enabled state follows the checkbox. The listener fires only on changes,
            // so the starting state comes from the layout.
            binding.cbPrivacyAndTerms.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                binding.btnSignUp.isEnabled = isChecked
                if (isChecked) binding.btnSignUp.alpha = 1.0f else binding.btnSignUp.alpha = 0.5f
            }

            // Puts the privacy policy name and then the terms name into the i_agree format string.
            val loginPrivacyPolicyName = String.format(
                getString(R.string.i_agree),
                uiSettings.loginPrivacyPolicyName,
                uiSettings.loginTermsServiceName
            )
            binding.tvPrivacyAndTerms.text = getTranslatedValue(loginPrivacyPolicyName)

            val tncClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    var tac = ""
                    try {
                        // Section tags are newline-separated and the terms link is the third line,
                        // index 2. With fewer lines the index throws and the web view is not
                        // opened.
                        tac = if (AppCore.getInstance().isSectionAvailable()) {
                            AppCore.getInstance()
                                .selectedSectionTags.split("\n".toRegex()).toTypedArray()[2]
                        } else {
                            uiSettings.loginTermsServiceUrl
                        }
                    } catch (exObj: Exception) {
                        exObj.printStackTrace()
                        return
                    }

                    parentActivity?.addFragment(
                        LoginWebViewFragment.newInstance(Menu().apply { this.value = tac }),
                        "Login_WebView_Frm"
                    )
                }
            }

            // Works like the terms link but reads the fourth section line, index 3. With fewer
            // than four lines the exception is caught and no web view opens.
            val ppClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    var pp = ""
                    try {
                        pp = if (AppCore.getInstance().isSectionAvailable()) {
                            AppCore.getInstance()
                                .selectedSectionTags.split("\n".toRegex()).toTypedArray()[3]
                        } else {
                            uiSettings.loginPrivacyPolicyUrl
                        }
                    } catch (exObj: Exception) {
                        exObj.printStackTrace()
                        return
                    }

                    parentActivity?.addFragment(
                        LoginWebViewFragment.newInstance(Menu().apply { this.value = pp }),
                        "Login_WebView_Frm"
                    )
                }
            }

            StringUtils.makeLinks(
                binding.tvPrivacyAndTerms,
                arrayOf(
                    getTranslatedValue(uiSettings.loginPrivacyPolicyName),
                    getTranslatedValue(uiSettings.loginTermsServiceName)
                ),
                arrayOf(ppClick, tncClick)
            )

            // The buttonTintList setter exists only from Lollipop (API 21), so older devices use
            // the compat helper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CompoundButtonCompat.setButtonTintList(
                    binding.cbPrivacyAndTerms, ColorStateList
                        .valueOf(ColorUtils.parseColor(registrationPage.titleColor))
                )
            } else {
                binding.cbPrivacyAndTerms.buttonTintList = ColorStateList
                    .valueOf(ColorUtils.parseColor(registrationPage.titleColor))
            }

            binding.tvPrivacyAndTerms.setTextColor(
                ColorUtils.parseColor(registrationPage.titleColor)
            )
            binding.tvPrivacyAndTerms.setLinkTextColor(
                ColorUtils.parseColor(registrationPage.titleColor)
            )
            FontUtils.setCustomFont(
                registrationPage.titleFontFamily,
                binding.tvPrivacyAndTerms,
                parentActivity
            )

            // buttonWidth is a percent of the display width. For example, 80 on a 1080 px display
            // gives 0.8 × 1080 = 864 px. Without displayUtils the factor is 1, so 80 gives
            // (0.8).toInt() = 0.
            val btnWidth = (registrationPage.buttonWidth / 100f)
                .times(displayUtils?.width ?: 1)
                .toInt()
            // 50 dp is turned into pixels. With no activity, the raw number 50 is used as pixels.
            val btnHeight: Int = parentActivity?.run { CommonUtils.dpToPx(this, 50) } ?: 50
            // The new LayoutParams have no constraints, which removes those set in XML, so the
            // ConstraintSet below must reattach the button.
            val params = ConstraintLayout.LayoutParams(btnWidth, btnHeight)
            binding.btnSignUp.layoutParams = params

            // Places the button 24 dp below the privacy row and pins both sides to the parent,
            // which centers it horizontally at the computed width.
            val cs = ConstraintSet()
            cs.clone(binding.constraintMain)
            cs.connect(
                binding.btnSignUp.id,
                TOP,
                binding.llPrivacyAndTerms.id,
                BOTTOM,
                parentActivity?.run { CommonUtils.dpToPx(this, 24) } ?: 24
            )
            cs.connect(binding.btnSignUp.id, START, ConstraintSet.PARENT_ID, START, 0)
            cs.connect(binding.btnSignUp.id, END, ConstraintSet.PARENT_ID, END, 0)
            cs.applyTo(binding.constraintMain)

            // These app IDs show "continue" because, for them, signUpRewardUser opens the profile
            // form instead of registering.
            if (AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_APP_ID || AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_DUPLICATE_APP_ID) {
                binding.btnSignUp.text = getTranslatedValue(getString(R.string.title_continue))
            } else {
                binding.btnSignUp.text = title
            }

            binding.btnSignUp.setTextColor(ColorUtils.parseColor(registrationPage.buttonTextColor))
            binding.btnSignUp.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, registrationPage.buttonTextSize.toFloat()
            )
            // Drawn background: fill color from settings. The corner radius is converted from dp
            // and is set only when the activity is present, so otherwise the corners stay square.
            val shape = GradientDrawable()
            shape.setColor(ColorUtils.parseColor(registrationPage.buttonBackgroundColor))
            parentActivity?.let {
                shape.cornerRadius = CommonUtils.dpToPx(
                    it,
                    registrationPage.buttonRoundedCornerRadius
                ).toFloat()
            }
            shape.setDither(true)
            binding.btnSignUp.background = shape

            FontUtils.setCustomFont(
                registrationPage.buttonFontFamily,
                binding.btnSignUp,
                parentActivity
            )

            // The social-login link appears only when the Facebook or Google flag equals exactly
            // 1.
            if (AppCore.getInstance().uiSettings.isFacebookLogin != 1 && AppCore.getInstance().uiSettings.isGoogleLogin != 1) {
                binding.tvSocialLogin.visibility = View.GONE
            } else {
                binding.tvSocialLogin.text =
                    getTranslatedValue(getString(R.string.click_here_for_social_login))

                val signClick: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // Pops this fragment before adding the login fragment, which gets the
                        // reward-login flag and false, false and 0 for the other arguments.
                        parentActivity?.popFragment(false)
                        parentActivity?.addFragment(
                            LoginFragment.newInstance(false, false, 0, isRewardLogin),
                            "App_Login_Frm"
                        )
                    }
                }

                StringUtils.makeLinks(
                    binding.tvSocialLogin,
                    arrayOf(getTranslatedValue(getString(R.string.click_here))),
                    arrayOf(signClick)
                )
                binding.tvSocialLogin.setTextColor(
                    ColorUtils.parseColor(uiSettings.initialLoginRegistration.alreadyMemberTextColor)
                )
                binding.tvSocialLogin.setLinkTextColor(
                    ColorUtils.parseColor(uiSettings.initialLoginRegistration.alreadyMemberTextColor)
                )
                binding.tvSocialLogin.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, uiSettings.initialLoginRegistration.alreadyMemberTextSize.toFloat()
                )

                FontUtils.setCustomFont(
                    uiSettings.initialLoginRegistration.alreadyMemberFontFamily,
                    binding.tvSocialLogin,
                    parentActivity
                )
            }
        } catch (exObj: Exception) {
            exObj.printStackTrace()
        }
    }
}
