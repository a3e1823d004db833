/*
 * Shows an approval-pending screen, styled from the shared UI settings held by AppCore, and
 * decides how the user leaves it. onCreateView inflates the binding and then runs
 * parseSettingsAndUpdateUI, which sets visibility, colors, the logo, the message text and the
 * continue button's size, constraints and background. onAttach registers the fragment as the
 * activity's back-press listener so that onBackPressed runs here. Each exit path removes that
 * registration before it navigates. When the login option is "optional" or "none", the back icon
 * and continue button are shown, and each exit marks approval as shown once, then either finishes
 * login or unwinds the back stack; otherwise both controls are hidden and back goes to the
 * activity.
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
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.FragmentApprovalRequiredBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.Constants
import com.jalrotec.tac.utils.FontUtils

class ApprovalRequiredFragment : HomeFragment(), BackPressedListener {
    private lateinit var binding : FragmentApprovalRequiredBinding
    /**
     * When true, every exit calls onLoginSuccess directly without looking at the back stack; it is
     * set only through newInstance.
     */
    private var replaceFragment: Boolean = false;

    companion object {
        /**
         * Sets the flag as a plain field on the new instance before returning it.
         */
        fun newInstance(replaceFragment: Boolean): ApprovalRequiredFragment {
            val fragment = ApprovalRequiredFragment()
            fragment.replaceFragment = replaceFragment
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentApprovalRequiredBinding.inflate(inflater, container, false)
        // The binding must be assigned first, because every styling step writes to its views.
        parseSettingsAndUpdateUI()
        return binding.root
    }

    private fun parseSettingsAndUpdateUI() {
        // An exception at any step skips all later styling steps, leaving those views at their
        // layout defaults, and is only printed.
        try {
            val uiSettings = AppCore.getInstance().uiSettings
            val loginPage = uiSettings.loginPage
            val registrationPage = uiSettings.registrationPage

            // Read once here and captured by both click listeners, so they act on the depth at
            // setup time, not at click time.
            val backStackEntryCount: Int = parentActivity?.supportFragmentManager?.getBackStackEntryCount() ?: 0

            val isOptionalLoginEnabled =
                AppCore.getInstance().uiSettings.loginOption == "optional"
            // "none" gets the same controls as "optional"; any other value hides both controls,
            // which also changes how onBackPressed behaves.
            if (isOptionalLoginEnabled || AppCore.getInstance().uiSettings.loginOption == "none") {
                binding.btnContinue.visibility = View.VISIBLE
                binding.ivBack.visibility = View.VISIBLE

                binding.ivBack.setColorFilter(ColorUtils.parseColor(loginPage.titleColor))

                binding.ivBack.setOnClickListener {
                    parentActivity?.setBackPressedListener(null)
                    AppCore.getInstance().setApprovalShownOnce(true)
                    if(replaceFragment) {
                        parentActivity?.onLoginSuccess()
                    } else {
                        // A depth of exactly 3 clears the stack and finishes login; any other
                        // depth simulates a tap on the activity's own back button.
                        if (backStackEntryCount == 3) {
                            parentActivity?.clearBackStack()
                            parentActivity?.onLoginSuccess()
                        } else {
                            parentActivity?.binding?.btnBack?.performClick()
                        }
                    }
                }
                binding.btnContinue.setOnClickListener {
                    parentActivity?.setBackPressedListener(null)
                    AppCore.getInstance().setApprovalShownOnce(true)
                    if(replaceFragment) {
                        parentActivity?.onLoginSuccess()
                    } else {
                        if (backStackEntryCount == 3) {
                            parentActivity?.clearBackStack()
                            parentActivity?.onLoginSuccess()
                        } else {
                            parentActivity?.binding?.btnBack?.performClick()
                        }
                    }
                }
            } else {
                binding.btnContinue.visibility = View.GONE
                binding.ivBack.visibility = View.GONE
            }

            binding.root.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))

            // An empty URL hides the logo instead of starting a Picasso load.
            if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {
                Picasso.get()
                    .load(uiSettings.initialLoginRegistration.logoImage)
                    .into(binding.ivLogo)
            } else {
                binding.ivLogo.visibility = View.GONE
            }

            if(AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_APP_ID || AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_DUPLICATE_APP_ID) { //for AppID 135 and 156
                // The user type is matched case-insensitively, so "Sales_Rep" counts as a sales
                // rep.
                if (AppCore.getInstance().userType.equals("sales_rep", ignoreCase = true)) {
                    binding.tvErrorMessage.setText(getTranslatedValue(uiSettings.approvalTextSalesRep))
                } else {
                    binding.tvErrorMessage.setText(getTranslatedValue(uiSettings.approvalTextConsumer))
                }
            } else { // default
                binding.tvErrorMessage.setText(getTranslatedValue(uiSettings.approvalText))
            }

            binding.tvErrorMessage.setTextColor(ColorUtils.parseColor(loginPage.titleColor))
            binding.tvErrorMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, loginPage.titleTextSize.toFloat())
            FontUtils.setCustomFont(loginPage.titleFontFamily, binding.tvErrorMessage, parentActivity)

            //Set button
            val buttonWidth = ((registrationPage.buttonWidth / 100f) * (displayUtils?.width ?: 1)).toInt()
            val buttonHeight = parentActivity?.let { CommonUtils.dpToPx(it, 50) } ?: 50
            // The width is buttonWidth taken as a percent of display width: 80 on a 1080 px
            // display gives 864 px. With no displayUtils it multiplies by 1, so 80 gives 0 px. The
            // height falls back to 50 raw px when there is no activity.
            val layoutParams = ConstraintLayout.LayoutParams(buttonWidth, buttonHeight)
            binding.btnContinue.layoutParams = layoutParams

            //Set constrains
            val set = ConstraintSet()
            // Cloning keeps the layout's existing constraints, so only the button is re-anchored:
            // 24 dp below the message and centered between the parent edges.
            set.clone(binding.constraintMain)
            set.connect(
                binding.btnContinue.id,
                ConstraintSet.TOP,
                binding.tvErrorMessage.id,
                ConstraintSet.BOTTOM,
                parentActivity?.let { CommonUtils.dpToPx(it, 24) } ?: 24
            )
            set.connect(binding.btnContinue.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            set.connect(binding.btnContinue.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            set.applyTo(binding.constraintMain)

            binding.btnContinue.text = getTranslatedValue(getString(R.string.title_continue))
            binding.btnContinue.setTextColor(ColorUtils.parseColor(registrationPage.buttonTextColor))
            binding.btnContinue.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.buttonTextSize.toFloat())
            val drawableButton = GradientDrawable()
            drawableButton.setColor(ColorUtils.parseColor(registrationPage.buttonBackgroundColor))
            // Without an activity the radius is never set, so the button keeps square corners.
            parentActivity?.let {
                drawableButton.cornerRadius =
                    CommonUtils.dpToPx(it, registrationPage.buttonRoundedCornerRadius)
                        .toFloat()
            }
            drawableButton.setDither(true)
            binding.btnContinue.background = drawableButton

            FontUtils.setCustomFont(registrationPage.buttonFontFamily, binding.btnContinue, parentActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity?.setBackPressedListener(this)
    }

    override fun onBackPressed() {
        // The registration is removed before either branch runs.
        parentActivity?.setBackPressedListener(null)
        // The back icon's visibility serves as the record of whether the login option allowed
        // skipping.
        if (binding.ivBack.visibility == View.VISIBLE) {
            AppCore.getInstance().setApprovalShownOnce(true)
            // Unlike the click listeners, this reads the depth fresh at the moment back is
            // pressed.
            val backStackEntryCount: Int = parentActivity?.supportFragmentManager?.getBackStackEntryCount() ?: 0
            if(replaceFragment) {
                parentActivity?.onLoginSuccess()
            } else {
                if (backStackEntryCount == 3) {
                    parentActivity?.clearBackStack()
                    parentActivity?.onLoginSuccess()
                } else {
                    parentActivity?.binding?.btnBack?.performClick()
                }
            }
        } else {
            // When skipping is not allowed, the press is handed to the activity's own handler.
            parentActivity?.onBackPressed()
        }
    }

    override fun onAppStateCall() {

    }
}
