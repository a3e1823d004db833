/*
 * Robolectric tests that start the app's home activity, open each menu screen that lists other
 * menus, and check its rows, its navigation and what it stores. Each test calls TestHost.start()
 * first and runs under the Variant rule. Tests marked @Demo reach a demo app through launchTabApp;
 * the others start from launchHome. Private extension helpers find side-menu rows by title, wait
 * until a screen's class name or header title matches, read the text of recycler rows and send raw
 * touch events. Each assertion follows a TestHost.waitFor on the condition it needs, so
 * asynchronous loading and fragment transactions can finish first.
 */
package com.jalrotec.tac

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.animatedPanel.AnimPanelsFragment
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.buttonMenu.ButtonMenuFragment
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.imageMenu.ImageMenuFragment
import com.jalrotec.tac.menu.SideMenuItemView
import com.jalrotec.tac.subTabMenu.TabMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens that list other menus (types 1, 4, 6, 14, 15, 16), each reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    /**
     * JUnit calls this before every test, so each test starts after TestHost.start() has run.
     */
    @Before
    fun server() {
        TestHost.start()
    }

    @get:Rule
    val variant = Variant()

    /**
     * Compares simple class names as strings, so a test can wait for screens such as
     * "WebViewFragment" without importing them. A null screen makes the condition false, and the
     * wait goes on.
     */
    private fun HomeActivity.waitForScreen(name: String) = TestHost.waitFor { screen()?.javaClass?.simpleName == name }

    /** Taps the side-menu row of a menu and returns the screen it opens. */
    private fun HomeActivity.open(title: String): androidx.fragment.app.Fragment {
        (0 until binding.menuFormContainer.childCount)
            .map { binding.menuFormContainer.getChildAt(it) as SideMenuItemView }
            .first { it.menuInfo.title == title }.performClick()
        // first() throws NoSuchElementException when no row has the title, and the cast fails if
        // any child of the container is not a SideMenuItemView. The wait needs both a created view
        // and the new header title, so the fragment returned below is laid out and is the one the
        // tap opened.
        TestHost.waitFor { screen()?.view != null && binding.homeHeaderTitle.text.toString() == title }
        // The !! cannot fail here, because the wait above only ends once screen() has a view.
        return screen()!!
    }

    /**
     * Reads only the attached children, not every adapter item, so the result holds just the rows
     * laid out so far. A row without the id fails with a null pointer.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(id).text.toString()
    }

    /** The demo variant: previews the tab-bar app by its code and launches it. */
    private fun launchTabApp(): HomeActivity {
        // .get() returns the activity that the started controller holds, once the demo app with
        // code "1000002" is launched.
        val home = startedHome(launchDemo("1000002", "Sample App Tabs")).get()
        TestHost.waitFor { home.screen() != null }
        return home
    }

    /** A finger's tap at (x, y) of the view. */
    private fun View.tapAt(x: Float, y: Float) {
        // Both events share one down time. The up event is stamped 50 ms later, so the pair reads
        // as a short tap at one point.
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        TestHost.waitFor { true }
    }

    @Test
    fun animatedPanelsShowTheSubMenusAndOpenOne() {
        val home = launchHome() // the app's home page is the Highlights panels
        val list = (home.screen() as AnimPanelsFragment).requireView() as RecyclerView
        // Rows lay out asynchronously, so the wait is on the child count before the texts are
        // read.
        TestHost.waitFor { list.childCount == 2 }
        assertEquals(listOf("About Us", "Our Website"), list.texts(R.id.txtItemName))
        // The second row is "Our Website", which opens as a web page.
        list.getChildAt(1).performClick()
        home.waitForScreen("WebViewFragment")
        assertEquals("Our Website", home.binding.homeHeaderTitle.text.toString())

        // a screen opened from another: Back shows the one that opened it, with its title
        assertEquals(View.VISIBLE, home.binding.btnBack.visibility)
        home.onBackPressed()
        home.waitForScreen("AnimPanelsFragment")
        assertEquals("Highlights", home.binding.homeHeaderTitle.text.toString())
        // The back arrow is hidden again on the top-level screen.
        assertEquals(View.GONE, home.binding.btnBack.visibility)
    }

    @Test
    @Demo
    fun listMenuShowsTheStyledTitlesAndOpensOne() {
        val home = launchTabApp()
        home.binding.tabItem04.performClick() // Information
        home.waitForScreen("MenuListFragment")
        val list = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvMenuList)
        TestHost.waitFor { list.childCount == 3 }
        assertEquals(listOf("News", "Photo Album", "Brochure"), list.texts(R.id.txt_title))
        // 0xFF0D47A1 is above Int.MAX_VALUE, so Kotlin reads it as a Long. toInt() keeps the same
        // 32 bits as a negative Int, which is the ARGB form that currentTextColor returns.
        assertEquals(0xFF0D47A1.toInt(), list.getChildAt(0).findViewById<TextView>(R.id.txt_title).currentTextColor)
        list.getChildAt(0).performClick()
        home.waitForScreen("RssFeedFragment")
        home.binding.btnBack.performClick() // the header's back arrow
        home.waitForScreen("MenuListFragment")
        // After going back, the header returns to the list's own title.
        assertEquals("Information", home.binding.homeHeaderTitle.text.toString())
    }

    @Test
    fun tabMenuSwitchesPagesAndItsHeaderImagesOpenTheirMenuOrLink() {
        val home = launchHome()
        val tabs = home.open("Tabs") as TabMenuFragment
        // three sub menus; the video (type 2) gets no tab
        assertEquals(listOf("Overview", "Location"), (0 until tabs.binding.tabMenu.tabCount).map {
            tabs.binding.tabMenu.getTabAt(it)!!.text.toString()
        })
        tabs.binding.tabMenu.getTabAt(1)!!.select()
        // The test waits for both the pager position and the page fragment being resumed, because
        // a selected tab can show before its page is created.
        TestHost.waitFor { tabs.binding.viewPager.currentItem == 1 && tabs.listTabMenu[1].fragment!!.isResumed }
        assertEquals("MapWidgetPhaseOneFragment", tabs.listTabMenu[1].fragment!!.javaClass.simpleName)

        // the widths of the images the header switcher holds
        fun headerWidths(tabs: TabMenuFragment) = (0..1).map {
            ((tabs.binding.imgTopTab.getChildAt(it) as ImageView).drawable as? BitmapDrawable)?.bitmap?.width
        }
        // headerWidths gives null for an image that is not a loaded bitmap yet, so the check stays
        // false until the image arrives.
        TestHost.waitFor { 242 in headerWidths(tabs) } // image.png: opens menu 1101 through get_all_menus
        // A tap on the switcher acts on whichever image it currently shows, which is why the width
        // is checked first.
        tabs.binding.imgTopTab.performClick()
        home.waitForScreen("ContentViewFragment")
        assertEquals("About Us", home.binding.homeHeaderTitle.text.toString())

        val again = home.open("Tabs") as TabMenuFragment
        TestHost.waitFor { 90 in headerWidths(again) } // splash.png, shown next: opens its link as a web page
        again.binding.imgTopTab.performClick()
        home.waitForScreen("WebViewFragment")
    }

    @Test
    fun tabMenuWithTheVideoFirstSelectsItsLaterTabs() {
        val home = launchHome()
        // Flattens only one level: each top-level menu followed by its direct sub menus. A null
        // subMenuList counts as empty.
        val menus = home.mAppSettings.menuArrayList.flatMap { listOf(it) + (it.subMenuList ?: emptyList()) }
        val tabsMenu = menus.first { it.title == "Tabs" }
        // The destructuring needs at least three sub menus, in the order overview, location,
        // video.
        val (overview, location, video) = tabsMenu.subMenuList
        // The settings object is changed before the screen opens, so TabMenuFragment builds its
        // tabs from the new order. The list is video, overview, Our Website, location.
        tabsMenu.subMenuList = arrayListOf(video, overview, menus.first { it.title == "Our Website" }, location)
        val tabs = home.open("Tabs") as TabMenuFragment
        tabs.binding.tabMenu.getTabAt(2)!!.select() // Location, the fourth sub menu
        // The video gets no tab, so the tabs are Overview, Our Website and Location, and
        // listTabMenu is indexed by tab: index 2 is Location, not the sub menu at index 2.
        TestHost.waitFor { tabs.binding.viewPager.currentItem == 2 && tabs.listTabMenu[2].fragment!!.isResumed }
        assertEquals("MapWidgetPhaseOneFragment", tabs.listTabMenu[2].fragment!!.javaClass.simpleName)
    }

    @Test
    @Demo
    fun tabMenuHeaderVideoPlaysMutedAndTheButtonTogglesTheSound() {
        val home = launchTabApp()
        home.binding.tabItem05.performClick() // More: the list of the other menus
        val more = home.binding.menuRecycler
        // The More list loads asynchronously, so the wait is for its "Tabs" row before the row is
        // located.
        TestHost.waitFor { more.texts(R.id.txt_title).contains("Tabs") }
        // indexOf works on attached children, the same indexing getChildAt uses.
        more.getChildAt(more.texts(R.id.txt_title).indexOf("Tabs")).performClick()
        home.waitForScreen("TabMenuFragment")
        val tabs = home.screen() as TabMenuFragment
        assertEquals(View.VISIBLE, tabs.binding.constraintVideo.visibility)
        val player = home.player!!
        // The header video starts at volume 0.
        assertEquals(0f, player.volume)
        // Tapping the video is what shows the mute button.
        tabs.binding.constraintVideo.performClick()
        assertEquals(View.VISIBLE, tabs.binding.imgMuteAudio.visibility)
        // Each tap toggles between volume 1 and volume 0.
        tabs.binding.imgMuteAudio.performClick()
        assertEquals(1f, player.volume)
        tabs.binding.imgMuteAudio.performClick()
        assertEquals(0f, player.volume)
    }

    @Test
    fun imageMenuOpensTheMenuOfTheTappedAreaOnly() {
        val home = launchHome()
        val screen = home.open("Image Menu") as ImageMenuFragment
        val root = screen.requireView() as ViewGroup
        // The second child is the image's frame. A height above zero means it has been laid out,
        // so its bounds can be used for taps.
        TestHost.waitFor { root.childCount == 2 && root.getChildAt(1).height > 0 }
        val areas = root.getChildAt(1) // the shown image's frame, holding one view per area
        root.tapAt(areas.left + areas.width / 2f, areas.top / 2f) // above the image: no area
        // An identity check: the same fragment instance is still shown, so the tap outside every
        // area opened nothing.
        assertTrue(home.screen() === screen)
        root.tapAt(areas.left + areas.width * 0.75f, areas.top + areas.height / 2f) // right half: Our Website
        home.waitForScreen("WebViewFragment")
        assertEquals("Our Website", home.binding.homeHeaderTitle.text.toString())
    }

    @Test
    fun anImageMenuRestoredFromParcelledStateShowsItsImage() {
        val controller = launchHomeController()
        val first = controller.get().open("Image Menu").requireView() as ViewGroup
        TestHost.waitFor { first.childCount == 2 }

        // the system destroys the activity in the background and restores it from its saved state,
        // which it keeps parcelled: the restored menu carries no areas
        val saved = Bundle().also { controller.pause().stop().saveInstanceState(it).destroy() }
        // Writing the bundle to a Parcel and rewinding to position 0 makes readBundle deserialize
        // it from the start, the same path a real restore takes.
        val parcel = Parcel.obtain().apply { writeBundle(saved); setDataPosition(0) }
        // A new activity is built with the same intent, and setup receives the restored bundle.
        // The class loader is passed so the app's own Parcelable types can be read back.
        val home = Robolectric.buildActivity(HomeActivity::class.java, controller.intent)
            .setup(parcel.readBundle(javaClass.classLoader)).get()
        TestHost.waitFor { home.screen() is ImageMenuFragment && home.screen()!!.view != null }
        val root = home.screen()!!.requireView() as ViewGroup
        TestHost.waitFor { root.childCount == 2 && root.getChildAt(1).height > 0 } // the shown image's frame
        // The restored screen must not be left behind a visible progress view.
        assertEquals(View.GONE, home.binding.progressView.visibility)
    }

    @Test
    fun buttonMenuLaysOutTheButtonsByRowWithItsHeaderAndOpensOne() {
        val home = launchHome()
        val screen = home.open("Button Menu") as ButtonMenuFragment
        val list = screen.binding.rvButtonMenu
        TestHost.waitFor { list.childCount == 2 }
        // Members Area shows only to signed-in members
        assertEquals(listOf("Feedback", "Our Stores"), list.texts(R.id.tvButtonMenuName))
        val width = home.resources.displayMetrics.widthPixels
        // The expected width takes 8 three times from the screen width and halves the rest. For a
        // 1080 px screen, (1080 - 24) / 2 = 528.
        assertEquals((width - 8 * 3) / 2, list.getChildAt(0).findViewById<View>(R.id.tvButtonMenuName).layoutParams.width)
        // The header image loads asynchronously. The wait lets it arrive before the screen
        // changes.
        TestHost.waitFor { (screen.binding.imageSwitcherButtonMenu.currentView as ImageView).drawable != null }
        list.getChildAt(0).performClick()
        home.waitForScreen("ContentEditorFragment")
    }

    @Test
    fun notificationChannelsShowTheirSwitchesAndStoreAToggle() {
        val home = launchHome()
        val list = home.open("Notifications").requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestHost.waitFor { list.childCount == 2 }
        assertEquals(listOf("News", "Offers"), list.texts(R.id.tvTitle))
        assertEquals(listOf("Store news and events", "Special offers"), list.texts(R.id.tvDescription))
        val switches = (0 until 2).map { list.getChildAt(it).findViewById<SwitchCompat>(R.id.switchNotificationEnable) }
        assertEquals(listOf(true, false), switches.map { it.isChecked }) // default_subscription_status
        // Taps the second switch, Offers, which starts unchecked.
        switches[1].performClick()
        val dao = CoreApplication.getInstance()!!.appDatabase!!.notificationItemDao()
        // The toggle is stored in the app database, so the DAO reads Offers as enabled.
        assertEquals(true, dao.getItem("Offers")!!.isEnabled)
    }
}
