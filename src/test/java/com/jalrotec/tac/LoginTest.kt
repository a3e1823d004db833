/*
 * Drives onboarding, login, registration, password reset, approval and social sign-in through
 * Robolectric. Each test first launches the app with launchHome or launchDemoHome, against the
 * local server that the @Before method starts. Navigation is done by clicking real views and then
 * waiting on TestHost.waitFor until HomeActivity's current screen is the expected fragment type,
 * since the transitions finish asynchronously. Dialogs are read and closed through dialogMessage.
 * Server-side results are checked by looking up a member record by email in the server's store, so
 * assertions compare what the app holds, such as its token, with what the server saved.
 */
package com.jalrotec.tac

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.jalrotec.tac.animatedPanel.AnimPanelsFragment
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.login.ApprovalRequiredFragment
import com.jalrotec.tac.login.ForgotPasswordFragment
import com.jalrotec.tac.login.LoginFragment
import com.jalrotec.tac.login.LoginWebViewFragment
import com.jalrotec.tac.login.OnBoardingFragment
import com.jalrotec.tac.login.RegisterFragment
import com.jalrotec.tac.login.ResetPasswordFragment
import com.jalrotec.tac.login.VerificationCodeFragment
import com.jalrotec.tac.menu.SideMenuItemView
import com.zalbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Login and registration, each job from the app's start against the local server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Starts TestHost before every test, ahead of any launch, because member() and every screen
     * load in the tests read from this server.
     */
    @Before
    fun server() {
        TestHost.start()
    }

    @get:Rule
    val variant = Variant()

    /**
     * Casts every child of the side-menu container to SideMenuItemView, so a child of any other
     * type fails with ClassCastException; hidden rows are included here.
     */
    private fun HomeActivity.rows() = (0 until binding.menuFormContainer.childCount)
        .map { binding.menuFormContainer.getChildAt(it) as SideMenuItemView }

    /**
     * Keeps only VISIBLE rows, so a row that exists but is hidden for the current login state is
     * absent; tests use this to tell the guest menu set from the members' one.
     */
    private fun HomeActivity.rowTitles() = rows().filter { it.visibility == View.VISIBLE }
        .map { it.findViewById<TextView>(R.id.title).text.toString() }

    /**
     * Clicks the first row with menu id 1019, which throws NoSuchElementException if no such row
     * exists, then waits until onboarding is the screen before returning it.
     */
    private fun HomeActivity.openLoginMenu(): OnBoardingFragment {
        rows().first { it.menuInfo.id == 1019 }.performClick()
        TestHost.waitFor { screen() is OnBoardingFragment }
        return screen() as OnBoardingFragment
    }

    /**
     * Inline with reified T, so the is-check and the cast use the real fragment class at run time
     * rather than an erased type parameter.
     */
    private inline fun <reified T> HomeActivity.waitScreen(): T {
        TestHost.waitFor { screen() is T }
        return screen() as T
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)
    /**
     * Only sets the field's text; it presses nothing, so each test clicks the submit view itself
     * after typing.
     */
    private fun View.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /** The message of the dialog shown last (waiting for it), closed with OK. */
    private fun dialogMessage(): String {
        // Waits until the latest dialog is showing, so a dialog that an earlier call already
        // closed does not satisfy the wait.
        TestHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Prefers the description and falls back to the title when the description is empty; for
        // example, an empty description and a title "X" return "X".
        val message = dialog.findViewById<TextView>(R.id.description_view).text.toString()
            .ifEmpty { dialog.findViewById<TextView>(R.id.title_view).text.toString() }
        // Pressing yes closes the dialog, so the next dialogMessage call waits for a new dialog
        // instead of reading this one again.
        dialog.findViewById<View>(R.id.yes_button).performClick()
        // Idling the main looper runs the work the click posted before the test moves on.
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    /** Demo variant: previews an app code, presses Launch and returns the HomeActivity it opens. */
    private fun launchDemoHome(code: String, name: String): HomeActivity {
        // Waiting for a non-null screen ensures the home has shown its first fragment before the
        // caller inspects it.
        val home = startedHome(launchDemo(code, name)).get()
        TestHost.waitFor { home.screen() != null }
        return home
    }

    /**
     * Throws NoSuchElementException when no stored member has that email.
     */
    private fun member(email: String) = TestHost.server.store.members().first { it["email"] == email }

    @Test
    fun onboardingShowsLogoImagesSignUpAndLoginAndClosesWhenLoginIsOptional() {
        val home = launchHome()
        val onboarding = home.openLoginMenu().requireView()
        assertEquals(View.VISIBLE, onboarding.findViewById<View>(R.id.ivLogoTop).visibility)
        // The onboarding pager holds exactly one image for this app.
        assertEquals(1, onboarding.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.onBoardingImagesPager).adapter!!.itemCount)
        assertEquals("Sign up", onboarding.text(R.id.btnRegister).text.toString())
        assertEquals("Already a member? Log in", onboarding.text(R.id.tvAlreadyMember).text.toString())

        onboarding.findViewById<View>(R.id.btnRegister).performClick()
        home.waitScreen<RegisterFragment>()
        home.onBackPressed()
        TestHost.waitFor { home.screen() is OnBoardingFragment }
        onboarding.text(R.id.tvAlreadyMember).tapLink("Log in")
        home.waitScreen<LoginFragment>()
        home.onBackPressed()
        TestHost.waitFor { home.screen() is OnBoardingFragment }

        // Cancel is visible here only because login is optional; the required-login test checks
        // that it is GONE.
        onboarding.findViewById<View>(R.id.ivCancel).performClick() // optional login: the guest goes on
        home.waitScreen<AnimPanelsFragment>()
    }

    @Test
    @Demo
    fun requiredLoginGateSignsAStoredMemberInAndShowsTheStartScreenWithMembersMenus() {
        val home = launchDemoHome("1000005", "Members App")
        val onboarding = home.waitScreen<OnBoardingFragment>().requireView()
        // With login required, the cancel button is GONE, so the guest cannot skip the gate.
        assertEquals(View.GONE, onboarding.findViewById<View>(R.id.ivCancel).visibility)
        assertFalse("Contact Us" in home.rowTitles())
        onboarding.text(R.id.tvAlreadyMember).tapLink("Log in")
        val login = home.waitScreen<LoginFragment>().requireView()

        // Tries both fields empty, then a wrong password, then the right one; each click is
        // checked against the dialog it leaves.
        login.findViewById<View>(R.id.btnSignIn).performClick()
        assertEquals(home.getString(R.string.please_enter_email_and_password), dialogMessage())
        login.type(R.id.etEmail, "gina@example.com")
        login.type(R.id.etPassword, "wrong-pass")
        login.findViewById<View>(R.id.btnSignIn).performClick()
        assertEquals("Invalid email or password.", dialogMessage())

        login.type(R.id.etPassword, "gina-pass-6")
        login.findViewById<View>(R.id.btnSignIn).performClick()
        home.waitScreen<AnimPanelsFragment>() // the start page that asked for the login
        // The token the app now holds has to be one that the server stored for that member.
        assertTrue((member("gina@example.com")["tokens"] as List<*>).contains(AppCore.getInstance().token))
        assertTrue("Contact Us" in home.rowTitles())
        assertTrue(home.getString(R.string.logout) in home.rowTitles())
    }

    @Test
    fun registerChecksFieldsInOrderThenStoresAndSignsTheMemberIn() {
        val home = launchHome()
        home.openLoginMenu().requireView().findViewById<View>(R.id.btnRegister).performClick()
        val form = home.waitScreen<RegisterFragment>().requireView()
        val signUp = form.findViewById<View>(R.id.btnSignUp)
        // Sign up stays disabled until the privacy and terms box is checked.
        assertFalse(signUp.isEnabled)
        form.findViewById<android.widget.CheckBox>(R.id.cbPrivacyAndTerms).isChecked = true
        assertTrue(signUp.isEnabled)

        // Each entry is (field id to value) to expected message. The loop clicks Sign up, checks
        // the message, and only then types the entry's value, so each message describes the form
        // before that value. For example, entry 3 expects the invalid-email message because entry
        // 2 typed an address without @. Entry 5 expects the length message because entry 4 typed
        // "short". Entry 7 expects the mismatch because entry 6 typed a different confirmation.
        val steps = listOf(
            R.id.etFirstName to "Erin" to home.getString(R.string.error_sign_up_first_name),
            R.id.etLastName to "Newman" to home.getString(R.string.error_sign_up_last_name),
            R.id.etEmail to "erin" to home.getString(R.string.error_sign_up_email),
            R.id.etEmail to "erin@example.com" to home.getString(R.string.error_sign_up_invalid_email),
            R.id.etPassword to "short" to home.getString(R.string.error_sign_up_password),
            R.id.etPassword to "erin-pass-7" to "Password must be at least 8 characters long.",
            R.id.etConfirmPassword to "erin-pass-8" to home.getString(R.string.error_sign_up_confirm_password),
            R.id.etConfirmPassword to "erin-pass-7" to home.getString(R.string.error_sign_up_password_do_not_match),
        )
        // field is the (id, value) pair and expected is the message, split by destructuring the
        // outer pair.
        for ((field, expected) in steps) {
            signUp.performClick()
            assertEquals(expected, dialogMessage())
            form.type(field.first, field.second)
        }
        // Every field is now valid, so this click submits the form.
        signUp.performClick()
        // app 1000001 requires approval: the new member is signed in and waits for it
        home.waitScreen<ApprovalRequiredFragment>()
        val erin = member("erin@example.com")
        assertEquals("erin-pass-7", erin["password"])
        assertTrue((erin["tokens"] as List<*>).contains(AppCore.getInstance().token))
        // A null selectedLanguageId is compared as an empty string.
        assertEquals(AppCore.getInstance().selectedLanguageId ?: "", erin["language_id"])
    }

    @Test
    fun forgotPasswordCodeAndResetStoreTheNewPasswordAndSignTheMemberIn() {
        val home = launchHome()
        home.openLoginMenu().requireView().text(R.id.tvAlreadyMember).tapLink("Log in")
        home.waitScreen<LoginFragment>().requireView().text(R.id.tvForgotPassword).tapLink("Forgot password?")
        val forgot = home.waitScreen<ForgotPasswordFragment>().requireView()
        forgot.type(R.id.etEmail, "dave@example.com")
        forgot.findViewById<View>(R.id.btnResetPassword).performClick()
        val code = home.waitScreen<VerificationCodeFragment>().requireView()
        // A wrong code first has to give the invalid-code dialog and keep the screen.
        code.type(R.id.etVerificationCode, "not-the-code")
        code.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("Invalid verification code.", dialogMessage())
        // Reads the code that the server generated for the member, so the test needs no fixed
        // value.
        code.type(R.id.etVerificationCode, member("dave@example.com")["reset_code"] as String)
        code.findViewById<View>(R.id.btnNext).performClick()

        val reset = home.waitScreen<ResetPasswordFragment>().requireView()
        reset.type(R.id.etPassword, "dave-new-pass")
        reset.type(R.id.etConfirmPassword, "dave-new-pass")
        reset.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Your password has been reset.", dialogMessage())
        home.waitScreen<AnimPanelsFragment>()
        // The reset changes the password on the server and signs the member in with a token it
        // stored.
        assertEquals("dave-new-pass", member("dave@example.com")["password"])
        assertTrue((member("dave@example.com")["tokens"] as List<*>).contains(AppCore.getInstance().token))
        // The home's menu button is visible once the flow ends signed in.
        assertEquals(View.VISIBLE, home.binding.btnMenu.visibility)
    }

    @Test
    fun anUnapprovedMemberSeesTheApprovalTextAndTheMembersMenusOnceApproved() {
        val home = launchHome()
        home.openLoginMenu().requireView().text(R.id.tvAlreadyMember).tapLink("Log in")
        val login = home.waitScreen<LoginFragment>().requireView()
        login.type(R.id.etEmail, "frank@example.com")
        login.type(R.id.etPassword, "frank-pass-5")
        login.findViewById<View>(R.id.btnSignIn).performClick()
        val notice = home.waitScreen<ApprovalRequiredFragment>().requireView()
        // The notice text comes back from the sign-in attempt and is shown in the error message
        // view.
        assertEquals("Your account is waiting for approval.", notice.text(R.id.tvErrorMessage).text.toString())
        // While unapproved, the members-only row stays hidden.
        assertFalse("Contact Us" in home.rowTitles())

        member("frank@example.com")["is_approved"] = 1 // the server approves the member
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Builds a fresh MainActivity from the package's launch intent, which repeats the app's
        // start while the old home still exists.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        // the next start asks the server for the approval before opening home
        TestHost.waitFor { AppCore.getInstance().isApproved == 1 && shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent that the wait above only peeked at, and builds it
        // into a live HomeActivity.
        val next = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        next.waitScreen<AnimPanelsFragment>()
        // The new home, not the old one, shows the members' rows.
        assertTrue("Contact Us" in next.rowTitles())
    }

    @Test
    fun termsAndPrivacyLinksOpenTheirPagesInTheLoginWebView() {
        val home = launchHome()
        home.openLoginMenu().requireView().findViewById<View>(R.id.btnRegister).performClick()
        val links = home.waitScreen<RegisterFragment>().requireView().text(R.id.tvPrivacyAndTerms)
        val base = TestHost.server.baseUrl
        // Both links lead to the same page on the local server; the terms link differs only by its
        // doc query.
        for ((label, url) in listOf("Privacy Policy" to "$base/files/page.html", "Terms of Use" to "$base/files/page.html?doc=terms")) {
            links.tapLink(label)
            val page = home.waitScreen<LoginWebViewFragment>()
            val web = (page.requireView() as ViewGroup).findViewById<WebView>(R.id.webView)
            // Waits until the WebView has been asked to load something before comparing the URL.
            TestHost.waitFor { shadowOf(web).lastLoadedUrl != null }
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            // Pops the web page immediately so the register form, and the same links view, is back
            // for the next label.
            home.supportFragmentManager.popBackStackImmediate()
        }
    }

    @Test
    fun socialButtonsReachTheSdksAndAGoogleAnswerSignsInWithItsNames() {
        val home = launchHome()
        home.openLoginMenu().requireView().text(R.id.tvAlreadyMember).tapLink("Log in")
        val login = home.waitScreen<LoginFragment>().requireView()
        login.findViewById<View>(R.id.btnFacebook).performClick()
        // The Facebook button starts its SDK activity for a result; the test takes that intent
        // here.
        val facebook = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals("com.facebook.FacebookActivity", facebook.component!!.className)
        shadowOf(home).receiveResult(facebook, Activity.RESULT_CANCELED, Intent()) // the member turns Facebook down
        login.findViewById<View>(R.id.btnGoogle).performClick()
        val google = shadowOf(home).nextStartedActivityForResult.intent
        // The Google button starts the Play services sign-in activity for a result.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.component!!.className)

        // A Google account carrying the email and first and last names that the server is expected
        // to store.
        val account = GoogleSignInAccount.zaa("g-1", null, "hal@example.com", "Hal Social", "Hal", "Social",
            null, Long.MAX_VALUE / 2000, "g-1", emptySet())
        // Answers the Google request with RESULT_OK, the account and a success status, as if the
        // sign-in activity had returned them.
        shadowOf(home).receiveResult(google, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        home.waitScreen<ApprovalRequiredFragment>() // a new member of an app that requires approval
        val hal = member("hal@example.com")
        // Both names from the Google answer are saved on the new member.
        assertEquals("Hal" to "Social", hal["first_name"] to hal["last_name"])
        assertTrue((hal["tokens"] as List<*>).contains(AppCore.getInstance().token))
    }

    @Test
    @Demo
    fun demoModeShowsItsMessageInsteadOfSocialSignIn() {
        val home = launchDemoHome("1000005", "Members App")
        home.waitScreen<OnBoardingFragment>().requireView().text(R.id.tvAlreadyMember).tapLink("Log in")
        home.waitScreen<LoginFragment>().requireView().findViewById<View>(R.id.btnGoogle).performClick()
        // In demo mode, the Google button shows the preview-app message instead of starting
        // sign-in.
        assertEquals(home.getString(R.string.social_media_error_preview_app), dialogMessage())
        // generateSequence keeps taking started intents until nextStartedActivity returns null,
        // and any() stops at the first match, so every intent queued so far is checked for the
        // sign-in activity.
        assertFalse(generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className?.contains("SignInHub") == true })
    }

    @Test
    fun theLoginMenusLogoutLabelSignsOutAndTheMenusReturnToTheGuestSet() {
        AppCore.getInstance().token = "tok-502-d4e5f6" // bob, not approved: the notice shows once
        // The app starts already logged in with that token, so the approval notice comes first.
        AppCore.getInstance().setLogin(true)
        val home = launchHome()
        // Continue dismisses the notice and leads to the start panels.
        home.waitScreen<ApprovalRequiredFragment>().requireView().findViewById<View>(R.id.btnContinue).performClick()
        home.waitScreen<AnimPanelsFragment>()
        home.rows().first { it.menuInfo.id == 1019 }.performClick() // reads "Logout"
        // Logout is complete once the app has cleared the token; only then are isLogin and the
        // menus checked.
        TestHost.waitFor { AppCore.getInstance().token == null }
        assertFalse(AppCore.getInstance().isLogin)
        // The guest menu set returns, with the login label on that row again.
        assertTrue(home.getString(R.string.login) in home.rowTitles())
        // A screen is still shown after signing out.
        assertNotNull(home.screen())

        // the next member, not approved either, sees the notice too
        home.openLoginMenu()
        // Signs in a second unapproved member through the onboarding that openLoginMenu opened.
        home.logIn("kate@example.com", "kate-pass-9")
        home.waitScreen<ApprovalRequiredFragment>()
    }
}
