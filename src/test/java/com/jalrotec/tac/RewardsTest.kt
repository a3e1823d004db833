/*
 * Robolectric tests of the rewards screens, each run against the local server that TestHost
 * starts. Each test signs a member in by writing a token into AppCore, launches the app from its
 * launcher activity and opens the Rewards menu entry, id 1013. It then waits for the expected
 * fragment to fill HomeActivity's container, presses the fragment's buttons and compares the shown
 * text with that member's record in the server's store. The helpers are shared across tests:
 * waitScreen polls the fragment type, points reads the live count, rows waits for list rows and
 * dialogMessage reads and closes the last dialog.
 */
package com.jalrotec.tac

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.login.OnBoardingFragment
import com.jalrotec.tac.menu.SideMenuItemView
import com.jalrotec.tac.reward.RwCheckinFragment
import com.jalrotec.tac.reward.RwHistoryFragment
import com.jalrotec.tac.reward.RwHomeFragment
import com.jalrotec.tac.reward.RwHtmlFragment
import com.jalrotec.tac.reward.RwRedeemFragment
import com.jalrotec.tac.reward.RwResultViewFragment
import com.jalrotec.tac.reward.RwRewardsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The rewards program, each job from the app's start against the local server, signed in. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    /**
     * Runs before each launch, so the server exists and the static dialog, request queue and
     * FileProvider caches are reset before the new application starts.
     */
    @Before
    fun server() {
        TestHost.start()
    }

    @get:Rule
    val variant = Variant()

    /**
     * Reified, so `is T` can be checked at run time; TestHost.waitFor runs the main looper until
     * the container holds a T, or fails after its 15 s default.
     */
    private inline fun <reified T> HomeActivity.waitScreen(): T {
        TestHost.waitFor { screen() is T }
        return screen() as T
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Looks the record up again on every call, so it reflects check-ins and redemptions the server
     * has already applied; first() throws if no member has that user_id.
     */
    private fun member(id: String) = TestHost.server.store.members().first { it["user_id"] == id }
    /**
     * The store keeps points as some Number type, so the value is converted rather than cast to
     * Int.
     */
    private fun points(id: String) = (member(id)["points"] as Number).toInt()

    /**
     * Only sets AppCore state, so it has to run before the home screen is launched for the app to
     * start signed in.
     */
    private fun signIn(token: String) {
        AppCore.getInstance().token = token
        AppCore.getInstance().setLogin(true)
    }

    /** App 1000001 (points card) from the start with the member's token (none: a guest), its Rewards row tapped. */
    private fun tapRewards(token: String?): HomeActivity {
        // A null token skips sign-in, leaving the app to start as a guest.
        token?.let { signIn(it) }
        // Goes through MainActivity and its loader and returns the HomeActivity it started.
        val home = launchHome()
        (0 until home.binding.menuFormContainer.childCount).map { home.binding.menuFormContainer.getChildAt(it) as SideMenuItemView }
            .first { it.menuInfo.id == 1013 }.performClick()
        return home
    }

    /** The rewards home of app 1000001 for alice, once her points are shown. */
    private fun openRewards(): Pair<HomeActivity, View> {
        val home = tapRewards(ALICE)
        val card = home.waitScreen<RwHomeFragment>().requireView()
        // The points label becomes visible only once the server's answer is shown, so text read
        // before this could be empty.
        TestHost.waitFor { card.findViewById<View>(R.id.tvStampCount).visibility == View.VISIBLE }
        return home to card
    }

    /** Demo variant: app 1000002 (stamp card, birthday prompt) launched, Rewards opened from its More list. */
    private fun openTabAppRewards(token: String): HomeActivity {
        // the demo start cleared the previous app's member
        val home = startedHome(launchDemo("1000002", "Sample App Tabs") { signIn(token) }).get()
        home.binding.tabItem05.performClick() // More lists the rest
        home.loadFragment(home.mAppSettings.findMenuWithID(1013), true) // what its Rewards row does
        home.waitScreen<RwHomeFragment>()
        return home
    }

    @Test
    fun rewardsHomeShowsThePointsAndAnUnknownTokenGoesToLogin() {
        // The expected label is built from the store at check time, not from the 23 in the
        // companion, so it follows any change other tests made to member 501's points.
        val (home, card) = openRewards()
        assertEquals("${points("501")} Points", card.text(R.id.tvStampCount))
        assertEquals("Collect points with every visit.", card.text(R.id.tvUntilTitle))
        assertEquals(View.VISIBLE, home.binding.btnSetting.visibility)
        // Relaunches the app within the same test with a token the server refuses, which is
        // expected to land on the onboarding screen instead of the rewards home.
        tapRewards("tok-501-expired").waitScreen<OnBoardingFragment>() // the server refuses the token: login
    }

    @Test
    @Demo
    fun theTabAppsRewardsHomeShowsTheStampCard() {
        // Set before launching, so the birthday prompt that openTabAppRewards' app would otherwise
        // show stays away.
        AppCore.getInstance().dateOfBirth = "1990-01-01" // a stored birthday: no prompt
        val stamps = openTabAppRewards(CAROL).screen()!!.requireView()
        TestHost.waitFor { stamps.findViewById<View>(R.id.tvStampCount).visibility == View.VISIBLE }
        assertEquals("7 Stamps", stamps.text(R.id.tvStampCount)) // 23 points, a reward every 10
        assertEquals("2 rewards earned", stamps.text(R.id.tvRewardCount))
        val rows = stamps.findViewById<ViewGroup>(R.id.rlPunches)
        // Two rows of five give the 10 cells counted below.
        TestHost.waitFor { rows.childCount == 2 }
        val cells = (0 until 2).map { rows.getChildAt(it) as ViewGroup }.flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }
        assertEquals(10, cells.size) // rows of five
        // The unsigned shift keeps only the top byte of the ARGB color, the alpha, so a non-zero
        // alpha marks a cell as filled; 23 points are 2 rewards of 10 plus 3 left over, matching
        // the 3 filled cells.
        assertEquals(3, cells.count { ((it.background as GradientDrawable).color!!.defaultColor ushr 24) != 0 }) // filled
    }

    @Test
    fun aGuestSignsInFromTheRewardsOnboardingAndSeesTheRewardsHome() {
        val home = tapRewards(null)
        // The guest flow goes through onboarding and login, and after signing in the app is
        // expected to return to the rewards home, not the app's main screen.
        home.logIn("alice@example.com", "alice-pass-1")
        val card = home.waitScreen<RwHomeFragment>().requireView()
        TestHost.waitFor { card.findViewById<View>(R.id.tvStampCount).visibility == View.VISIBLE }
        assertEquals("${points("501")} Points", card.text(R.id.tvStampCount))
    }

    @Test
    fun checkInWithTheCashiersPasscodeAddsTheChosenPointsAndAWrongOneFails() {
        val (home, card) = openRewards()
        val before = points("501")
        card.findViewById<View>(R.id.btnStampMe).performClick()
        val checkin = home.waitScreen<RwCheckinFragment>().requireView()
        val spinner = checkin.findViewById<Spinner>(R.id.spinnerStamp)
        // Positions are zero-based and position n is n+1 points, so 0, 1 and 9 read 1, 2 and 10,
        // with the singular used only for 1.
        assertEquals(listOf("1 Point", "2 Points", "10 Points"), listOf(0, 1, 9).map { spinner.getItemAtPosition(it) })
        // By the same rule, position 2 is 3 points, which is the amount the passcode step below
        // must add.
        spinner.setSelection(2) // 3 points
        val button = checkin.findViewById<View>(R.id.btnStampMe)
        // With the passcode field empty, no request is sent and a toast is shown instead.
        button.performClick()
        assertEquals(home.getString(R.string.please_enter_valid_passcode), ShadowToast.getTextOfLatestToast())

        checkin.type(R.id.etPasscode, "0000")
        button.performClick()
        val failed = home.waitScreen<RwResultViewFragment>().requireView()
        assertEquals("Check-in failed.", failed.text(R.id.tvResultMessage))
        // A refused passcode leaves the member's points unchanged on the server.
        assertEquals(before, points("501"))
        failed.findViewById<View>(R.id.btnTryAgain).performClick()
        home.waitScreen<RwCheckinFragment>()

        // The check-in view and button captured before are reused, so this step depends on Try
        // Again showing that same view again.
        checkin.type(R.id.etPasscode, "2468")
        button.performClick()
        assertEquals("3 points added", home.waitScreen<RwResultViewFragment>().requireView().text(R.id.tvResultMessage))
        assertEquals(before + 3, points("501"))
    }

    @Test
    fun theRewardsListShowsCostsDimsWhatIsAboveThePointsAndOpensRedeem() {
        val (home, card) = openRewards()
        val have = points("501")
        card.findViewById<View>(R.id.btnRedeem).performClick()
        val screen = home.waitScreen<RwRewardsFragment>().requireView()
        assertEquals("$have points", screen.text(R.id.tvOverview))
        // Waits for exactly 3 list rows, one per reward the server lists.
        val rows = rows(screen)
        assertEquals(listOf("Free coffee" to "5 Points", "Pastry of the day" to "12 Points", "Lunch for two" to "60 Points"),
            rows.map { it.text(R.id.tvItemName) to it.text(R.id.tvCost) })
        // A row is enabled only when its cost is within the points; with 23 points, 5 and 12 are
        // enabled and 60 is not.
        assertEquals(listOf(5, 12, 60).map { it <= have }, rows.map { it.isEnabled })
        // Rows above the points are also dimmed to 0.6 alpha.
        assertEquals(listOf(5, 12, 60).map { if (it <= have) 1f else 0.6f }, rows.map { it.alpha })
        rows[1].performClick()
        val redeem = home.waitScreen<RwRedeemFragment>().requireView()
        // Row 1 is the 12-point pastry, so 23 points would show 11 remaining.
        assertEquals("Remaining stamps: ${have - 12}", redeem.text(R.id.tvRemainingStamp))
    }

    @Test
    fun redeemingWithThePasscodeDeductsTheCostAndContinueShowsTheNewTotal() {
        val (home, card) = openRewards()
        val before = points("501")
        card.findViewById<View>(R.id.btnRedeem).performClick()
        rows(home.waitScreen<RwRewardsFragment>().requireView())[0].performClick() // Free coffee, 5
        val redeem = home.waitScreen<RwRedeemFragment>().requireView()
        assertEquals("Total stamps: $before", redeem.text(R.id.tvTotalPoints))
        // A passcode the server refuses leads to the failure result and, via Try Again, back to
        // the redeem screen.
        redeem.type(R.id.etPasscode, "1111")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()
        val failed = home.waitScreen<RwResultViewFragment>().requireView()
        assertEquals("Redemption failed.", failed.text(R.id.tvResultMessage))
        failed.findViewById<View>(R.id.btnTryAgain).performClick()
        home.waitScreen<RwRedeemFragment>()

        // The same 2468 passcode that succeeded for the check-in is accepted for the redemption.
        redeem.type(R.id.etPasscode, "2468")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()
        val done = home.waitScreen<RwResultViewFragment>().requireView()
        assertEquals("Reward redeemed.", done.text(R.id.tvResultMessage))
        assertEquals(before - 5, points("501"))
        // The new redemption is expected at the head of the member's redeems list in the store.
        assertEquals("Free coffee", (member("501")["redeems"] as List<*>).map { (it as Map<*, *>)["name"] }.first())
        done.findViewById<View>(R.id.btnContinue).performClick()
        // Continue returns to a rewards home that reloads its total, so the wait lasts until the
        // reduced count appears.
        TestHost.waitFor { (home.screen() as? RwHomeFragment)?.view?.text(R.id.tvStampCount) == "${before - 5} Points" }
        // An empty back stack shows that Continue cleared the rewards screens instead of stacking
        // a new home on them.
        assertEquals(0, home.supportFragmentManager.backStackEntryCount)
    }

    @Test
    @Demo
    fun theBirthdayPromptAsksOnceAndTheBirthdayRewardIsRedeemedWhenTheServerAllowsIt() {
        val home = openTabAppRewards(CAROL)
        // The prompt is a dialog fragment found by its tag, and it only appears once the rewards
        // home has loaded.
        TestHost.waitFor { home.supportFragmentManager.findFragmentByTag("DialogJoesIceBirthday") != null }
        val prompt = home.supportFragmentManager.findFragmentByTag("DialogJoesIceBirthday")!!.requireView()
        // Done with no date chosen shows an alert, which dialogMessage reads and closes.
        prompt.findViewById<View>(R.id.tvDone).performClick()
        assertEquals(home.getString(R.string.please_select_your_birthday), dialogMessage())
        prompt.findViewById<View>(R.id.etBirthday).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick() // today
        // Idling delivers the picker's date to the prompt before Done is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        prompt.findViewById<View>(R.id.tvDone).performClick()

        // LocalDate.toString gives the ISO yyyy-MM-dd form, which is the form the server is
        // expected to store.
        TestHost.waitFor { member("503")["date_of_birth"] == LocalDate.now().toString() }
        // A lambda, so each read takes the current fragment's view rather than one captured before
        // a reload.
        val card = { (home.screen() as RwHomeFragment).requireView() }
        TestHost.waitFor { card().findViewById<View>(R.id.btnBirthdayRedeem).visibility == View.VISIBLE }
        assertEquals("Tell us your birthday for a birthday reward.", dialogMessage()) // shown on the birthday itself
        card().findViewById<View>(R.id.btnBirthdayRedeem).performClick()
        val redeem = home.waitScreen<RwRedeemFragment>().requireView()
        // A birthday redemption hides the points total that a points reward shows.
        assertEquals(View.GONE, redeem.findViewById<View>(R.id.tvTotalPoints).visibility)
        // The birthday reward takes its own passcode, 1357, not the 2468 used for points.
        redeem.type(R.id.etPasscode, "1357")
        redeem.findViewById<View>(R.id.btnRedeem).performClick()
        home.waitScreen<RwResultViewFragment>().requireView().findViewById<View>(R.id.btnContinue).performClick()

        // once a year: the server no longer offers it, and the birthday is not asked again
        TestHost.waitFor { (home.screen() as? RwHomeFragment)?.view?.findViewById<View>(R.id.btnBirthdayRedeem)?.visibility == View.GONE }
        assertEquals("Birthday treat", (member("503")["redeems"] as List<*>).map { (it as Map<*, *>)["name"] }.first())
        // Once a birthday is stored, the prompt is not shown again.
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("DialogJoesIceBirthday"))
    }

    @Test
    fun theGearOpensTheHistoryTheHelpPageAndLogout() {
        val (home, _) = openRewards()
        home.binding.btnSetting.performClick()
        // The gear opens a dialog whose buttons lead to the history, help and logout screens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRwHistory).performClick()
        val history = home.waitScreen<RwHistoryFragment>().requireView()
        val redeems = (member("501")["redeems"] as List<*>).map { it as Map<*, *> }
        // The history is expected to hold one row per entry in the member's redeems list.
        val rows = rows(history, redeems.size)
        assertEquals(redeems.map { it["name"] to it["redemption_date"] }, rows.map { it.text(R.id.tvItemName) to it.text(R.id.tvDate) })
        assertEquals("2024-03-02 09:15", rows.last().text(R.id.tvDate))

        // Back pops the history and returns to the rewards home, where the gear is available
        // again.
        home.onBackPressed()
        home.waitScreen<RwHomeFragment>()
        home.binding.btnSetting.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRwHelp).performClick()
        val help = home.waitScreen<RwHtmlFragment>().requireView()
        TestHost.waitFor { help.text(R.id.tv_html_text).startsWith("How the rewards program works") }

        home.onBackPressed()
        home.waitScreen<RwHomeFragment>()
        home.binding.btnSetting.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRwLogout).performClick()
        home.waitScreen<OnBoardingFragment>()
        // Logging out clears both the token and the login flag in AppCore.
        assertEquals(null, AppCore.getInstance().token)
        assertFalse(AppCore.getInstance().isLogin)
    }

    @Test
    fun theHelpPageKeepsItsTextWhenTheDeviceRotates() {
        signIn(ALICE)
        // Keeps the controller so the activity can be put through a configuration change.
        val controller = launchHomeController()
        val home = controller.get()
        (0 until home.binding.menuFormContainer.childCount).map { home.binding.menuFormContainer.getChildAt(it) as SideMenuItemView }
            .first { it.menuInfo.id == 1013 }.performClick()
        home.waitScreen<RwHomeFragment>()
        home.binding.btnSetting.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRwHelp).performClick()
        home.waitScreen<RwHtmlFragment>()

        // Adds the landscape qualifier, so the change below is a rotation.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        // configurationChange may recreate the activity, so the screen is read through
        // controller.get() and not the earlier home reference.
        val help = controller.get().waitScreen<RwHtmlFragment>().requireView()
        TestHost.waitFor { help.text(R.id.tv_html_text).startsWith("How the rewards program works") }
        // After rotation the help text must come back and the progress view must not stay visible.
        assertEquals(View.GONE, controller.get().binding.progressView.visibility)
    }

    /** The rows of a reward list screen, once the server's answer is shown. */
    private fun rows(screen: View, count: Int = 3): List<View> {
        val list = screen.findViewById<ListView>(R.id.rwHistoryList)
        TestHost.waitFor { list.childCount == count }
        return (0 until count).map { list.getChildAt(it) }
    }

    /**
     * Sets the text directly, without key events.
     */
    private fun View.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /** The message of the dialog shown last (waiting for it), closed with OK. */
    private fun dialogMessage(): String {
        TestHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Only the custom layout has description_view, so its absence marks a plain AlertDialog.
        if (dialog.findViewById<TextView>(R.id.description_view) == null) { // a plain alert
            val message = shadowOf(dialog as AlertDialog).message.toString()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            return message
        }
        val message = dialog.findViewById<TextView>(R.id.description_view).text.toString()
            .ifEmpty { dialog.findViewById<TextView>(R.id.title_view).text.toString() }
        dialog.findViewById<View>(R.id.yes_button).performClick()
        // Idling lets the dismissal run before the test continues.
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    companion object {
        /**
         * The token's number is the user_id used with member() in the tests: 501 for ALICE and 503
         * for CAROL.
         */
        const val ALICE = "tok-501-a1b2c3" // app 1000001, 23 points at the start
        const val CAROL = "tok-503-g7h8i9" // app 1000002, 23 points
    }
}
