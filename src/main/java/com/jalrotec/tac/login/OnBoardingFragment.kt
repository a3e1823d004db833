/*
 * Builds the onboarding screen shown before login or registration, styling it from
 * AppCore.instance.uiSettings while the view is created. onCreateView inflates the binding, then
 * parseUISettingsAndUpdate places the logo by its vertical alignment, fills an image pager with
 * tab indicators, sizes and colors the register button and turns the login word of the
 * already-member line into a link. The button and the link each push a register or login fragment
 * onto the parent activity, with screen names chosen by isRewardLogin. The binding must exist
 * before parsing, since every styling step writes to its views.
 */
package com.jalrotec.tac.login

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.databinding.FragmentOnBoardingBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

/**
 * Subclass of HomeFragment, from which it uses getParentActivity, getDisplayUtils,
 * getTranslatedValue and isFromTabMenu.
 */
class OnBoardingFragment : HomeFragment() {

    private lateinit var binding: FragmentOnBoardingBinding
    /**
     * Picks the reward or app screen names and is forwarded to the register and login fragments;
     * stays false unless newInstance sets it.
     */
    private var isRewardLogin = false

    companion object {
        /**
         * Sets both flags directly on the new instance, so parseUISettingsAndUpdate and its click
         * handlers read them later.
         */
        fun newInstance(isRewardLogin: Boolean, tabMenu: Boolean): OnBoardingFragment =
            OnBoardingFragment().apply {
                this@apply.isRewardLogin = isRewardLogin
                this@apply.isFromTabMenu = tabMenu
            }
    }

    //----------------------------------------------------------------------
    //Fragment overrides
    //----------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingBinding.inflate(inflater, container, false)
        // Must follow inflation because it writes to the binding's views; an uninitialised binding
        // would throw inside its try block and leave the layout unstyled.
        parseUISettingsAndUpdate()
        // True only for loginOption "optional"; "none" also shows the cancel icon but leaves this
        // false.
        AppCore.instance.isLoginShown = AppCore.instance.uiSettings.loginOption == "optional"

        getParentActivity()?.showProgress(false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getParentActivity()?.apply {
            // Runs on every resume, not only on the first display.
            CoreApplication.instance?.trackScreenName(this, "Onboarding")
        }
    }

    //----------------------------------------------------------------------
    //Parsers
    //----------------------------------------------------------------------
    private fun parseUISettingsAndUpdate() {
        // Any exception from a step below is printed and skips every later step, so the screen can
        // end up partly styled.
        try {
            val loginPage = AppCore.instance.uiSettings
            val loginRegistration = loginPage.initialLoginRegistration

            val optionalLogin = loginPage.loginOption == "optional"
            // The cancel icon shows only for "optional" or "none"; for every other loginOption it
            // is hidden and gets no listener.
            if (!optionalLogin && loginPage.loginOption != "none") {
                binding.ivCancel.visibility = View.GONE
            } else {
                binding.ivCancel.visibility = View.VISIBLE
                binding.ivCancel.setOnClickListener {
                    // Clears the back-press listener first, then delegates to the activity's own
                    // tvCancel click, so leaving goes through that view's handler.
                    getParentActivity()?.setBackPressedListener(null)
                    getParentActivity()?.binding?.tvCancel?.performClick()
                }
                binding.ivCancel.setColorFilter(ColorUtils.parseColor(loginPage.loginPage.titleColor))
            }

            binding.root.setBackgroundColor(ColorUtils.parseColor(loginRegistration.backgroundColor))
            if (loginRegistration.logoImage.isNotEmpty()) {

                // "top" and "middle" are matched ignoring case; any other verticalAlign takes the
                // bottom layout in the final branch.
                if (loginRegistration.verticalAlign.equals("top", ignoreCase = true)) {
                    Picasso.get()
                        .load(loginRegistration.logoImage)
                        .into(binding.ivLogoTop)

                    val ivLogoMlp = binding.ivLogoTop.layoutParams as ConstraintLayout.LayoutParams
                    // Side margins are 72dp converted to pixels, while vertical margins use
                    // padding unconverted; with no parent activity the fallback 72 is applied as
                    // raw pixels, and the other dpToPx fallbacks here behave the same way.
                    ivLogoMlp.setMargins(
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 72) } ?: 72,
                        loginRegistration.padding,
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 72) } ?: 72,
                        loginRegistration.padding
                    )

                    val lpImagesContainer =
                        binding.onBoardingImagesContainer.layoutParams as ConstraintLayout.LayoutParams
                    lpImagesContainer.setMargins(
                        0,
                        loginRegistration.padding,
                        0,
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 24) } ?: 24
                    )

                    val lpImagePager =
                        binding.onBoardingImagesPager.layoutParams as ConstraintLayout.LayoutParams
                    // Pager width is the display width in portrait, or the display height
                    // otherwise, minus 24dp per side; e.g. 1080 with dpToPx(24) returning 72 gives
                    // 1080 - 144 = 936.
                    val imageWidth = if (resources.configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT
                    ) {
                        (getDisplayUtils()?.width ?: 0) - (getParentActivity()?.let { CommonUtils.dpToPx(it, 24) }
                            ?: 24) * 2
                    } else {
                        (getDisplayUtils()?.height ?: 0) - (getParentActivity()?.let { CommonUtils.dpToPx(it, 24) } ?: 24) * 2
                    }
                    lpImagePager.width = imageWidth
                    lpImagePager.height = imageWidth * 0
                    lpImagePager.setMargins(
                        0,
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 12) } ?: 12,
                        0,
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 48) } ?: 48
                    )

                    // In this branch only the top logo stays visible.
                    binding.ivLogoMiddle.visibility = View.GONE
                    binding.ivLogoBottom.visibility = View.GONE
                } else if (loginRegistration.verticalAlign.equals("middle", ignoreCase = true)) {
                    Picasso.get()
                        .load(loginRegistration.logoImage)
                        .into(binding.ivLogoMiddle)
                    // Middle alignment only loads the image and hides the other two logo views; no
                    // margins are changed.
                    binding.ivLogoTop.visibility = View.GONE
                    binding.ivLogoBottom.visibility = View.GONE
                } else {
                    Picasso.get()
                        .load(loginRegistration.logoImage)
                        .into(binding.ivLogoBottom)

                    // Bottom alignment gives the logo the same 72dp side margins as the top layout
                    // and pushes the already-member line up by padding at its bottom.
                    val ivLogoMlp = binding.ivLogoBottom.layoutParams as ConstraintLayout.LayoutParams
                    ivLogoMlp.setMargins(
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 72) } ?: 72,
                        loginRegistration.padding,
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 72) } ?: 72,
                        loginRegistration.padding
                    )

                    val tvAlreadyMemberMlp = binding.tvAlreadyMember.layoutParams as ConstraintLayout.LayoutParams
                    tvAlreadyMemberMlp.setMargins(
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 12) } ?: 12,
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 12) } ?: 12,
                        getParentActivity()?.let { CommonUtils.dpToPx(it, 12) } ?: 12,
                        loginRegistration.padding
                    )

                    binding.ivLogoTop.visibility = View.GONE
                    binding.ivLogoMiddle.visibility = View.GONE
                }
            } else {
                // Without a logo image all three logo views are hidden.
                binding.ivLogoTop.visibility = View.GONE
                binding.ivLogoMiddle.visibility = View.GONE
                binding.ivLogoBottom.visibility = View.GONE
            }

            if (!loginRegistration.images.isNullOrEmpty()) {
                binding.onBoardingImagesPager.adapter =
                    OnBoardingPagerAdapter(loginRegistration.images)
                // Keeps two pages on each side of the current one built, so nearby images are not
                // rebuilt when swiping.
                binding.onBoardingImagesPager.offscreenPageLimit = 2
                // The tab callback does nothing, so tabs carry no text or icon and only show page
                // count and position.
                TabLayoutMediator(
                    binding.tabLayout,
                    binding.onBoardingImagesPager,
                    TabLayoutMediator.TabConfigurationStrategy { tab, position -> })
                    .attach()
            } else {
                // Without images the pager's height becomes 1.1 times its width, e.g. 900px wide
                // gives 990px tall, and the container turns INVISIBLE rather than GONE so it still
                // takes that space and the views around it keep their places.
                val set = ConstraintSet()
                set.clone(binding.onBoardingImagesContainer)
                set.setDimensionRatio(binding.onBoardingImagesPager.id, "h, 1:1.1")
                set.applyTo(binding.onBoardingImagesContainer)
                binding.onBoardingImagesContainer.visibility = View.INVISIBLE
            }

            // signUpWidth is a percentage of the display width: 80 on a 1080px display gives
            // 864px; without display utils the base is 1, so the result truncates to 0.
            val signUpMatchParentWidth = (loginRegistration.signUpWidth / 100f *
                    (getDisplayUtils()?.width
                        ?: 1)).toInt()
            // Height is 50dp, or 50 raw pixels when there is no parent activity.
            var signUpMatchParentHeight = (getParentActivity()?.let { CommonUtils.dpToPx(it, 50) } ?: 50)
            // New LayoutParams carry no constraints, so the ConstraintSet below must anchor the
            // button again after they replace the layout's own.
            val btnSignUpLp = ConstraintLayout.LayoutParams(
                signUpMatchParentWidth,
                signUpMatchParentHeight
            )
            binding.btnRegister.layoutParams = btnSignUpLp

            // clone copies the current constraints, including the button's new size, so applyTo
            // only changes the three connections made here.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.constraintMain)
            // Places the button 16dp above the already-member text; linking start and end both to
            // the parent centers it horizontally when narrower than the screen.
            constraintSet.connect(
                binding.btnRegister.id,
                BOTTOM,
                binding.tvAlreadyMember.id,
                TOP,
                getParentActivity()?.let { CommonUtils.dpToPx(it, 16) } ?: 16
            )
            constraintSet.connect(binding.btnRegister.id, START, PARENT_ID, START, 0)
            constraintSet.connect(binding.btnRegister.id, END, PARENT_ID, END, 0)
            constraintSet.applyTo(binding.constraintMain)

            val signUpBtnShape = GradientDrawable()
            signUpBtnShape.setColor(ColorUtils.parseColor(loginRegistration.signUpBackgroundColor))
            // The corner radius is set only when a parent activity exists to convert the dp value;
            // otherwise the shape keeps square corners.
            getParentActivity()?.let {
                signUpBtnShape.cornerRadius =
                    CommonUtils.dpToPx(it, loginRegistration.signUpRoundedCornerRadius).toFloat()
            }
            signUpBtnShape.setDither(true)
            binding.btnRegister.background = signUpBtnShape

            val signUpText = getTranslatedValue(loginRegistration.signUpText)
            binding.btnRegister.text = signUpText
            binding.btnRegister.setTextColor(
                ColorUtils.parseColor(loginRegistration.signUpTextColor)
            )
            binding.btnRegister.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                loginRegistration.signUpTextSize.toFloat()
            )

            val fontFamilySignUp = loginRegistration.signUpFontFamily
            FontUtils.setCustomFont(fontFamilySignUp, binding.btnRegister, getParentActivity())
            // Each tap adds a new RegisterFragment through the parent activity, named with the Rw_
            // or App_ prefix by isRewardLogin.
            binding.btnRegister.setOnClickListener {
                val screenName =
                    if (isRewardLogin) "Rw_Register_Frm" else "App_Register_Frm"
                getParentActivity()?.addFragment(
                    RegisterFragment.newInstance(
                        isFromTabMenu,
                        false,
                        0,
                        isRewardLogin
                    ), screenName
                )
            }

            val alreadyMember = getTranslatedValue(loginRegistration.alreadyMemberText)
            val login = getTranslatedValue(loginRegistration.loginText)

            // Joins the translated phrase and login word with one space; only the login word
            // becomes a link below.
            binding.tvAlreadyMember.text = String.format("%s %s", alreadyMember, login)
            val loginClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    val screenName = if (isRewardLogin) "Rw_Login_Frm" else "App_Login_Frm"
                    getParentActivity()?.addFragment(
                        LoginFragment.newInstance(
                            isFromTabMenu,
                            false,
                            0,
                            isRewardLogin
                        ), screenName
                    )
                }
            }
            // The login text and its span sit at the same position in single-element arrays.
            StringUtils.makeLinks(
                binding.tvAlreadyMember,
                arrayOf(login),
                arrayOf<ClickableSpan>(loginClickableSpan)
            )
            binding.tvAlreadyMember.setTextColor(
                ColorUtils.parseColor(
                    loginRegistration.alreadyMemberTextColor
                )
            )
            // The link color matches the normal text color, so the link is not set apart by color.
            binding.tvAlreadyMember.setLinkTextColor(
                ColorUtils.parseColor(
                    loginRegistration.alreadyMemberTextColor
                )
            )
            binding.tvAlreadyMember.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                loginRegistration.alreadyMemberTextSize.toFloat()
            )
            val fontFamilyAlreadyMember = loginRegistration.alreadyMemberFontFamily
            FontUtils.setCustomFont(
                fontFamilyAlreadyMember,
                binding.tvAlreadyMember,
                getParentActivity()
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //----------------------------------------------------------------------
    //App/Screen Overrides
    //----------------------------------------------------------------------
    override fun onAppStateCall() {
    }
}
