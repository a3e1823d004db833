/*
 * Collects an email address, asks the view model to send a password-reset request, and on a status
 * of 1 opens the verification-code screen for that email. onCreateView inflates the binding, gets
 * the view model, wires the back and reset buttons and styles the screen from the app's UI
 * settings. onViewCreated, which Android calls after onCreateView, then attaches observers for the
 * response and for two error streams. The reset button rejects a blank email; otherwise
 * sendResetRequest shows a progress indicator that each observer hides again. The reward-login
 * flag, tab-menu flag and menu id given at construction are passed on unchanged to the
 * verification screen.
 */
package com.jalrotec.tac.login

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentForgotPasswordBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.login.viewModels.ForgotPasswordViewModel
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils

class ForgotPasswordFragment : HomeFragment, BackPressedListener {
    private lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    private lateinit var binding: FragmentForgotPasswordBinding
    /**
     * Only the three-argument constructor sets isRewardLogin and menuId; with the no-argument
     * constructor they stay false and 0.
     */
    private var isRewardLogin = false
    private var menuId = 0

    constructor() : super()
    constructor(isRewardLogin: Boolean, isFromTabMenu: Boolean, menuId: Int) : super() {
        this.isRewardLogin = isRewardLogin
        setFromTabMenu(isFromTabMenu)
        this.menuId = menuId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)

        // The view model is scoped to this fragment. It must exist before onViewCreated runs,
        // because the observers there read from it.
        forgotPasswordViewModel = ViewModelProvider(this, CommonUtils.viewModelFactory)[ForgotPasswordViewModel::class.java]

        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.btnResetPassword.setOnClickListener {

            // The keyboard is hidden on every press, before the email is checked.
            getParentActivity()?.let { CommonUtils.hideKeyboardFrom(it, getParentActivity()!!.currentFocus) }

            val email = binding.etEmail.text.toString()
           // Whitespace-only input counts as empty and stops here with a translated error. Valid
           // input is read again and trimmed in sendResetRequest.
           if (email.trim().isEmpty()) {
                TACDialog.showErrorDialog(parentActivity, getTranslatedValue(getString(R.string.error_sign_up_email)))
               return@setOnClickListener
            }

            sendResetRequest()

        }
        // Styling runs after both listeners are set, and it catches its own exceptions, so a
        // styling failure leaves the buttons working.
        parseUISettingAndUpdate()


        return binding.root
    }

    override fun onResume() {
        super.onResume()

        getParentActivity()?.let {
            CoreApplication.instance?.trackScreenName(it, "Login -> Forgot Password")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed. Both
        // error streams hide the spinner and show a translated dialog.
        forgotPasswordViewModel.errorHandler.observe(viewLifecycleOwner) { errorMecessage -> parentActivity?.showProgress(false); TACDialog.showErrorDialog(parentActivity, getTranslatedValue(errorMecessage)) }

        forgotPasswordViewModel.unauthorizedUserHandler.observe(viewLifecycleOwner) { errorMecessage -> parentActivity?.showProgress(false); TACDialog.showErrorDialog(parentActivity, getTranslatedValue(errorMecessage)) }

        // Status 1 means success: a toast shows the server message and VerificationCodeFragment is
        // added for the trimmed email. Any other status shows the message in an error dialog.
        forgotPasswordViewModel.response.observe(viewLifecycleOwner) { commonResponse: CommonResponse ->

            getParentActivity()?.showProgress(false)

            if (commonResponse.status == 1) {
                Toast.makeText(parentActivity, getTranslatedValue(commonResponse.message), Toast.LENGTH_LONG).show()
                getParentActivity()?.addFragment(VerificationCodeFragment.newInstance(binding.etEmail.text.toString().trim(), isRewardLogin, isFromTabMenu, menuId), "App_OTP_FRM")
            } else {
                TACDialog.showErrorDialog(parentActivity, getTranslatedValue(commonResponse.message))
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment with the parent activity as its back-pressed listener,
        // implemented by onBackPressed below.
        getParentActivity()?.setBackPressedListener(this)
    }

    /**
     * ivBack also calls this method. It hides the keyboard and then clicks the activity's own back
     * button, so that button's click handling does the actual navigation.
     */
    override fun onBackPressed() {
        getParentActivity()?.let { CommonUtils.hideKeyboardFrom(it, getParentActivity()!!.currentFocus) }

        getParentActivity()?.let {
            it.binding?.btnBack?.performClick()
        }
    }

    /**
     * This callback has no effect on this screen.
     */
    override fun onAppStateCall() {}


    companion object {

        fun newInstance(isRewardLogin: Boolean, isFromTabMenu: Boolean, menuId: Int): ForgotPasswordFragment {
            return ForgotPasswordFragment(isRewardLogin, isFromTabMenu, menuId)
        }
    }

    private fun sendResetRequest() {
        // The response and error observers hide this progress indicator.
        parentActivity?.showProgress(true)
        val email = binding.etEmail.text.toString()
        // The email is trimmed again before sending. A null selected language id is sent as an
        // empty string.
        forgotPasswordViewModel.forgotPassword(AppCore.getInstance().appSettings.appID, email.trim(), AppCore.getInstance().selectedLanguageId ?: "")
    }

    private fun parseUISettingAndUpdate() {
        try {
            val uiSettings = AppCore.getInstance().uiSettings
            val loginPage = uiSettings.loginPage


            binding.root.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))


            binding.ivBack.setColorFilter(ColorUtils.parseColor(loginPage.titleColor))


            // An empty logo URL hides the logo view instead of loading an image.
            if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
                Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
            } else {
                binding.ivLogo.visibility = View.GONE
            }
            binding.tvTitle.text = getTranslatedValue(getString(R.string.forgot_password))
            binding.tvTitle.setTextColor(ColorUtils.parseColor(loginPage.titleColor))
            // The size is in sp, so it follows the user's font-scale setting.
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, loginPage.titleTextSize.toFloat())
            FontUtils.setCustomFont(loginPage.titleFontFamily, binding.tvTitle, context)

            // Email
            binding.etEmail.hint = getTranslatedValue(getString(R.string.hint_email))
            // End Email


            binding.btnResetPassword.text = getTranslatedValue(getString(R.string.reset_password))

            // The button width is a percentage of the display width. For example, buttonWidth 80
            // on a 1080-px display gives (80 / 100) * 1080 = 864 px.
            val width = ((loginPage.buttonWidth / 100f) * (displayUtils?.width ?: 1)).toInt()
            // The height is 50 dp converted to pixels, or 50 raw pixels when there is no parent
            // activity.
            val height = parentActivity?.let { CommonUtils.dpToPx(it, 50) } ?: 50
            val layoutParams = ConstraintLayout.LayoutParams(width, height)
            binding.btnResetPassword.layoutParams = layoutParams
            // Place the button below the email field, centered horizontally
            val constraintSet = ConstraintSet()
            // The clone happens after the new LayoutParams are assigned, so it copies the button's
            // fresh, unconstrained params. The three connects below then give the button its only
            // position.
            constraintSet.clone(binding.constraintMain)

            constraintSet.connect(binding.btnResetPassword.id, ConstraintSet.TOP, binding.etEmail.id, ConstraintSet.BOTTOM, parentActivity?.let { CommonUtils.dpToPx(it, 20) } ?: 20)
            constraintSet.connect(binding.btnResetPassword.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet.connect(binding.btnResetPassword.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)

            constraintSet.applyTo(binding.constraintMain)
            binding.btnResetPassword.setTextColor(ColorUtils.parseColor(loginPage.buttonTextColor))

            binding.btnResetPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, loginPage.buttonTextSize.toFloat())

            val background = GradientDrawable()
            background.setColor(ColorUtils.parseColor(loginPage.buttonBackgroundColor))
            // Without a parent activity the corner radius is never set, so the corners stay
            // square.
            parentActivity?.let { background.cornerRadius = CommonUtils.dpToPx(it, loginPage.buttonRoundedCornerRadius).toFloat() }
            background.setDither(true)

            binding.btnResetPassword.background = background
            FontUtils.setCustomFont(loginPage.buttonFontFamily, binding.btnResetPassword, parentActivity)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

}
