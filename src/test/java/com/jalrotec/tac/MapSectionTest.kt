/*
 * Checks map widgets, the section switcher and language choice in Robolectric, against the local
 * server started before each test. Screens are reached by clicking side-menu rows found by title;
 * tests marked @Demo instead start the sections demo app through sectionsHome. A section or
 * language change makes the current activity start a new HomeActivity. nextHome builds that
 * started intent into a live activity and waits for its first screen, so every assertion after a
 * switch targets the returned activity, not the old one.
 */
package com.jalrotec.tac

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.menu.SideMenuItemView
import com.jalrotec.tac.plugin.mapWidget.MapWidgetPhaseFourFragment
import com.jalrotec.tac.plugin.mapWidget.MapWidgetPhaseOneFragment
import com.jalrotec.tac.plugin.sectionSwitcher.SectionLanguageFragment
import com.jalrotec.tac.plugin.sectionSwitcher.SectionSwitcherFragment
import com.jalrotec.tac.roomDb.AppDatabase
import com.zalbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Map widgets, section switcher and languages, each from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class MapSectionTest {
    @Before
    fun server() {
        // Runs before every test, so every screen below can load its data from this server.
        TestHost.start()
    }

    @get:Rule
    val variant = Variant()

    /**
     * Casts every side-menu child to SideMenuItemView, hidden rows included.
     */
    private fun HomeActivity.rows() = (0 until binding.menuFormContainer.childCount)
        .map { binding.menuFormContainer.getChildAt(it) as SideMenuItemView }

    /**
     * Matches the title exactly and throws NoSuchElementException if no row has it.
     */
    private fun HomeActivity.row(title: String) = rows().first { it.menuInfo.title == title }

    /**
     * Collects TextView texts depth-first through all children; Buttons are TextViews, so their
     * labels count, and other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Demo variant: previews the sections app, presses Launch and returns the HomeActivity it opens. */
    private fun sectionsHome(): HomeActivity {
        // The demo app code and name are passed on, and the launched activity is handed to
        // nextHome.
        return nextHome(launchDemo("1000006", "Sections App"))
    }

    /** The HomeActivity an activity started (the start, or a section switch restarting home). */
    private fun nextHome(from: android.app.Activity): HomeActivity {
        // Peeking leaves the intent queued; the next line takes it off the queue.
        TestHost.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val started = shadowOf(from).nextStartedActivity
        // Fails at once if the activity started anything other than HomeActivity.
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, started).setup().get()
        // Waits until the first fragment has created its view, so callers can read views at once.
        TestHost.waitFor { home.screen()?.view != null }
        return home
    }

    /**
     * The count includes the prompt at position 0; for example, 3 means a prompt and two sections.
     */
    private fun Spinner.waitForItems(count: Int) = TestHost.waitFor { adapter != null && adapter.count == count }

    @Test
    fun mapWebPageLoadsTheConfiguredAddressInItsTab() {
        val home = launchHome()
        home.row("Tabs").performClick()
        TestHost.waitFor { home.screen()?.view != null }
        val tabs = home.screen()!!
        // Selecting tab 1 makes the tabs fragment create that tab's child fragment.
        tabs.requireView().findViewById<TabLayout>(R.id.tab_menu).getTabAt(1)!!.select() // Location
        var map: Fragment? = null
        // map is assigned inside the lambda so that the fragment found by the last check is still
        // available after the wait.
        TestHost.waitFor {
            map = tabs.childFragmentManager.fragments.firstOrNull { it is MapWidgetPhaseOneFragment && it.view != null }
            map != null
        }
        val web = map!!.requireView().findViewById<WebView>(R.id.webView_map_widget_phase)
        // The WebView loads the configured address, URL-encoded in the q parameter.
        assertEquals("https://maps.google.com/?q=Times%20Square%2C%20New%20York&t=m", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun markerMapListsItsCategoriesAndTheFilterDialogChoosesThem() {
        val home = launchHome()
        home.row("Button Menu").performClick()
        TestHost.waitFor { home.screen()?.view != null }
        val buttons = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvButtonMenu)
        // The button menu holds two buttons once its list is laid out.
        TestHost.waitFor { buttons.childCount == 2 }
        (0 until 2).map { buttons.getChildAt(it) }.first { it.texts().contains("Our Stores") }.performClick()
        TestHost.waitFor { (home.screen() as? MapWidgetPhaseFourFragment)?.view != null }
        val map = home.screen()!!.requireView()

        val filter = map.findViewById<View>(R.id.relativeLayout_filter)
        assertEquals(View.VISIBLE, filter.visibility)
        assertEquals("Filter", map.findViewById<TextView>(R.id.tv_map_filter).text.toString())
        filter.performClick()
        // The filter dialog is the latest one shown after the click.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        TestHost.waitFor { list.childCount == 2 }
        fun checked() = (0 until list.childCount).associate {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.tv_map_filter_name).text.toString() to
                row.findViewById<CheckBox>(R.id.checkbox_map_filter).isChecked
        }
        // Every category starts checked.
        assertEquals(mapOf("Stores" to true, "Service" to true), checked())

        list.getChildAt(1).performClick() // Service off
        // Waits for the row's checkbox to turn off while the other stays on.
        TestHost.waitFor { checked()["Service"] == false }
        assertEquals(true, checked()["Stores"])
        dialog.findViewById<TextView>(R.id.tv_filter_apply).performClick()
        // Apply closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    @Demo
    fun theStartUpSwitcherAsksForASectionAndReloadsThatSectionsMenus() {
        val home = sectionsHome()
        // no navigation title in its settings: the header shows the app's icon
        assertEquals(View.GONE, home.binding.homeHeaderTitle.visibility)
        // The header icon becomes a BitmapDrawable once the app icon has loaded.
        TestHost.waitFor { home.binding.headerIcon.drawable is android.graphics.drawable.BitmapDrawable }
        val switcher = home.screen() as SectionSwitcherFragment
        val view = switcher.requireView()
        val spinner = view.findViewById<Spinner>(R.id.spinnerSectionOptions)
        spinner.waitForItems(3)
        assertEquals(listOf("Select Section", "Downtown", "Uptown"),
            (0 until 3).map { (spinner.adapter.getItem(it) as com.jalrotec.tac.apiRetrofit.models.AppSectionsData).menuName })
        // The switcher shown at start-up offers Done but no Next.
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnNext).visibility)

        // Done with the prompt still selected shows an error dialog and starts nothing.
        view.findViewById<Button>(R.id.btnDone).performClick()
        val error = ShadowDialog.getLatestDialog()
        assertTrue(error.window!!.decorView.texts().contains("Please select a section."))
        error.dismiss()

        // Position 2 is the third entry, Uptown.
        spinner.setSelection(2)
        view.findViewById<Button>(R.id.btnDone).performClick()
        val uptown = nextHome(home)
        // Choosing the section stores its id and takes on that section's language code.
        assertEquals(2002, AppCore.getInstance().selectedSectionId)
        assertEquals("es", AppCore.getInstance().languageCode)
        assertEquals(listOf("Events", "Opening Hours", "Switch Section"), uptown.rows().map { it.menuInfo.title })
        // The restarted home opens that section's first content screen.
        assertEquals("ContentViewFragment", uptown.screen()!!.javaClass.simpleName)
    }

    @Test
    @Demo
    fun switchingSectionAndLanguageShowsTheHomeScreenInThatLanguage() {
        AppCore.getInstance().selectedSectionId = 2002 // Uptown, chosen before
        val home = sectionsHome()
        assertEquals("Events", home.row("Events").titleView.text.toString())
        home.row("Switch Section").performClick()
        TestHost.waitFor { (home.screen() as? SectionSwitcherFragment)?.view != null }
        val sections = home.screen()!!.requireView()
        val sectionSpinner = sections.findViewById<Spinner>(R.id.spinnerSectionOptions)
        sectionSpinner.waitForItems(3)
        assertEquals(2, sectionSpinner.selectedItemPosition) // the stored section
        // Next leads on to the language choice instead of restarting home.
        sections.findViewById<Button>(R.id.btnNext).performClick()

        TestHost.waitFor { (home.screen() as? SectionLanguageFragment)?.view != null }
        val spinner = home.screen()!!.requireView().findViewById<Spinner>(R.id.spinnerSectionOptions)
        spinner.waitForItems(4)
        assertEquals(listOf("Select Language", "English", "Español", "Deutsch"),
            (0 until 4).map { (spinner.adapter.getItem(it) as com.jalrotec.tac.apiRetrofit.models.AppLanguagesData).name })
        assertEquals(2, spinner.selectedItemPosition) // Uptown's default, es
        // Position 3 is the fourth entry, Deutsch.
        spinner.setSelection(3)
        home.screen()!!.requireView().findViewById<Button>(R.id.btnDone).performClick()

        val german = nextHome(home)
        assertEquals("de", AppCore.getInstance().languageCode)
        assertEquals("3", AppCore.getInstance().selectedLanguageId)
        // Masks the intent's flags down to these two bits, so other flags on the intent cannot
        // fail the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, german.intent.flags and
            (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)) // the old home screen is closed
        // Rows in the new home show their titles in the chosen language.
        assertEquals("Veranstaltungen", german.row("Events").titleView.text.toString())
    }

    @Test
    @Demo
    fun stringsSyncedAtStartTranslateScreensWithTheAppsRowFirst() {
        // Set before the start, so the start-up string sync fills in Spanish texts.
        AppCore.getInstance().languageCode = "es"
        val home = sectionsHome()
        // the shared rows and the app's, in pages of 10; the last page's date is kept
        val rows = AppDatabase.getAppDatabase(home).languageStringsDao().getAllStrings()
        // The two ranges form one list of 24 ids (18 plus 6); containsAll also allows rows beyond
        // these.
        assertTrue(rows.map { it.id }.containsAll((1..18) + (30..35)))
        assertEquals("2021-05-03 10:00:00", AppCore.getInstance().languageSyncDate)

        assertEquals("Tiendas", home.row("Stores").titleView.text.toString())
        val switcher = home.screen()!!.requireView()
        // The switcher's title is translated as well as the menu rows.
        assertEquals("Seleccionar sección", switcher.findViewById<TextView>(R.id.tvTitle).text.toString())
        // "Done" has a shared row (Listo) and the app's own (Hecho)
        assertEquals("Hecho", switcher.findViewById<Button>(R.id.btnDone).text.toString())
    }
}
