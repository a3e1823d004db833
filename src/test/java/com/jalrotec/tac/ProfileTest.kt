/*
 * Robolectric tests that sign a stored member in by token through the demo variant, open the
 * profile screen and check its rows, its field dialogs, its store search and what it sends to the
 * local server. launchProfileApp sets the token before the demo launch. openProfile then opens
 * menu 3026 and waits until the rows show. To edit a field, a test taps a row, waits for that
 * field's DialogFragment, changes its controls and presses Done. Refusals and confirmations appear
 * as alert dialogs, which dialogMessage reads and closes with OK. Results are checked in three
 * places: the screen's rows, the test server's stored member maps and AppCore. The main looper is
 * idled after clicks, so posted work finishes before the next step.
 */
package com.jalrotec.tac

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.login.ApprovalRequiredFragment
import com.jalrotec.tac.login.OnBoardingFragment
import com.jalrotec.tac.login.RegisterFragment
import com.jalrotec.tac.menu.SideMenuItemView
import com.jalrotec.tac.taylorMadeProfile.TaylorMadeProfileFragment
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMBirthday
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMEmail
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMEmailNotifications
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMFirstName
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMGloveSize
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMHandicap
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMLastName
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMMobile
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMShirtSize
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMStore
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMUserType
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.DialogTMWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/**
 * The member profile plugin (app 135 of the local server, reached by the demo variant) and its store
 * search, each job from the app's start against the local server.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Called before every test, so the local server is running before any app launch.
     */
    @Before
    fun server() {
        TestHost.start()
    }

    /**
     * The Variant rule wraps every test. The getter target lets JUnit see it as a rule.
     */
    @get:Rule
    val variant = Variant()

    /**
     * reified lets `is T` be checked at run time inside the inline function. The cast after the
     * wait cannot fail.
     */
    private inline fun <reified T> HomeActivity.waitScreen(): T {
        TestHost.waitFor { screen() is T }
        return screen() as T
    }

    /**
     * Matches the menu by id rather than title. first() throws if no side-menu row has that id.
     */
    private fun HomeActivity.openMenu(id: Int) = (0 until binding.menuFormContainer.childCount)
        .map { binding.menuFormContainer.getChildAt(it) as SideMenuItemView }.first { it.menuInfo.id == id }.performClick()

    /**
     * Demo variant: signs the stored member holding the token in (a fresh demo start signs out, so
     * before the code is entered), previews the profile app, presses Launch and returns its home.
     */
    private fun launchProfileApp(token: String?): HomeActivity {
        // The lambda sets AppCore's token as part of the demo launch. A null token leaves the app
        // signed out, which the registration test relies on.
        val home = startedHome(launchDemo("1000135", "Pro Fitting App") { AppCore.getInstance().token = token }).get()
        TestHost.waitFor { home.screen() != null }
        return home
    }

    /** The member holding the token opens My Profile; returns home and the profile's view once its rows show. */
    private fun openProfile(token: String): Pair<HomeActivity, View> {
        val home = launchProfileApp(token)
        home.openMenu(3026)
        val view = home.waitScreen<TaylorMadeProfileFragment>().requireView()
        // The wait needs both the progress view gone and rows present, so the profile data has
        // loaded and bound.
        TestHost.waitFor { home.binding.progressView.visibility == View.GONE && rows(view).isNotEmpty() }
        return home to view
    }

    private fun rows(view: View): List<View> {
        // Only attached children are returned, so the rows are the ones laid out on screen.
        val list = view.findViewById<RecyclerView>(R.id.rvProfileFields)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The rows as "label=value". */
    private fun rowTexts(view: View) = rows(view).map { it.text(R.id.tvProfileFieldLabel) + "=" + it.text(R.id.tvProfileFieldValue) }

    /** Taps the row whose label starts with the text and returns the view of the dialog it opens. */
    private inline fun <reified T : DialogFragment> HomeActivity.openRow(view: View, label: String): View {
        // A prefix match lets a caller omit the "*" on required labels. first() picks the earliest
        // row, so "Email" would match "Email*" before "Email Notifications".
        rows(view).first { it.text(R.id.tvProfileFieldLabel).startsWith(label) }.performClick()
        return waitDialog<T>()
    }

    private inline fun <reified T : DialogFragment> HomeActivity.waitDialog(): View {
        // The fragment must be added, not removing and have a view, which excludes a dialog of the
        // same type that is still closing from an earlier edit.
        TestHost.waitFor { supportFragmentManager.fragments.any { it is T && it.isAdded && !it.isRemoving && it.view != null } }
        // last() picks the newest instance when an older one of the same type is still listed.
        return supportFragmentManager.fragments.last { it is T && !it.isRemoving }.requireView()
    }

    private fun View.done() {
        findViewById<View>(R.id.tvDone).performClick()
        // Idling the main looper runs the work that Done posts, such as closing the dialog and
        // updating the row, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the dialog shown last (waiting for it), closed with OK. */
    private fun dialogMessage(): String {
        // The test waits both for the dialog with a description view and for it to be showing,
        // because the latest dialog can be an earlier or unrelated one.
        TestHost.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.description_view) != null && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.description_view).text.toString()
            .ifEmpty { dialog.findViewById<TextView>(R.id.title_view).text.toString() }
        // Pressing OK closes the alert. The idle then lets any work queued by the click run.
        dialog.findViewById<View>(R.id.yes_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    /**
     * Returns the server's stored map for the member, which the tests read and change directly.
     * first() throws if no member has that email.
     */
    private fun member(email: String) = TestHost.server.store.members().first { it["email"] == email }

    @Test
    @Demo
    fun theProfileShowsTheMembersFieldsInTheirDisplayFormsWithRequiredOnesStarred() {
        val (_, view) = openProfile("tok-507-j1k2l3") // hank, an approved sales associate
        // The "*" marks each required field. Each value shows its display form, such as "Sales
        // Associate" and a date in month/day/year order.
        assertEquals(listOf("User Type*=Sales Associate", "First Name*=Hank", "Last Name*=Seller", "Mobile*=555-0107",
            "Email*=hank@example.com", "Email Notifications=Yes", "Handicap=6-10, Right-handed", "Shirt Size=Men's L",
            "Glove Size=Left-handed, Large", "Birthday=05/17/1980"), rowTexts(view))
        assertEquals("Approved", view.text(R.id.tvApprovedStatus))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.constraintStore).visibility) // sales associates pick a store
        assertEquals("Store*", view.text(R.id.tvStoreLabel))
        // The store text is the store name, then " \n\n ", then the address, with the spaces kept
        // exactly.
        assertEquals("Fairway Golf Springfield - Fairway Golf Inc \n\n 100 Main St, Springfield, IL 62701", view.text(R.id.tvStore))
    }

    @Test
    @Demo
    fun eachFieldIsEditedThroughItsDialogAndInvalidValuesAreRefused() {
        val (home, view) = openProfile("tok-507-j1k2l3")
        // Choosing Customer hides the store section, which is checked next.
        home.openRow<DialogTMUserType>(view, "User Type").apply { findViewById<RadioButton>(R.id.rbCustomer).isChecked = true }.done()
        assertEquals(View.GONE, view.findViewById<View>(R.id.constraintStore).visibility)
        // The surrounding spaces are entered on purpose. The final rows expect "Henry", so the
        // value is trimmed.
        home.openRow<DialogTMFirstName>(view, "First Name").apply { findViewById<EditText>(R.id.etFirstName).setText(" Henry ") }.done()
        home.openRow<DialogTMLastName>(view, "Last Name").apply { findViewById<EditText>(R.id.etLastName).setText("Sellers") }.done()
        home.openRow<DialogTMMobile>(view, "Mobile").apply { findViewById<EditText>(R.id.etMobile).setText("555-0170") }.done()
        // "Email*" is used so the prefix match cannot land on another email row.
        val email = home.openRow<DialogTMEmail>(view, "Email*")
        email.findViewById<EditText>(R.id.etEmail).setText("henry.example.com")
        email.done()
        // The refused email keeps the dialog open, so the same dialog view is edited again below.
        assertEquals(home.getString(R.string.error_sign_up_invalid_email), dialogMessage())
        email.findViewById<EditText>(R.id.etEmail).setText("henry@example.com")
        email.done()
        home.openRow<DialogTMEmailNotifications>(view, "Email Notifications").apply { findViewById<RadioButton>(R.id.rbNo).isChecked = true }.done()
        val handicap = home.openRow<DialogTMHandicap>(view, "Handicap")
        handicap.findViewById<Spinner>(R.id.etHandicap).setSelection(0) // the placeholder
        handicap.done()
        assertEquals(home.getString(R.string.please_fill_all_details), dialogMessage())
        // The final rows show that position 2 displays as "0-5".
        handicap.findViewById<Spinner>(R.id.etHandicap).setSelection(2)
        handicap.findViewById<RadioButton>(R.id.rbLeftHanded).isChecked = true
        handicap.done()
        // Position 7 shows as "Women's S" in the final rows.
        home.openRow<DialogTMShirtSize>(view, "Shirt Size").apply { findViewById<Spinner>(R.id.etShirtSize).setSelection(7) }.done()
        home.openRow<DialogTMGloveSize>(view, "Glove Size").apply {
            // Hand position 1 and size position 3 give "Right-handed, Medium" in the final rows.
            findViewById<Spinner>(R.id.etGloveHand).setSelection(1)
            findViewById<Spinner>(R.id.etGloveSize).setSelection(3)
        }.done()

        val birthday = home.openRow<DialogTMBirthday>(view, "Birthday")
        birthday.findViewById<EditText>(R.id.etBirthday).setText("") // an empty field is refused, not a crash
        birthday.done()
        assertEquals(home.getString(R.string.birthday_error), dialogMessage())
        // A date 12 years ago is refused as too young.
        val young = Calendar.getInstance().apply { add(Calendar.YEAR, -12) }
        // The loop tries the too-young date first, then 17 May 1990, in the same open dialog.
        for (date in listOf(young, Calendar.getInstance().apply { set(1990, Calendar.MAY, 17) })) {
            birthday.findViewById<View>(R.id.etBirthday).performClick()
            // Tapping the birthday field opens a DatePickerDialog, which is then the latest
            // dialog.
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Calendar months are zero-based on both sides, so MAY passes through unchanged.
            picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            birthday.done()
            // Only the young date brings up an alert. The 1990 date is accepted and closes the
            // dialog.
            if (date === young) assertEquals(home.getString(R.string.birthday_error), dialogMessage())
        }
        // The accepted date appears in the row as 05/17/1990.
        TestHost.waitFor { rowTexts(view).last() == "Birthday=05/17/1990" }
        assertEquals(listOf("User Type*=Consumer", "First Name*=Henry", "Last Name*=Sellers", "Mobile*=555-0170",
            "Email*=henry@example.com", "Email Notifications=No", "Handicap=0-5, Left-handed", "Shirt Size=Women's S",
            "Glove Size=Right-handed, Medium", "Birthday=05/17/1990"), rowTexts(view))
    }

    @Test
    @Demo
    fun aStoreIsSearchedByNameZipOrCityInACountryPagedOnScrollAndCanBeSkipped() {
        val (home, view) = openProfile("tok-507-j1k2l3")
        view.findViewById<View>(R.id.constraintStore).performClick()
        val dialog = home.waitDialog<DialogTMStore>()
        val country = dialog.findViewById<Spinner>(R.id.etCountry)
        assertEquals("United States", country.selectedItem) // the section's country, from the store API's list
        val results = dialog.findViewById<RecyclerView>(R.id.rvSearchResults)
        // Selects the search option, types the keyword and presses Search. It then waits for the
        // progress bar to hide and for the adapter to hold the expected count.
        fun search(option: Int, keyword: String, count: Int) {
            dialog.findViewById<RadioButton>(option).isChecked = true
            dialog.findViewById<EditText>(R.id.etStoreSearch).setText(keyword)
            dialog.findViewById<View>(R.id.btnSearch).performClick()
            // itemCount counts every loaded result, including rows not yet laid out.
            TestHost.waitFor { dialog.findViewById<View>(R.id.progressBar).visibility == View.GONE && results.adapter!!.itemCount == count }
        }
        // Reads only the attached result rows.
        fun names() = (0 until results.childCount).map { results.getChildAt(it).text(R.id.tvShipToName) }

        // A keyword of only spaces is refused with a toast, and the results stay at 0.
        search(R.id.rbStoreName, "  ", 0)
        assertEquals(home.getString(R.string.please_enter_keyword_to_search), ShadowToast.getTextOfLatestToast())
        search(R.id.rbStoreName, "fairway", 2)
        // The adapter count can be right before the rows are laid out, so the test waits for the
        // children too.
        TestHost.waitFor { results.childCount == 2 }
        assertEquals(listOf("Fairway Golf Springfield - Fairway Golf Inc", "Fairway Golf San Diego - Fairway Golf Inc"), names())
        // A zip code search with the prefix "920" finds 2 stores.
        search(R.id.rbZipCode, "920", 2)
        search(R.id.rbCityOrState, "Springfield", 10) // a page of the store API
        results.fling(0, 8000) // the scroll reaches the end: the next, last, page is added
        TestHost.waitFor { results.adapter!!.itemCount == 12 }
        // A second fling once all 12 are loaded must not add anything. One idle second gives any
        // extra request time to show.
        results.fling(0, 8000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(12, results.adapter!!.itemCount)
        country.setSelection(0) // Canada
        search(R.id.rbCityOrState, "Springfield", 1)
        TestHost.waitFor { results.childCount == 1 }
        // Tapping a result chooses it and fills the profile's store text.
        results.getChildAt(0).performClick()
        TestHost.waitFor { view.text(R.id.tvStore).startsWith("Springfield Golf Canada") }

        view.findViewById<View>(R.id.constraintStore).performClick()
        // The skip is a link inside the text, so tapLink is called with its wording.
        home.waitDialog<DialogTMStore>().findViewById<TextView>(R.id.tvSkip).tapLink(home.getString(R.string.store_search_skip))
        TestHost.waitFor { view.text(R.id.tvStore) == "Skipped" }
    }

    @Test
    @Demo
    fun updateChecksRequiredFieldsStoresTheValuesInTheServersFormAndReadsThemBack() {
        val (home, view) = openProfile("tok-510-m4n5o6") // jill: no mobile yet, store skipped
        assertEquals("Skipped", view.text(R.id.tvStore))
        // Update is pressed while the required mobile number is still missing, so it is refused.
        view.findViewById<View>(R.id.btnSignUp).performClick()
        assertEquals(home.getString(R.string.please_fill_required_fields), dialogMessage())
        home.openRow<DialogTMMobile>(view, "Mobile").apply { findViewById<EditText>(R.id.etMobile).setText("555-0108") }.done()
        view.findViewById<View>(R.id.btnSignUp).performClick()
        // Once the mobile number is filled in, the update succeeds.
        assertEquals(home.getString(R.string.profile_update_message), dialogMessage())
        // OK goes back to the start page: the app stays open
        TestHost.waitFor { home.screen() != null && home.screen() !is TaylorMadeProfileFragment }
        assertFalse(home.isFinishing)

        val jill = member("jill@example.com")
        // The server keeps the member's values in its own form, not the display form. The user
        // type is "sales_rep", the handicap is split into a type and a value, and the birthday is
        // year-month-day.
        assertEquals("555-0108", jill["mobile_no"])
        assertEquals("sales_rep", jill["user_type"])
        assertEquals("left_handed", jill["handicap_type"])
        assertEquals("11-15", jill["handicap_value"])
        assertEquals(1L, jill["is_email_notification_enabled"]) // the unchanged Yes is sent as it was read
        assertEquals("1985-02-03", jill["date_of_birth"])
        // The skipped store is sent as a map with a single skip entry.
        assertEquals(mapOf("skip" to "skipped"), jill["store_details"])
        // the profile and the approval are read back
        assertEquals("sales_rep", AppCore.getInstance().userType)
        // isApproved reads as 1 after the profile is read back.
        assertEquals(1, AppCore.getInstance().isApproved)
        // The view model's profile is reread and holds the new mobile number.
        TestHost.waitFor { home.tmProfileViewModel!!.profileResponse.value?.data?.tmProfileData?.mobileNumber == "555-0108" }
    }

    @Test
    @Demo
    fun anUpdateAfterTheViewIsRebuiltStillShowsItsResultAndHidesTheProgress() {
        val jill = member("jill@example.com")
        // Takes a copy of the member map before the test changes it, so the finally block can
        // restore it.
        val stored = HashMap(jill)
        // try/finally restores the member even if an assertion fails.
        try {
            val (home, view) = openProfile("tok-510-m4n5o6")
            home.onConfigurationChanged(home.resources.configuration) // the profile detaches and attaches again
            home.openRow<DialogTMMobile>(view, "Mobile").apply { findViewById<EditText>(R.id.etMobile).setText("555-0108") }.done()
            view.findViewById<View>(R.id.btnSignUp).performClick()
            assertEquals(home.getString(R.string.profile_update_message), dialogMessage())
            // Once the update finishes, the progress view must be hidden, even though the view was
            // rebuilt while the profile was open.
            assertEquals(View.GONE, home.binding.progressView.visibility)
        } finally {
            jill.clear()
            jill.putAll(stored) // the other tests read jill as stored
        }
    }

    @Test
    @Demo
    fun registeringThroughTheProfileFormCreatesTheMemberWithItsProfileAndSignsItIn() {
        // A null token starts the demo app signed out.
        val home = launchProfileApp(null)
        // Menu 3019 shows the onboarding screen that leads to registration.
        home.openMenu(3019)
        home.waitScreen<OnBoardingFragment>().requireView().findViewById<View>(R.id.btnRegister).performClick()
        val form = home.waitScreen<RegisterFragment>().requireView()
        for ((id, value) in listOf(R.id.etFirstName to "Kim", R.id.etLastName to "Buyer", R.id.etEmail to "kim@example.com",
                R.id.etPassword to "kim-pass-9", R.id.etConfirmPassword to "kim-pass-9")) {
            form.findViewById<EditText>(id).setText(value)
        }
        // The privacy and terms box must be checked before sign-up is accepted.
        form.findViewById<android.widget.CheckBox>(R.id.cbPrivacyAndTerms).isChecked = true
        form.findViewById<View>(R.id.btnSignUp).performClick()
        val profile = home.waitScreen<TaylorMadeProfileFragment>().requireView()
        TestHost.waitFor { rows(profile).isNotEmpty() }
        // A new member's profile omits First Name, Last Name and Email, which the sign-up form
        // already took.
        assertEquals(listOf("User Type*", "Mobile*", "Email Notifications", "Handicap", "Shirt Size", "Glove Size", "Birthday"),
            rows(profile).map { it.text(R.id.tvProfileFieldLabel) })
        // For a new member the button reads Register instead of Update.
        assertEquals(home.getString(R.string.register), profile.text(R.id.btnSignUp))
        home.openRow<DialogTMUserType>(profile, "User Type").apply { findViewById<RadioButton>(R.id.rbCustomer).isChecked = true }.done()
        home.openRow<DialogTMMobile>(profile, "Mobile").apply { findViewById<EditText>(R.id.etMobile).setText("555-0109") }.done()
        profile.findViewById<View>(R.id.btnSignUp).performClick()

        // a consumer waits for approval: the app shows its notice to the signed-in member
        val notice = home.waitScreen<ApprovalRequiredFragment>().requireView()
        assertEquals("Thank you for registering.", notice.text(R.id.tvErrorMessage))
        val kim = member("kim@example.com")
        assertEquals(listOf("Kim", "Buyer", "kim-pass-9", "consumer", "555-0109"),
            listOf(kim["first_name"], kim["last_name"], kim["password"], kim["user_type"], kim["mobile_no"]))
        // The token the app now holds is one of the tokens the server stored for the new member.
        assertTrue((kim["tokens"] as List<*>).contains(AppCore.getInstance().token))
        assertTrue(AppCore.getInstance().isLogin)
    }

    @Test
    @Demo
    fun deleteProfileOpensItsWebPage() {
        val (home, view) = openProfile("tok-507-j1k2l3")
        view.findViewById<TextView>(R.id.tvDeleteProfile).tapLink(home.getString(R.string.delete_profile))
        val page = home.waitDialog<DialogTMWebView>()
        // The page loads asynchronously, so the test waits for a loaded URL before comparing it.
        TestHost.waitFor { shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl != null }
        assertEquals("https://www.profile-portal.example/account-removal-request/",
            shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
    }
}
