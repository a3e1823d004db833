/*
 * Shows a login screen that offers email and password, Facebook and Google sign-in, and styles
 * itself from the UI settings held by AppCore. Each sign-in path ends in login(), which records
 * loginType and starts a request on LoginViewModel. The response observer set up in onViewCreated
 * stores the token, user id and approval state on AppCore. For social logins it then sends the
 * first and last name to ProfileViewModel before navigating, while email login navigates at once.
 * firstName, lastName and loginType are written before the request and read when the response
 * arrives. onCreateView must create binding and loginViewModel before onViewCreated observes them,
 * and Facebook results reach their callback only through onActivityResult.
 */
package com.jalrotec.tac.login

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.apiRetrofit.models.ApprovalStatusResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentLoginBinding
import com.jalrotec.tac.login.viewModels.LoginViewModel
import com.jalrotec.tac.model.LoginPage
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.plugin.chat.ui.profile.ProfileViewModel
import com.jalrotec.tac.reward.RwHomeFragment
import com.jalrotec.tac.subTabMenu.TabMenuFragment
import com.jalrotec.tac.taylorMadeProfile.TMUtils
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.Constants
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

import java.util.Objects

import org.json.JSONException

/**
 * Serves as the activity's back-press handler from onAttach until back is pressed or a successful
 * login clears it; isFromTabMenu and menuId are inherited from TACPluginFragment and steer where
 * showRewardHomeView goes.
 */
class LoginFragment : TACPluginFragment, BackPressedListener {

    private lateinit var binding: FragmentLoginBinding
    private lateinit var loginViewModel: LoginViewModel

    /**
     * Stays null in demo mode, or when no context is available while the view is created.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Created only outside demo mode; onActivityResult offers every result to it before checking
     * for the Google request code.
     */
    private var mCallbackManager: CallbackManager? = null
    private var isFromChat: Boolean = false

    /**
     * firstName and lastName are filled from the Facebook Graph response or the Google account
     * before login() runs, and they are never reset here.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    /**
     * 1 is email and password, 2 is Facebook and 3 is Google, as passed by the callers of login();
     * the response observer reads it to decide whether a profile name update comes first.
     */
    private var loginType: Int = 0
    /**
     * Passed on to ForgotPasswordFragment so that screen receives the same flag.
     */
    var isRewardLogin: Boolean = false
    /**
     * When set, its onLoginSuccess replaces the default navigation in showRewardHomeView after a
     * successful login.
     */
    private var loginSuccessListener: LoginSuccessListener? = null

    fun setLoginSuccessListener(loginSuccessListener: LoginSuccessListener?) {
        this.loginSuccessListener = loginSuccessListener
    }

    /**
     * Fragments re-created by the system use this constructor, so isFromChat and isRewardLogin
     * then keep their defaults of false.
     */
    constructor()

    /**
     * newInstance forwards here; the routing flags set here are read by showRewardHomeView and
     * gotoForgotPassword.
     */
    constructor(
        isFromTabMenu: Boolean,
        isFromChat: Boolean,
        menuId: Int,
        isRewardLogin: Boolean,
    ) : super() {
        this.isFromTabMenu = isFromTabMenu
        this.isFromChat = isFromChat
        this.menuId = menuId
        this.isRewardLogin = isRewardLogin
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        // The view model is scoped to this fragment, and onViewCreated observes its LiveData.
        loginViewModel = ViewModelProvider(
            this,
            CommonUtils.getViewModelFactory()
        )[LoginViewModel::class.java]

        // In demo mode neither SDK is set up; loginWithFacebook and loginWithGoogle then show a
        // dialog and never touch mCallbackManager or mGoogleSignInClient.
        if (!AppCore.isDemoMode()) {
            // Initialize Facebook Login button
            mCallbackManager = CallbackManager.Factory.create()
            // This callback fires only after onActivityResult passes the result to
            // mCallbackManager.
            LoginManager.getInstance()
                .registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        Log.d("Success", "Login")
                        Log.d("Success", "Login " + loginResult.accessToken)
                        Log.d("Success", "Login " + loginResult.recentlyDeniedPermissions)
                        Log.d("Success", "Login " + loginResult.recentlyGrantedPermissions)
                        // Asks the Graph API for the signed-in user's profile; the lambda runs
                        // later on completion, after onSuccess has already returned.
                        val request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken()
                        ) { `object`, response ->
                            if (`object` != null) {
                                try {
                                    var email: String? = null
                                    // When no email is shared, the account id is used as the login
                                    // identifier, so login() always gets a value.
                                    if (`object`.has("email")) {
                                        email = `object`.getString("email")
                                    } else {
                                        email = `object`.getString("id")
                                    }
                                    Log.v("Email = ", " " + email)

                                    // Each name is kept only if present, so a missing field leaves
                                    // the earlier value in place.
                                    if (`object`.has("first_name")) {
                                        firstName = `object`.getString("first_name")
                                    }
                                    if (`object`.has("last_name")) {
                                        lastName = `object`.getString("last_name")
                                    }
                                    // Type 2 sends the identifier to the social login endpoint
                                    // with no password.
                                    login(email, null, 2)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // The fields parameter lists the profile fields the Graph request returns;
                        // the object checked above only holds fields named here.
                        val parameters = Bundle()
                        parameters.putString(
                            "fields",
                            "email,first_name,last_name,about,id,link,location,name"
                        )
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    // Cancelling the Facebook dialog only shows a toast; no request is sent.
                    override fun onCancel() {
                        Toast.makeText(
                            parentActivity, getTranslatedValue(getString(R.string.login_cancel)),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    // The SDK's message is shown untranslated, unlike the other messages on this
                    // screen.
                    override fun onError(error: FacebookException) {
                        error.printStackTrace()
                        Toast.makeText(parentActivity, error.message, Toast.LENGTH_LONG).show()
                    }
                })


            // Initialize Google Login button
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(this.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            // The client can only be built with a context; without one Google sign-in has no
            // client.
            mGoogleSignInClient = if (context == null) null else GoogleSignIn.getClient(
                context!!,
                gso
            )
            // Signing out a cached account makes the next Google tap start a fresh sign-in instead
            // of reusing the last account.
            val account = GoogleSignIn.getLastSignedInAccount(this.parentActivity)
            if (account != null) {
                if (mGoogleSignInClient != null)
                    mGoogleSignInClient!!.signOut()
            }
        }

        // Gives focus to the title rather than to an input field.
        binding.tvTitle.requestFocus()
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.btnSignIn.setOnClickListener { validateEmailLogin() }
        binding.btnFacebook.setOnClickListener { loginWithFacebook() }
        binding.btnGoogle.setOnClickListener { loginWithGoogle() }
        // Runs after the click listeners are set; it styles the views and shows or hides each
        // login option.
        parseUISettingAndUpdate()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (parentActivity != null)
            // Screen tracking needs the activity, so it is skipped when the fragment has none.
            CoreApplication.instance?.trackScreenName(parentActivity!!, "Login")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // login() shows the progress indicator, so every observer here hides it before showing a
        // translated error.
        loginViewModel.errorHandler.observe(viewLifecycleOwner) {
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(it)
            )
        }

        loginViewModel.unauthorizedUserHandler.observe(viewLifecycleOwner) {
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(it)
            )
        }

        // A status of 0 is a failed login whose message is shown; any other status is handled as
        // success.
        loginViewModel.response.observe(viewLifecycleOwner) {
            parentActivity?.showProgress(false)
            if (it.status == 0)
                TACDialog.showErrorDialog(
                    parentActivity,
                    getTranslatedValue(it.message)
                )
            else {
                // Reads the approval value stored before this response, because setIsApproved runs
                // after it. With approval 0, isApprovalRequired 1, isApprovalShownOnce false and
                // isLogin true, the back listener stays registered; if any of these differs, for
                // example approval 1, the listener is cleared and the activity handles back again.
                if (AppCore.instance!!.getIsApproved() == 0 &&
                    AppCore.instance!!.uiSettings.isApprovalRequired == 1 &&
                    !AppCore.instance!!.isApprovalShownOnce &&
                    AppCore.instance!!.isLogin
                ) {

                } else
                    parentActivity?.setBackPressedListener(null)

                AppCore.instance!!.setIsApproved(it.isApproved)
                // For the two app ids named in Constants, the approval flag and user type are
                // copied into an ApprovalStatusResponse and passed to TMUtils.
                if (AppCore.instance!!.appSettings.appID == Constants.TAYLOR_MADE_APP_ID ||
                    AppCore.instance!!.appSettings.appID == Constants.TAYLOR_MADE_DUPLICATE_APP_ID
                ) {
                    val response2 = ApprovalStatusResponse()
                    response2.isUserApproved = it.isApproved
                    response2.userType = it.userType
                    TMUtils.setApprovalStatus(response2)
                }

                // Token and user id are stored on the AppCore singleton, which the profile update
                // below does not read; it is given the token directly.
                AppCore.instance!!.token = it.token
                AppCore.instance!!.userId = it.userId
                if (AppCore.instance!!.appSettings.isChatAvailable)
                    // Tags the OneSignal user with the user id only when chat is available.
                    OneSignal.sendTag("user_id", it.userId)
                AppCore.instance!!.dateOfBirth = it.dateOfBirth

                // Social logins (types 2 and 3) wait for the name update to report success 1
                // before navigating; email login navigates straight away.
                if (loginType != 1) {
                    // Scoped to this fragment, so each successful response gets the same
                    // ProfileViewModel instance.
                    val profileViewModel = ViewModelProvider(
                        this,
                        CommonUtils.getViewModelFactory()
                    )[ProfileViewModel::class.java]
                    profileViewModel.errorHandler.observe(this@LoginFragment.viewLifecycleOwner) {
                        TACDialog.showErrorDialog(
                            parentActivity,
                            getTranslatedValue(it)
                        )
                    }

                    profileViewModel.unauthorizedUserHandler.observe(this@LoginFragment.viewLifecycleOwner) {
                        TACDialog.showErrorDialog(
                            parentActivity,
                            getTranslatedValue(it)
                        )
                    }

                    // Navigation for social logins happens here and only when success is 1; any
                    // other value shows the message instead.
                    profileViewModel.loginProfileUpdated.observe(this@LoginFragment.viewLifecycleOwner) {
                        if (it.success == 1) {
                            if (loginSuccessListener != null)
                                loginSuccessListener!!.onLoginSuccess()
                            else
                                showRewardHomeView()
                        } else {
                            TACDialog.showErrorDialog(
                                parentActivity,
                                getTranslatedValue(it.message)
                            )
                        }
                    }
                    // The update is sent only when both names and the token are non-null. A
                    // Facebook profile with no last_name on a first login leaves lastName null, so
                    // no update is sent and no navigation follows from here.
                    if (firstName != null && lastName != null && it.token != null) {
                        profileViewModel.updateProfileFirstAndLastName(
                            it.token!!,
                            firstName.toString(),
                            lastName.toString()
                        )
                    }
                } else {
                    if (loginSuccessListener != null)
                        loginSuccessListener!!.onLoginSuccess()
                    else
                        showRewardHomeView()
                }
            }
        }
    }

    /**
     * Adds the forgot-password screen rather than replacing this one, so this fragment remains
     * below it; a null menuId becomes 0.
     */
    private fun gotoForgotPassword() {
        parentActivity?.let { CommonUtils.hideKeyboardFrom(it, it.currentFocus) }
        parentActivity?.addFragment(
            ForgotPasswordFragment.newInstance(
                isRewardLogin,
                isFromTabMenu,
                menuId ?: 0
            ), "App_Forgot_Frm"
        )
    }

    /**
     * The email is trimmed but the password is not, so a password of three spaces counts as filled
     * in and reaches login().
     */
    private fun validateEmailLogin() {
        parentActivity?.let { CommonUtils.hideKeyboardFrom(it, it.currentFocus) }
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        if (email.isNotEmpty() && password.isNotEmpty()) {
            login(email, password, 1)
        } else {
            TACDialog.showErrorDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.please_enter_email_and_password))
            )
        }
    }

    /**
     * Shows the progress indicator, which the observers in onViewCreated hide, and records
     * loginType before the request so the response observer sees the right value.
     */
    private fun login(email: String, password: String?, loginType: Int) {
        parentActivity?.showProgress(true)
        this.loginType = loginType
        // Types other than 1 go to the social endpoint with only the identifier; the password is
        // ignored.
        if (loginType != 1) {
            val appID = AppCore.instance!!.appSettings.appID
            loginViewModel.loginWithSocialMedia(appID, email, loginType)
        } else {
            val appID = AppCore.instance!!.appSettings.appID
            // On this path the password comes from validateEmailLogin and is non-empty.
            loginViewModel.login(appID, email, password.toString(), loginType)
        }
    }

    private fun loginWithFacebook() {
        if (AppCore.isDemoMode()) {
            TACDialog.showDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.social_media_error_preview_app))
            )
        } else {
            // A still-valid token is logged out first, so the SDK runs a full login and onSuccess
            // receives a fresh result.
            val accessToken: AccessToken? = AccessToken.getCurrentAccessToken()
            if (accessToken != null && !accessToken.isExpired) LoginManager.getInstance()
                .logOut()
            // The result comes back through onActivityResult, which passes it to mCallbackManager.
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                listOf("public_profile", "email")
            )
        }
    }

    private fun loginWithGoogle() {
        if (AppCore.isDemoMode()) {
            TACDialog.showDialog(
                parentActivity,
                getTranslatedValue(getString(R.string.social_media_error_preview_app))
            )
        } else {
            // The result comes back to onActivityResult under RC_SIGN_IN.
            val signInIntent = mGoogleSignInClient?.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    /**
     * Navigation order: the tab menu if it was the origin and an instance exists, then chat,
     * otherwise a replace with RwHomeFragment. For example, isFromTabMenu true with no
     * TabMenuFragment instance and isFromChat false leads to RwHomeFragment(true).
     */
    private fun showRewardHomeView() {
        parentActivity?.showProgress(false)
        if (isFromTabMenu && TabMenuFragment.getInstance() != null) {
            TabMenuFragment.getInstance()?.callRewardHomeScreen()
        } else if (isFromChat) {
            parentActivity?.gotoChat(menuId ?: 0)
        } else {
            parentActivity?.replaceFragment(
                RwHomeFragment(isFromTabMenu),
                "Rw_Home_Frm"
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment as the activity's back handler as soon as it is attached.
        parentActivity?.setBackPressedListener(this)
    }

    /**
     * Hides the keyboard, triggers the activity's own back button, then unregisters this fragment
     * as the back handler.
     */
    override fun onBackPressed() {
        parentActivity?.let { CommonUtils.hideKeyboardFrom(it, it.currentFocus) }
        parentActivity?.binding?.btnBack?.performClick()
        parentActivity?.setBackPressedListener(null)
    }

    override fun onAppStateCall() {

    }

    /**
     * mCallbackManager returns true when it handled a Facebook result; only other results reach
     * the Google check below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass the activity result back to the Facebook SDK
        if (mCallbackManager != null && mCallbackManager!!.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        ) {
            return
        }
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult throws ApiException when Google sign-in failed, which sends control to the catch
     * block.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            val idToken = Objects.requireNonNull(account).givenName.toString()
            val lastname = account!!.familyName.toString()
            val email = account!!.email.toString()
            Log.w(TAG, email)
            Log.w(TAG, lastname)
            Log.w(TAG, idToken)
            // The given name goes to firstName and the family name to lastName, so the profile
            // update after login can use them; type 3 marks a Google login.
            firstName = idToken
            lastName = lastname
            login(email, null, 3)
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            e.printStackTrace()
            // A failed Google sign-in is only logged; no dialog is shown and login() is not
            // called.
            Log.w(TAG, "signInResult:failed code=" + e.statusCode)
        }
    }

    /**
     * All styling runs inside one try block, so an exception part way skips the remaining steps,
     * including the visibility toggles at the end, while the progress indicator is still hidden
     * afterwards.
     */
    private fun parseUISettingAndUpdate() {
        try {
            val uiSettings = AppCore.instance!!.uiSettings
            val layoutSettings: LoginPage =
                uiSettings.loginPage

            binding.root.setBackgroundColor(
                ColorUtils.parseColor(
                    uiSettings.initialLoginRegistration.backgroundColor
                )
            )
            binding.ivBack.setColorFilter(ColorUtils.parseColor(layoutSettings.titleColor))

            // An empty logo URL hides the logo instead of loading nothing into it.
            if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) Picasso.get()
                .load(uiSettings.initialLoginRegistration.logoImage).into(
                    binding.ivLogo
                )
            else
                binding.ivLogo.visibility = View.GONE

            // The translated title is also used as the sign-in button label further down.
            val title = getTranslatedValue(layoutSettings.titleText)
            binding.tvTitle.text = title
            binding.tvTitle.setTextColor(ColorUtils.parseColor(layoutSettings.titleColor))
            binding.tvTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                layoutSettings.titleTextSize.toFloat()
            )
            val font: String = layoutSettings.titleFontFamily
            FontUtils.setCustomFont(font, binding.tvTitle, parentActivity)


            binding.etEmail.hint = getTranslatedValue(getString(R.string.hint_email))
            binding.etPassword.hint = getTranslatedValue(getString(R.string.hint_password))

            binding.tvForgotPassword.text = getTranslatedValue(layoutSettings.forgotPasswordText)
            // The whole forgot-password text is passed to makeLinks as the link text, with this
            // span opening the forgot-password screen.
            val forgotLink = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    gotoForgotPassword()
                }
            }
            StringUtils.makeLinks(
                binding.tvForgotPassword,
                arrayOf(binding.tvForgotPassword.text.toString()),
                arrayOf(forgotLink)
            )

            binding.tvForgotPassword.setTextColor(ColorUtils.parseColor(layoutSettings.forgotPasswordColor))
            binding.tvForgotPassword.setLinkTextColor(ColorUtils.parseColor(layoutSettings.forgotPasswordColor))
            binding.tvForgotPassword.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                layoutSettings.forgotPasswordTextSize.toFloat()
            )
            val forgotFontFamily = layoutSettings.forgotPasswordFontFamily
            FontUtils.setCustomFont(forgotFontFamily, binding.tvForgotPassword, parentActivity)

            // buttonWidth is a percentage of displayUtils.width: 80 with a width of 1080 gives 0.8
            // × 1080 = 864. Without displayUtils the width falls back to 1, so 0.8 × 1 truncates
            // to 0.
            var perWidth = layoutSettings.buttonWidth / 100.0f
            val buttonWidth = (perWidth * (displayUtils?.width ?: 1)).toInt()
            // Height is 50 dp converted to pixels, or a raw 50 when there is no activity.
            val button_height = if (parentActivity != null)
                CommonUtils.dpToPx(parentActivity, 50) else 50
            // New LayoutParams replace the ones from the layout and drop the button's constraints,
            // which is why the ConstraintSet below connects it again.
            var params = ConstraintLayout.LayoutParams(buttonWidth, button_height)
            binding.btnSignIn.layoutParams = params

            // Clone, connect, then applyTo: the button sits 20 dp below the password field, and
            // tying both start and end to the parent centres it horizontally.
            val constraintSet1 = ConstraintSet()
            constraintSet1.clone(binding.constraintMain)
            constraintSet1.connect(
                binding.btnSignIn.id,
                ConstraintSet.TOP,
                binding.etPassword.id,
                ConstraintSet.BOTTOM,
                if (parentActivity == null) 20 else CommonUtils.dpToPx(parentActivity, 20)
            )
            constraintSet1.connect(
                binding.btnSignIn.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            constraintSet1.connect(
                binding.btnSignIn.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                0
            )
            constraintSet1.applyTo(binding.constraintMain)

            binding.btnSignIn.text = title
            binding.btnSignIn.setTextColor(ColorUtils.parseColor(layoutSettings.buttonTextColor))
            binding.btnSignIn.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                layoutSettings.buttonTextSize.toFloat()
            )
            // The background color comes from the settings; the corner radius is set only when an
            // activity is present to convert dp to pixels.
            val shapeDrawable = GradientDrawable()
            shapeDrawable.setColor(ColorUtils.parseColor(layoutSettings.buttonBackgroundColor))
            if (parentActivity != null) shapeDrawable.cornerRadius = CommonUtils.dpToPx(
                parentActivity, layoutSettings.buttonRoundedCornerRadius
            ).toFloat()
            shapeDrawable.setDither(true)
            binding.btnSignIn.background = shapeDrawable
            val buttonFontFamily: String = layoutSettings.buttonFontFamily
            FontUtils.setCustomFont(buttonFontFamily, binding.btnSignIn, parentActivity)

            // Facebook and Google use fixed color resources but share the sign-in button's corner
            // radius; without an activity their drawables stay uncolored.
            val drawable = GradientDrawable()
            if (parentActivity != null) {
                drawable.setColor(ContextCompat.getColor(parentActivity!!, R.color.facebookBlue))
                drawable.cornerRadius = CommonUtils.dpToPx(
                    parentActivity,
                    layoutSettings.buttonRoundedCornerRadius
                ).toFloat()
            }
            drawable.setDither(true)
            binding.btnFacebook.background = drawable

            val gdGoogle = GradientDrawable()
            if (parentActivity != null) {
                gdGoogle.setColor(ContextCompat.getColor(parentActivity!!, R.color.googleRed))
                gdGoogle.cornerRadius = CommonUtils.dpToPx(
                    parentActivity,
                    layoutSettings.buttonRoundedCornerRadius
                ).toFloat()
            }
            gdGoogle.setDither(true)
            binding.btnGoogle.background = gdGoogle


            // Only the value 1 shows the email fields, sign-in button and forgot link; any other
            // value hides all four.
            if (uiSettings.isEmailLogin == 1) {
                binding.etEmail.visibility = View.VISIBLE
                binding.etPassword.visibility = View.VISIBLE
                binding.btnSignIn.visibility = View.VISIBLE
                binding.tvForgotPassword.visibility = View.VISIBLE
            } else {
                binding.etEmail.visibility = View.GONE
                binding.etPassword.visibility = View.GONE
                binding.btnSignIn.visibility = View.GONE
                binding.tvForgotPassword.visibility = View.GONE
            }

            // The social buttons follow the same rule, each with its own flag.
            if (uiSettings.isFacebookLogin == 1)
                binding.btnFacebook.visibility = View.VISIBLE
            else
                binding.btnFacebook.visibility = View.GONE

            if (uiSettings.isGoogleLogin == 1)
                binding.btnGoogle.visibility = View.VISIBLE
            else
                binding.btnGoogle.visibility = View.GONE

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even after an exception, so the progress indicator does not stay visible.
        parentActivity?.showProgress(false)
    }

    companion object {

        /**
         * Creates the fragment through the constructor that sets the routing flags.
         */
        fun newInstance(
            isFromTabMenu: Boolean,
            isFromChat: Boolean,
            menuId: Int,
            isRewardLogin: Boolean,
        ): LoginFragment {
            return LoginFragment(isFromTabMenu, isFromChat, menuId, isRewardLogin)
        }

        private const val TAG = "RW_LOGIN"
        /**
         * Request code for the Google sign-in intent; onActivityResult matches against it.
         */
        private const val RC_SIGN_IN = 9001
    }
}
