/*
 * Shows a screen where the user types a verification code and checks it against the server for the
 * stored email address. Tapping Next hides the keyboard and rejects a blank code, or else shows
 * progress and passes the code to the view model. The view model answers through three observed
 * streams, and every answer hides the progress indicator. A status of 1 opens
 * ResetPasswordFragment with the returned token, while any other answer shows an error dialog. The
 * layout is styled from the app-wide UI settings, and the fragment takes back presses from the
 * parent activity while it is attached.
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
import com.jalrotec.tac.apiRetrofit.models.VerificationCodeResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentVerificationCodeBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.login.viewModels.VerificationCodeViewModel
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils

class VerificationCodeFragment : HomeFragment, BackPressedListener {

    /**
     * Sent with the code in the verification request.
     */
    private var mEmailAddress: String? = null
    /**
     * Only passed on to ResetPasswordFragment, together with menuId and the inherited
     * isFromTabMenu.
     */
    private var isRewardLogin: Boolean = false
    private lateinit var verificationCodeViewModel: VerificationCodeViewModel
    private var menuId: Int = 0
    private lateinit var binding: FragmentVerificationCodeBinding

    constructor()
    /**
     * Stores the arguments in fields so the request and the next fragment can read them later.
     */
    constructor(
        mEmailAddress: String?, isRewardLogin: Boolean, isFromTabMenu: Boolean, menuId: Int,
    ) {
        this.mEmailAddress = mEmailAddress
        this.isRewardLogin = isRewardLogin
        this.isFromTabMenu = isFromTabMenu
        this.menuId = menuId
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentVerificationCodeBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment and built by the shared factory; it must be
        // set here because onViewCreated observes its streams straight away.
        verificationCodeViewModel = ViewModelProvider(this,
            CommonUtils.viewModelFactory).get(
            VerificationCodeViewModel::class.java)

        binding?.ivBack?.setOnClickListener { onBackPressed() }
        binding?.btnNext?.setOnClickListener {
            // Hides the keyboard before any dialog or progress indicator appears.
            parentActivity?.let { CommonUtils.hideKeyboardFrom(it, it.currentFocus) }
            val mStrCode = binding?.etVerificationCode?.text.toString()

            // A code of only spaces counts as empty, so the error dialog is shown and no request
            // is sent.
            if (mStrCode.trim().isEmpty()) {
                TACDialog.showErrorDialog(parentActivity,
                    getTranslatedValue(getString(R.string.error_verification_code)))
                return@setOnClickListener

            }
            // The code is read from the field again there, so the request uses the trimmed text.
            sendResetRequest()
        }
        parseUISettingAndUpdate()
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        parentActivity?.let {
            CoreApplication.getInstance()
                ?.trackScreenName(it, "Login -> Forgot Password -> Verification Code")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed; each one ends the progress started in sendResetRequest.
        verificationCodeViewModel.errorHandler.observe(viewLifecycleOwner, { message: String? ->
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(parentActivity,
                getTranslatedValue(message))
        })
        // An unauthorized answer is handled the same way as a general error, as a translated
        // dialog.
        verificationCodeViewModel.unauthorizedUserHandler.observe(
            viewLifecycleOwner,
            { message: String? ->
                parentActivity?.showProgress(false)
                TACDialog.showErrorDialog(parentActivity, getTranslatedValue(message))
            })
        verificationCodeViewModel.response.observe(
            viewLifecycleOwner,
            { response: VerificationCodeResponse ->
                parentActivity?.showProgress(false)
                // Only status 1 counts as success; any other value shows the server message as an
                // error.
                if (response.status == 1) { //success
                    Toast.makeText(parentActivity,
                        getTranslatedValue(response.message),
                        Toast.LENGTH_LONG).show()
                    // The returned token and the navigation flags go to the reset screen, which is
                    // added under this tag.
                    parentActivity?.addFragment(
                        ResetPasswordFragment.newInstance(response.token,
                            isRewardLogin,
                            isFromTabMenu,
                            menuId), "App_REST_PASS_FRM")
                } else {
                    TACDialog.showErrorDialog(parentActivity,
                        getTranslatedValue(response.message))
                }


            })

    }


    private fun sendResetRequest() {
        // Surrounding spaces are dropped, so " 1234 " is sent as "1234".
        val mStrCode = binding?.etVerificationCode?.text.toString().trim()
        parentActivity?.showProgress(true)
        verificationCodeViewModel.verifyOtp(mStrCode, "$mEmailAddress")
    }

    /**
     * This screen does nothing on the app-state callback.
     */
    override fun onAppStateCall() {}

    companion object {
        fun newInstance(
            strEmail: String?, isRewardLogin: Boolean, isFromTabMenu: Boolean, menuId: Int,
        ): VerificationCodeFragment {
            return VerificationCodeFragment(strEmail, isRewardLogin, isFromTabMenu, menuId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registering here makes the activity send back presses to onBackPressed.
        parentActivity?.setBackPressedListener(this)
    }


    /**
     * Both the hardware back button and ivBack end up here.
     */
    override fun onBackPressed() {
        parentActivity?.let { CommonUtils.hideKeyboardFrom(it, it.currentFocus) }
        // Navigation is done by clicking the activity's own back button; the listener is then
        // cleared so later back presses no longer reach this fragment.
        parentActivity?.binding?.btnBack?.performClick()
        parentActivity?.setBackPressedListener(null)
    }


    private fun parseUISettingAndUpdate() {

        // An exception in any step stops the remaining styling and is only printed, so the views
        // keep their layout defaults from that point on.
        try {
            val uiSettings = AppCore.getInstance().uiSettings
            val loginPage = uiSettings.loginPage
            binding?.root?.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))
            binding?.ivBack?.setColorFilter(ColorUtils.parseColor(loginPage.titleColor))
            // An empty logo URL hides the logo instead of loading it.
            if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {

                Picasso.get()
                    .load(uiSettings.initialLoginRegistration.logoImage)
                    .into(binding?.ivLogo)


            } else {
                binding?.ivLogo?.visibility = View.GONE
            }

            binding?.tvTitle?.text = getTranslatedValue(getString(R.string.enter_verification_code))
            binding?.tvTitle?.setTextColor(ColorUtils.parseColor(loginPage.titleColor))
            binding?.tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                loginPage.titleTextSize.toFloat())

            val titleFontFamily = loginPage.titleFontFamily
            FontUtils.setCustomFont(titleFontFamily, binding?.tvTitle, context)

            binding?.etVerificationCode?.hint = getTranslatedValue(getString(R.string.verification_code))
            binding?.btnNext?.text = getTranslatedValue(getString(R.string.next))


            // Button width is a percentage of the screen width
            val mLayoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                (loginPage.buttonWidth.toFloat() / 100 * (displayUtils?.width
                    ?: 1)).toInt(),
                parentActivity?.let { CommonUtils.dpToPx(it, 50) } ?: 50)
            // The width is a percentage of the display width. For example, buttonWidth 80 on a
            // 1080 px display gives 0.8 × 1080 = 864 px. Without displayUtils the width falls back
            // to 1, which gives 0 px. The height is 50 dp, or a raw 50 when there is no activity.
            binding?.btnNext?.layoutParams = mLayoutParams
            // The current constraints are cloned, then the button is placed 20 dp below the code
            // field and pinned to the parent's start and end (id 0 is ConstraintSet.PARENT_ID),
            // which centres it. applyTo then writes the result back.
            val set = ConstraintSet()
            set.clone(binding?.constraintMain)
            set.connect(binding.btnNext.id,
                ConstraintSet.TOP,
                binding.etVerificationCode.id,
                ConstraintSet.BOTTOM,
                parentActivity?.let { CommonUtils.dpToPx(it, 20) } ?: 20)
            set.connect(binding?.btnNext!!.id, ConstraintSet.START, 0, ConstraintSet.START, 0)
            set.connect(binding?.btnNext!!.id, ConstraintSet.END, 0, ConstraintSet.END, 0)
            set.applyTo(binding?.constraintMain)

            binding?.btnNext?.setTextColor(ColorUtils.parseColor(loginPage.buttonTextColor))
            binding?.btnNext?.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                loginPage.buttonTextSize.toFloat())

            // A rounded, filled drawable replaces the button's background; the corner radius is
            // set only when the activity is present.
            val shape = GradientDrawable()
            shape.setColor(ColorUtils.parseColor(loginPage.buttonBackgroundColor))
            parentActivity?.let {
                shape.cornerRadius =
                    CommonUtils.dpToPx(it, loginPage.buttonRoundedCornerRadius).toFloat()
            }
            shape.setDither(true)
            binding?.btnNext?.background = shape
            val buttonFontFamily = loginPage.buttonFontFamily
            // The button font is set last, after the text, colour and size.
            FontUtils.setCustomFont(buttonFontFamily, binding?.btnNext, parentActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
