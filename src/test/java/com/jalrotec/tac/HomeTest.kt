/*
 * Checks navigation in the home activity: side-menu rows and their expansion, Back handling,
 * opening a menu from a push payload, the screen each menu type opens and the first-launch
 * tutorial. In the demo variant it also checks the tab bar, the More list and reopening the last
 * screen. Screens and data load asynchronously, so tests wait on screen() or on the fragment
 * manager instead of asserting right after a tap. Rows are found by their menu titles, so the
 * tests depend on the titles in the served settings. One test edits the served settings text and
 * restores it in finally, so later tests see the original.
 */
package com.jalrotec.tac

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.jalrotec.tac.animatedPanel.AnimPanelsFragment
import org.robolectric.Shadows.shadowOf
import com.jalrotec.tac.contact.ContactFragment
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.login.BackPressedListener
import com.jalrotec.tac.menu.SideMenuItemView
import com.jalrotec.tac.plugin.DefaultPluginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun server() {
        TestHost.start()
    }

    @get:Rule
    val variant = Variant()

    /**
     * Side-menu rows are the children of menuFormContainer, each cast to SideMenuItemView and
     * matched by the title of its menuInfo; first throws if none matches.
     */
    private fun HomeActivity.row(title: String) = (0 until binding.menuFormContainer.childCount)
        .map { binding.menuFormContainer.getChildAt(it) as SideMenuItemView }
        .first { it.menuInfo.title == title }

    @Test
    fun sideMenuShowsTheMenusExpandsListsAndOpensScreens() {
        val home = launchHome()
        // The background color is compared as an ARGB Int; toInt keeps the Long literal's low 32
        // bits.
        assertEquals(0xFF1565C0.toInt(), (home.binding.headerBar.background as ColorDrawable).color)
        assertTrue(home.screen() is AnimPanelsFragment) // homePageIndex 0: Highlights

        // News is a child row of Information: hidden until Information is tapped, and hidden again
        // by a second tap.
        val news = home.row("News")
        assertEquals(View.GONE, news.visibility)
        home.row("Information").performClick()
        assertEquals(View.VISIBLE, news.visibility)
        home.row("Information").performClick()
        assertEquals(View.GONE, news.visibility)

        home.row("Contact Us").performClick()
        TestHost.waitFor { home.screen() is ContactFragment }
        assertEquals("Contact Us", home.binding.homeHeaderTitle.text.toString())
        // currentTextColor is compared as an ARGB Int in the same way.
        assertEquals(0xFFFFFFFF.toInt(), home.binding.homeHeaderTitle.currentTextColor) // the settings' title style
        assertEquals(View.GONE, home.binding.headerIcon.visibility)

        // Back from a top-level screen shows the start page; Back there leaves the app
        home.onBackPressed()
        TestHost.waitFor { home.screen() is AnimPanelsFragment }
        // The first Back, from Contact Us, only returns to the start page.
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun backGoesThroughTheStackAfterTheBackPressedListener() {
        val home = launchHome()
        // Adding the fragment pushes one back-stack entry, as the wait confirms.
        home.addFragment(DefaultPluginFragment(), "extra")
        TestHost.waitFor { home.supportFragmentManager.backStackEntryCount == 1 }
        var heard = false
        home.setBackPressedListener(object : BackPressedListener {
            override fun onBackPressed() { heard = true }
        })
        // While a listener is set, Back goes to it and the back stack keeps its one entry.
        home.onBackPressed()
        TestHost.waitFor { heard }
        assertEquals(1, home.supportFragmentManager.backStackEntryCount)
        home.setBackPressedListener(null)
        // With the listener cleared, Back pops the entry and the activity stays open.
        home.onBackPressed()
        TestHost.waitFor { home.supportFragmentManager.backStackEntryCount == 0 }
        assertFalse(home.isFinishing)
    }

    @Test
    fun aTappedPushOpensItsMenu() {
        // The launch extras carry a jsonData payload naming the menu id to open.
        val home = launchHome(Bundle().apply { putString("jsonData", """{"selected_menu_id": 1011}""") })
        TestHost.waitFor { home.screen() is ContactFragment }
        assertTrue(home.isFromNotification)
    }

    @Test
    fun eachMenuTypeOpensItsScreen() {
        val home = launchHome()
        // Fragments are matched by simple class name, so their classes need not be imported here.
        val expected = mapOf(
            "Video Playlist" to "YouTubeListFragment", "News" to "RssFeedFragment",
            "Notifications" to "NotificationListFragment", "Photo Album" to "PicasaFragment",
            "Brochure" to "PdfViewFragment", "Our Website" to "WebViewFragment",
            "Contact Us" to "ContactFragment", "About Us" to "ContentViewFragment",
            "Rewards" to "OnBoardingFragment", "Tabs" to "TabMenuFragment",
            "Image Menu" to "ImageMenuFragment", "Button Menu" to "ButtonMenuFragment",
            "Feedback" to "ContentEditorFragment", "Articles" to "PluginContentListPhaseOneFragment",
            "More" to "DefaultPluginFragment"
        )
        // Flattening makes submenus such as News reachable by title.
        val menus = home.mAppSettings.menuArrayList.flatMap { listOf(it) + (it.subMenuList ?: emptyList()) }
        for ((title, screen) in expected) {
            home.loadFragment(menus.first { it.title == title }, true)
            // the header's share button shows for a shareable PDF only (once it is downloaded)
            TestHost.waitFor { home.screen()?.javaClass?.simpleName == screen &&
                (title == "Brochure") == (home.binding.btnShareFile.visibility == View.VISIBLE) }
        }
        // This menu type starts YouTubeActivity instead of showing a fragment.
        home.loadFragment(menus.first { it.menuTypeId == 2 }, true)
        assertEquals("com.jalrotec.tac.youtube.YouTubeActivity",
            org.robolectric.Shadows.shadowOf(home).nextStartedActivity.component!!.className)
        // This menu type starts an activity carrying the menu's id as menu_id.
        home.loadFragment(menus.first { it.menuTypeId == 10 }, true)
        assertEquals(1010, org.robolectric.Shadows.shadowOf(home).nextStartedActivity.getIntExtra("menu_id", 0))
    }

    @Test
    fun theTutorialShowsOnTheFirstLaunchOnly() {
        val first = launchHome()
        // Only the first launch in the test starts the activity with menu_id 1010.
        assertEquals(1010, org.robolectric.Shadows.shadowOf(first).nextStartedActivity.getIntExtra("menu_id", 0))
        // The second launch starts nothing, so whatever the first launch recorded outlives that
        // activity.
        val second = launchHome()
        assertEquals(null, org.robolectric.Shadows.shadowOf(second).nextStartedActivity)
    }

    /** Demo variant: previews an app code, presses Launch and returns the HomeActivity it opens. */
    private fun launchDemoHome(code: String, name: String): HomeActivity = demoHome(code, name).get()

    /**
     * Returns the controller so tests can pause and stop the activity, and waits until a screen is
     * shown.
     */
    private fun demoHome(code: String, name: String) = startedHome(launchDemo(code, name)).also {
        TestHost.waitFor { it.get().screen() != null }
    }

    private fun HomeActivity.waitForScreen(name: String) = TestHost.waitFor { screen()?.javaClass?.simpleName == name }

    /** Taps the row titled [title] of a menu list (a list menu's or the More list's). */
    private fun androidx.recyclerview.widget.RecyclerView.tap(title: String) {
        // Each call scans the laid-out children again, and firstOrNull lets the wait poll until
        // the row exists.
        fun row() = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.txt_title).text.toString() == title }
        TestHost.waitFor { row() != null }
        row()!!.performClick()
    }

    @Test
    @Demo
    fun theLastOpenedScreenReopensWhenTheAppRemembersIt() {
        val first = demoHome("1000002", "Sample App Tabs")
        // The fourth tab opens the Information list menu.
        first.get().binding.tabItem04.performClick() // Information, a list menu
        first.get().waitForScreen("MenuListFragment")
        first.get().screen()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMenuList).tap("News")
        first.get().waitForScreen("RssFeedFragment")
        // Pausing and stopping ends this launch, so the next demo launch starts from what this one
        // left behind.
        first.pause().stop()

        // the child reopens over its list; Back before stopping leaves the list to reopen
        val second = demoHome("1000002", "Sample App Tabs")
        second.get().waitForScreen("RssFeedFragment")
        // Back on the reopened child shows its list; the list is what stays to reopen after this
        // stop.
        second.get().onBackPressed()
        second.get().waitForScreen("MenuListFragment")
        assertEquals("Information", second.get().binding.homeHeaderTitle.text.toString())
        second.pause().stop()

        // a menu of the More list reopens under the More tab
        val third = demoHome("1000002", "Sample App Tabs")
        assertEquals("MenuListFragment", third.get().screen()!!.javaClass.simpleName)
        // The fifth tab is More, whose list holds the remaining menus.
        third.get().binding.tabItem05.performClick()
        third.get().binding.menuRecycler.tap("Contact Us")
        third.get().waitForScreen("ContactFragment")
        third.pause().stop()
        val fourth = launchDemoHome("1000002", "Sample App Tabs")
        // Contact Us, chosen from the More list, reopens directly.
        assertEquals("ContactFragment", fourth.screen()!!.javaClass.simpleName)
        // The More tab is the selected one again.
        assertTrue(fourth.binding.tabItem05.findViewById<View>(R.id.tab_item_01).isSelected)
    }

    @Test
    @Demo
    fun tabBarAppShowsFiveTabsWithMoreListingTheRest() {
        val home = launchDemoHome("1000002", "Sample App Tabs")
        val tabs = listOf(home.binding.tabItem01, home.binding.tabItem02, home.binding.tabItem03,
            home.binding.tabItem04, home.binding.tabItem05)
        assertTrue(tabs.all { it.visibility == View.VISIBLE })
        // With the tab bar shown, the side-menu button is hidden.
        assertEquals(View.GONE, home.binding.btnMenu.visibility)

        tabs[2].performClick() // Video Playlist
        TestHost.waitFor { home.screen()?.javaClass?.simpleName == "YouTubeListFragment" }
        // Only the tapped tab is selected.
        assertTrue(tabs[2].findViewById<View>(R.id.tab_item_01).isSelected)
        assertFalse(tabs[0].findViewById<View>(R.id.tab_item_01).isSelected)

        tabs[4].performClick()
        assertEquals(View.VISIBLE, home.binding.menuListLayer.visibility)
        // The More tab shows a list layer with more than one remaining menu.
        assertTrue(home.binding.menuRecycler.adapter!!.itemCount > 1)
    }

    @Test
    @Demo
    fun aHomePageOfTheMoreListOpensUnderTheMoreTab() {
        // The demo app's settings as stored on the test server, fetched by its code.
        val app = TestHost.server.store.appByCode("1000002")
        val served = app.settingsText
        // A literal replace: if the served text does not contain this exact entry, nothing changes
        // and the wait below fails.
        app.settingsText = served.replace("\"homePageIndex\": \"0\"", "\"homePageIndex\": \"6\"") // Contact Us
        try {
            val home = launchDemoHome("1000002", "Sample App Tabs")
            home.waitForScreen("ContactFragment")
            assertTrue(home.binding.tabItem05.findViewById<View>(R.id.tab_item_01).isSelected)
            // A More-list home page opens directly with the More tab selected, without showing the
            // list layer.
            assertEquals(View.GONE, home.binding.menuListLayer.visibility)
        } finally {
            // Restored in finally, so a failed assertion does not leave the edited settings for
            // later tests.
            app.settingsText = served
        }
    }
}
