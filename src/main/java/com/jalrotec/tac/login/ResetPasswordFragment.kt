/*
 * Shows the reset-password screen, checks the new password and its confirmation on the device, and
 * sends the password with the token held by the fragment to ResetPasswordViewModel. The view model
 * must exist, which onCreateView ensures, before onViewCreated starts observing its error,
 * unauthorized and response LiveData. A response with status 1 stores the token, user id, birth
 * date and approval flag in AppCore, then shows a dialog. Closing that dialog pops the back stack
 * down to "App_Forgot_Frm" and hands control to the login listener, or else routes to a reward or
 * chat screen. The layout is styled from AppCore's UI settings each time the view is created.
 */
package com.jalrotec.tac.login

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.apiRetrofit.models.ApprovalStatusResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentResetPasswordBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.login.viewModels.ResetPasswordViewModel
import com.jalrotec.tac.reward.RwHomeFragment
import com.jalrotec.tac.subTabMenu.TabMenuFragment
import com.jalrotec.tac.taylorMadeProfile.TMUtils
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.Constants
import com.jalrotec.tac.utils.FontUtils

class ResetPasswordFragment : HomeFragment, BackPressedListener {
    private lateinit var binding: FragmentResetPasswordBinding
    /**
     * Set only by the four-argument constructor; when it is null, sendResetRequest still runs
     * every check but never shows progress or sends a request.
     */
    private var mStrToken: String? = null
    private var isRewardLogin: Boolean = false
    private var menuId: Int = 0
    private lateinit var resetPasswordViewModel: ResetPasswordViewModel
    private var loginSuccessListener: LoginSuccessListener? = null

    constructor()

    /**
     * The empty constructor above leaves the token null, login flags false and menuId 0.
     */
    constructor(token: String?, isRewardLogin: Boolean, isFromTabMenu: Boolean, menuId: Int) : super() {
        this.mStrToken = token
        this.isRewardLogin = isRewardLogin
        setFromTabMenu(isFromTabMenu)
        this.menuId = menuId
    }

    companion object {
        fun newInstance(token: String?, isRewardLogin: Boolean, isFromTabMenu: Boolean, menuId: Int): ResetPasswordFragment =
            ResetPasswordFragment(token, isRewardLogin, isFromTabMenu, menuId)
    }

    fun setLoginSuccessListener(loginSuccessListener: LoginSuccessListener?) {
        this.loginSuccessListener = loginSuccessListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment as the activity's back-press handler for as long as the screen
        // is active; onBackPressed and the success dialog clear it again.
        parentActivity?.setBackPressedListener(this)
    }

    /**
     * Hides the keyboard, triggers the activity's own back button, then unregisters so later back
     * presses no longer reach this fragment.
     */
    override fun onBackPressed() {
        parentActivity?.let { CommonUtils.hideKeyboardFrom(it, it.currentFocus) }
        parentActivity?.binding?.btnBack?.performClick()
        parentActivity?.setBackPressedListener(null)
    }

    override fun onAppStateCall() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        // Created here rather than in onViewCreated because the lateinit field is read by the
        // observers there, which would throw if it were still uninitialized.
        resetPasswordViewModel = ViewModelProvider(this,CommonUtils.getViewModelFactory())[ResetPasswordViewModel::class.java]

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnSubmit.setOnClickListener {
            parentActivity?.let {
                CommonUtils.hideKeyboardFrom(it, it.currentFocus)
            }
            sendResetRequest()
        }
        parseUISettingAndUpdate()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        parentActivity?.let {
            CoreApplication.getInstance()
                ?.trackScreenName(it, "Login -> Forgot Password -> Verification Code -> Reset Password")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both error streams stop the spinner that sendResetRequest started and show the
        // translated message; the observers follow the view lifecycle, so they are dropped when
        // the view is destroyed.
        resetPasswordViewModel.errorHandler.observe(
            viewLifecycleOwner, { s ->
                parentActivity?.showProgress(false)
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(s)
                )
            })
        resetPasswordViewModel.unauthorizedUserHandler.observe(
            viewLifecycleOwner, { s ->
                parentActivity?.showProgress(false)
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(s)
                )
            })

        resetPasswordViewModel.response.observe(
            viewLifecycleOwner,
            {
                parentActivity?.showProgress(false)
                // Only status 1 counts as success; any other value shows the server message and
                // leaves the stored session untouched.
                if (it.status == 1) {
                    AppCore.getInstance().setToken(it.token)
                    AppCore.getInstance().setUserId(it.userId)
                    AppCore.getInstance().setDateOfBirth(it?.dateOfBirth)
                    if (AppCore.getInstance().getAppSettings().isChatAvailable()) {
                        // The user id is tagged for push messaging only when chat is enabled in
                        // app settings.
                        OneSignal.sendTag("user_id", it.userId)
                    }
                    AppCore.getInstance().setIsApproved(it.isApproved)
                    // For either of the two listed app IDs, the approval flag and user type are
                    // also copied into TMUtils' approval status.
                    if (AppCore.getInstance().getAppSettings().getAppID() == Constants.TAYLOR_MADE_APP_ID || AppCore.getInstance()
                            .getAppSettings().getAppID() == Constants.TAYLOR_MADE_DUPLICATE_APP_ID){
                        val status = ApprovalStatusResponse()
                        status.isUserApproved = it.isApproved
                        status.userType = it.userType
                        TMUtils.setApprovalStatus(status)
                    }
                    TACDialog.showDialog(parentActivity, null, getTranslatedValue(it.message),
                        {
                            // The back-press handler is released when the user is approved,
                            // approval is not required, the approval screen was already shown, or
                            // the user is not logged in; if none of these holds, this fragment
                            // stays registered.
                            if (AppCore.getInstance().getIsApproved() != 0 || AppCore.getInstance().getUiSettings().getIsApprovalRequired() != 1 || AppCore.getInstance()
                                    .isApprovalShownOnce() || !AppCore.getInstance().isLogin()) {
                                parentActivity?.setBackPressedListener(null)
                            }
                            // Removes "App_Forgot_Frm" and every entry above it, so the
                            // forgot-password flow disappears from the back stack in one step.
                            parentActivity?.supportFragmentManager?.popBackStackImmediate("App_Forgot_Frm",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            parentActivity?.hideMenus()
                            // A listener supplied through setLoginSuccessListener takes precedence
                            // over the built-in reward-home routing.
                            if (loginSuccessListener != null) {
                                loginSuccessListener?.onLoginSuccess()
                            } else {
                                showRewardHomeView()
                            }
                        }, false)

                } else {
                    TACDialog.showErrorDialog(
                        parentActivity,
                        getTranslatedValue(it.message)
                    )
                }
            })
    }
    /**
     * The checks run in a fixed order: password empty, password rule, confirmation empty, then
     * match. The first failure shows its dialog and stops. Both fields are trimmed first, so "
     * abc1 " and "abc1" count as equal.
     */
    private fun sendResetRequest() {
        val mStrPassword = binding.etPassword.text.toString().trim()
        val mStrConfirmPassword = binding.etConfirmPassword.text.toString().trim()

        if (mStrPassword.isEmpty()) {
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(getString(R.string.error_sign_up_password)))
            return
        }

        if (!CommonUtils.isValidPassword(mStrPassword)) {
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(parentActivity?.let { CommonUtils.getPasswordErrorMessage(it) }))
            return
        }

        if (mStrConfirmPassword.isEmpty()) {
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(getString(R.string.error_sign_up_confirm_password)))
            return
        }

        if (mStrPassword != mStrConfirmPassword) {
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(getString(R.string.error_sign_up_password_do_not_match)))
            return
        }

        // The spinner is shown only when a request is actually sent; an observer hides it again.
        mStrToken?.let {
            parentActivity?.showProgress(true)
            resetPasswordViewModel.resetPassword(it, mStrPassword)
        }
    }

    /**
     * Picks the post-login destination: the tab menu's reward home when opened from the tab menu
     * and that fragment exists, otherwise chat at menuId when the activity came from chat,
     * otherwise a new RwHomeFragment.
     */
    private fun showRewardHomeView() {
        parentActivity?.showProgress(false)

        if (isFromTabMenu && TabMenuFragment.getInstance() != null) {
            TabMenuFragment.getInstance()?.callRewardHomeScreen()
        } else if (parentActivity?.isFromChat == true) {
            parentActivity?.gotoChat(menuId)
        } else {
            parentActivity?.replaceFragment(
                RwHomeFragment(isFromTabMenu),
                "Rw_Home_Frm"
            )
        }
    }

    private fun parseUISettingAndUpdate() {
        // Any exception during styling, such as a bad color string, is printed, and the remaining
        // styling steps are skipped; the screen keeps whatever was applied before it.
        try {
            val uiSettings = AppCore.getInstance().getUiSettings()
            val loginPage = uiSettings.loginPage

            // background color
            binding.root.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))

            binding.ivBack.setColorFilter(ColorUtils.parseColor(loginPage.titleColor))

            // logo
            if (uiSettings.initialLoginRegistration.logoImage.length > 0) {
                Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
            } else {
                binding.ivLogo.visibility = View.GONE
            }

            binding.tvTitle.text = getTranslatedValue(getString(R.string.enter_password))

            // title color
            binding.tvTitle.setTextColor(ColorUtils.parseColor(loginPage.titleColor))

            // title text size
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, loginPage.titleTextSize.toFloat())

            // title font family
            val titleFontFamily = loginPage.titleFontFamily
            FontUtils.setCustomFont(titleFontFamily, binding.tvTitle, context)

            binding.etPassword.hint = getTranslatedValue(getString(R.string.enter_your_password))

            binding.etConfirmPassword.hint = getTranslatedValue(getString(R.string.re_enter_your_password))

            binding.btnSubmit.text = getTranslatedValue(getString(R.string.submit))

            /* Button Width */
            val widthButton = (loginPage.buttonWidth / 100.0f * (displayUtils?.width ?: 1)).toInt()

            // The height is 50dp converted to pixels, or a raw 50 pixels when there is no parent
            // activity.
            val layoutParams = ConstraintLayout.LayoutParams(
                widthButton,
                parentActivity?.let { CommonUtils.dpToPx(it, 50) } ?: 50
            )
            // Replacing the layout params drops the button's old constraints, so they are rebuilt
            // below.
            binding.btnSubmit.layoutParams = layoutParams

            // Cloning the current layout keeps every other view's constraints; the button is
            // placed 20dp below the confirm field and tied to both parent edges, which centers it
            // horizontally.
            val set = ConstraintSet()
            set.clone(binding.constraintMain)
            set.connect(
                binding.btnSubmit.id,
                ConstraintSet.TOP,
                binding.etConfirmPassword.id,
                ConstraintSet.BOTTOM,
                parentActivity?.let {
                    CommonUtils.dpToPx(
                        it,20
                    )
                } ?: 20
            )
            set.connect(
                binding.btnSubmit.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            set.connect(
                binding.btnSubmit.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, 0
            )
            // Writes the constraints back into constraintMain; without this step the connections
            // above would have no effect.
            set.applyTo(binding.constraintMain)

            // Button Text Color
            binding.btnSubmit.setTextColor(ColorUtils.parseColor(loginPage.buttonTextColor))

            // Button Text Size
            binding.btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, loginPage.buttonTextSize.toFloat())

            // A rounded background filled with the configured button color; the corner radius is
            // given in dp and is set only when a parent activity is present.
            val drawable = GradientDrawable()
            drawable.setColor(ColorUtils.parseColor(loginPage.buttonBackgroundColor))
            parentActivity?.let { drawable.cornerRadius = CommonUtils.dpToPx(it, loginPage.buttonRoundedCornerRadius).toFloat() }
            drawable.setDither(true)
            binding.btnSubmit.background = drawable

            // Button Font family
            FontUtils.setCustomFont(loginPage.buttonFontFamily, binding.btnSubmit, parentActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
