/*
 * Drives the Articles content-list plugin and the Blog WordPress plugin against the local test
 * server under Robolectric. It checks the chosen layout, the item order, search, date and dropdown
 * filters, the empty and failure messages, and what a tapped row opens. Every test goes through
 * open, which launches a home activity (side-menu or demo tab app) and merges extra keys into the
 * titled menu's plugin data. It then loads that menu into homeContainer and waits until the list
 * has an adapter or the API message shows. The row helpers build and bind one view holder per
 * adapter position, so assertions see every item, not only the laid-out ones. The picker helpers
 * work the real dialogs through ShadowDialog and idle the main looper, so the filtered list is in
 * place before the next assertion.
 */
package com.jalrotec.tac

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import com.jalrotec.tac.contentEditor.ContentEditorFragment
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.plugin.contentList.PluginContentListFullImageAdapter
import com.jalrotec.tac.plugin.contentList.PluginContentListImageLeftRightAdapter
import com.jalrotec.tac.plugin.worpressContentPlugin.WordpressPluginContentListFullImageAdapter
import com.jalrotec.tac.plugin.worpressContentPlugin.WordpressPluginContentListImageLeftRightAdapter
import com.jalrotec.tac.plugin.worpressContentPlugin.WordpressWebviewFragment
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
import java.text.SimpleDateFormat
import java.util.Locale

/** Content-list (Articles) and WordPress (Blog) plugins, opened from the start against the local server. */
@RunWith(RobolectricTestRunner::class)
class ContentListTest {
    /**
     * Base URL of the test server, read from the tac.server system property; expected URLs are
     * built from it, so the tests do not depend on a fixed host or port.
     */
    private val server = System.getProperty("tac.server")

    @Before
    fun server() {
        // JUnit runs this before each test, so TestHost is started before any home activity is
        // launched.
        TestHost.start()
    }

    /**
     * In Kotlin the annotation has to target the getter, because JUnit looks for a public field or
     * method and the property's backing field is private.
     */
    @get:Rule
    val variant = Variant()

    /** The side-menu app (the asset's), or the tab app previewed by its code in the demo variant. */
    private fun home(tabApp: Boolean): HomeActivity {
        // Side-menu app: a plain launchHome with no arguments.
        if (!tabApp) return launchHome()
        // Tab app: launchDemo previews the app with this code and name, startedHome follows it to
        // the opened home activity, and get() returns that activity.
        return startedHome(launchDemo("1000002", "Sample App Tabs")).get()
    }

    /** Opens the plugin menu with this title and waits for its list (or its message). */
    private fun open(title: String, tabApp: Boolean = false, keys: Map<String, Any> = emptyMap()): Pair<HomeActivity, Fragment> {
        val home = home(tabApp)
        // first throws NoSuchElementException if no top-level menu has this title, so a renamed
        // menu fails here and not in a later wait.
        val menu = home.mAppSettings.menuArrayList.first { it.title == title }
        // The non-null assertion requires the menu to carry plugin data. putAll overwrites keys of
        // the same name on the menu object itself before the fragment is loaded, which is how a
        // test swaps date-format or content-type.
        menu.pluginData!!.putAll(keys)
        home.loadFragment(menu, true)
        // A lambda, so each check reads whatever fragment is in homeContainer at that moment and
        // not one captured before the transaction ran.
        val page = { home.supportFragmentManager.findFragmentById(R.id.homeContainer)!! }
        // The wait ends on either outcome: an adapter on rvContentList means items arrived, and a
        // visible tv_no_result_api means an empty or failed request. The safe calls keep the check
        // false while the view does not exist yet.
        TestHost.waitFor { page().view?.findViewById<RecyclerView>(R.id.rvContentList)?.adapter != null
                || page().view?.findViewById<View>(R.id.tv_no_result_api)?.visibility == View.VISIBLE }
        // Draining every started activity means later reads of nextStartedActivity only see
        // intents the test itself causes.
        while (shadowOf(home).nextStartedActivity != null) Unit // the tutorial a first start opens
        return home to page()
    }

    /**
     * Looked up again on each call; requireView throws if the fragment's view has been destroyed.
     */
    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.rvContentList)

    /** Each row as the adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun Fragment.rows(): List<View> {
        // The cast to a concrete holder type is needed because createViewHolder and bindViewHolder
        // cannot be called through a star-projected adapter. The suppression only hides the
        // unchecked warning.
        val adapter = list().adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // For positions 0 to itemCount−1, a fresh holder of that position's view type is created
        // and bound, and its itemView is returned. With four items this gives four detached views,
        // even if the RecyclerView laid out fewer. An empty adapter gives an empty list.
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list(), adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /**
     * Reads tv_content_title from each bound row; after a filter that leaves nothing this is an
     * empty list.
     */
    private fun Fragment.titles() = rows().map { it.findViewById<TextView>(R.id.tv_content_title).text.toString() }

    /**
     * findViewById returns a platform type here, so an id missing from the view ends in a
     * NullPointerException.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the laid-out row at this position. */
    private fun Fragment.tapRow(position: Int) {
        // Unlike rows(), a tap needs the holder the RecyclerView has really laid out, so it waits
        // until that position has one and then clicks its itemView.
        TestHost.waitFor { list().findViewHolderForAdapterPosition(position) != null }
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Picks a day in the date field's picker and confirms it. */
    private fun Fragment.pickDate(fieldId: Int, year: Int, month: Int, day: Int): DatePickerDialog {
        // The click opens the field's picker, and getLatestDialog returns the most recently shown
        // dialog. The cast fails if the field opened anything else.
        requireView().findViewById<View>(fieldId).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based, as in DatePicker, so (2024, 2, 31) is 31 March 2024 and (2024, 7,
        // 1) is 1 August 2024.
        picker.updateDate(year, month, day)
        // updateDate only moves the picker; clicking the positive button is what confirms the
        // choice.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the tasks posted to the main looper, so the date field and the filtered list are
        // updated before this returns.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is returned so a caller can check its DatePicker, such as minDate.
        return picker
    }

    /** Ticks these options in the dropdown filter's dialog and applies them. */
    private fun Fragment.pickOptions(filter: String, vararg options: String) {
        // The dropdown filters are EditText children of linear_optional_filter, matched by hint. A
        // child of another type fails the cast, and an unknown hint makes first throw.
        val field = (0 until requireView().findViewById<android.view.ViewGroup>(R.id.linear_optional_filter).childCount)
            .map { requireView().findViewById<android.view.ViewGroup>(R.id.linear_optional_filter).getChildAt(it) as EditText }
            .first { it.hint == filter }
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val optionsList = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // The option rows appear after the dialog shows, so the loop waits for at least one
        // laid-out child.
        TestHost.waitFor { optionsList.childCount > 0 }
        // Only laid-out rows are scanned, so only options among them can be ticked.
        for (i in 0 until optionsList.childCount) {
            val row = optionsList.getChildAt(i)
            // Each row whose name is among the requested options is clicked once; requested names
            // with no matching row are ignored.
            if (row.text(R.id.tv_filter_name) in options) row.performClick()
        }
        // Apply is clicked and the looper idled, so the list already reflects the ticked options
        // when this returns.
        dialog.findViewById<View>(R.id.tv_filter_apply).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun contentListShowsTheServersItemsInTheLayoutItsKeysChoose() {
        val (_, page) = open("Articles")
        // The cast fails if the Articles menu picks a different adapter; isImageAlignLeft is true
        // for its configured alignment.
        assertTrue((page.list().adapter as PluginContentListImageLeftRightAdapter).isImageAlignLeft) // "left"
        // newest first ("Date DESC"), dates in the keys' format, tags as tags
        assertEquals(listOf("Store Opening", "Spring Sale", "Recipe Corner", "Holiday Hours"), page.titles())
        // Row 0 is "Store Opening", the newest of the four.
        val first = page.rows()[0]
        assertEquals("A new store opens downtown", first.text(R.id.tv_content_description))
        assertEquals("02/05/2024", first.text(R.id.tv_content_date))
        assertEquals(listOf("news", "stores"), first.findViewById<TagContainerLayout>(R.id.content_tag_view).tags)
        // Row 3, "Holiday Hours", has no tags, so its tag view is hidden rather than empty.
        assertEquals(View.GONE, page.rows()[3].findViewById<View>(R.id.content_tag_view).visibility) // no tags
        // The image loads after binding, so this waits for a drawable on the bound row instead of
        // asserting at once.
        TestHost.waitFor { first.findViewById<ImageView>(R.id.img_content).drawable != null }
    }

    @Test
    fun searchIconTextDatesAndDropdownsFilterTheContentList() {
        val (home, page) = open("Articles")
        val header = page.requireView().findViewById<View>(R.id.constraint_search)
        // search and date filter: two controls, so they wait behind the header's search icon
        assertEquals(View.GONE, header.visibility)
        assertEquals(View.VISIBLE, home.binding.imgSearch.visibility)
        // The header's search icon toggles the filter header; here it shows it, and the second tap
        // at the end hides it again.
        home.binding.imgSearch.performClick()
        assertEquals(View.VISIBLE, header.visibility)

        val search = page.requireView().findViewById<EditText>(R.id.tv_search_view)
        // Each setText refilters at once with no submit step, and replaces the previous query.
        search.setText("vegetables") // excerpt
        assertEquals(listOf("Recipe Corner"), page.titles())
        search.setText("stores") // tags
        assertEquals(listOf("Store Opening"), page.titles())
        search.setText("nothing like this")
        assertEquals(emptyList<String>(), page.titles())
        // A filter that matches nothing shows no_matching_items_found in tv_no_result, a separate
        // view from tv_no_result_api, which load results use.
        assertEquals(page.getString(R.string.no_matching_items_found), page.requireView().text(R.id.tv_no_result))
        // Clearing the query brings back all four items before the date filter is tried.
        search.setText("")

        page.pickDate(R.id.et_content_date_from, 2024, 0, 1)
        assertEquals(4, page.titles().size) // one end alone filters nothing
        // From 1 January to 31 March 2024 keeps only the two items dated inside that range.
        page.pickDate(R.id.et_content_date_to, 2024, 2, 31)
        assertEquals(listOf("Spring Sale", "Recipe Corner"), page.titles())
        // The clear button drops both ends of the range, so all four items return.
        page.requireView().findViewById<View>(R.id.tv_content_date_filter_clear).performClick()
        assertEquals(4, page.titles().size)
        home.binding.imgSearch.performClick()
        assertEquals(View.GONE, header.visibility)
    }

    @Test
    fun theDateFilterWorksWithNoDateFormatConfigured() {
        // With date-format overridden in the menu's plugin data, the same range as the previous
        // test must still keep the same two items.
        val (_, page) = open("Articles", keys = mapOf("date-format" to ""))
        page.pickDate(R.id.et_content_date_from, 2024, 0, 1)
        page.pickDate(R.id.et_content_date_to, 2024, 2, 31)
        assertEquals(listOf("Spring Sale", "Recipe Corner"), page.titles())
    }

    @Test
    @Demo
    fun theTabAppsContentListShowsItsFiltersAndATopicsDropdown() {
        // the tab app: full-width images under overlaid text, oldest first, filters always shown, a Topics dropdown
        val (_, tabPage) = open("Articles", tabApp = true)
        // The tab app's menu chooses the full-image adapter.
        assertTrue(tabPage.list().adapter is PluginContentListFullImageAdapter)
        // The filters already show without the search icon being tapped.
        assertEquals(View.VISIBLE, tabPage.requireView().findViewById<View>(R.id.constraint_search).visibility)
        // Ticking food and family in Topics keeps the three items tagged with either, in the tab
        // app's order.
        tabPage.pickOptions("Topics", "food", "family")
        assertEquals(listOf("New Menu", "Kids Workshop", "Summer Market"), tabPage.titles())
    }

    @Test
    fun aTappedContentItemOpensItsContent() {
        val (home, page) = open("Articles")
        page.tapRow(1)
        // The editor counts as open only once its view exists; fragments lists every added
        // fragment, not just the one in the container.
        TestHost.waitFor { home.supportFragmentManager.fragments.any { it is ContentEditorFragment && it.view != null } }
        val editor = home.supportFragmentManager.fragments.first { it is ContentEditorFragment }
        val web = shadowOf(editor.requireView().findViewById<WebView>(R.id.webView))
        // Row 1 is "Spring Sale"; its body is handed to the editor's WebView as data with a base
        // URL, not loaded from a URL.
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("Savings on every shelf this week, in every store."))
    }

    @Test
    fun wordpressListShowsThePostsOfItsTypeCategoriesAndOrderOrTheCodesMessages() {
        val (_, page) = open("Blog")
        // For Blog, isImageAlignLeft is false.
        assertFalse((page.list().adapter as WordpressPluginContentListImageLeftRightAdapter).isImageAlignLeft) // "right"
        // categories News or Guides (the uncategorised draft left out), by title
        assertEquals(listOf("Autumn clearance", "Garden guide", "Welcome to the blog"), page.titles())
        val first = page.rows()[0]
        assertEquals("Everything must go", first.text(R.id.tv_content_description))
        // The post date is shown in the configured date format.
        assertEquals("05/10/2023", first.text(R.id.tv_content_date))
        assertEquals(listOf("sale", "garden"), first.findViewById<TagContainerLayout>(R.id.content_tag_view).tags)

        // Each open launches a fresh home activity, so this override does not touch the menu used
        // above.
        val (_, empty) = open("Blog", keys = mapOf("content-type" to "pages"))
        // A content type with no posts ends with no_data_found in tv_no_result_api; this is what
        // ends the wait in open.
        assertEquals(empty.getString(R.string.no_data_found), empty.requireView().text(R.id.tv_no_result_api))
        val (_, failed) = open("Blog", keys = mapOf("content-type" to "recipes"))
        // A content type the server rejects ends with server_connection_error in the same view.
        assertEquals(failed.getString(R.string.server_connection_error), failed.requireView().text(R.id.tv_no_result_api))
    }

    @Test
    @Demo
    fun wordpressListFiltersByTheConfiguredRangeItsPickersAndDropdowns() {
        val (home, page) = open("Blog", tabApp = true)
        assertTrue(page.list().adapter is WordpressPluginContentListFullImageAdapter) // "full text under"
        // the server keeps the events of the configured range (2024-07-01 to 2024-09-30)
        assertEquals(listOf("Summer concert", "Family day"), page.titles())
        home.binding.imgSearch.performClick()

        // Month 7 is August, so this picks 1 August 2024. The picker's minDate must be midnight of
        // 1 July 2024 in the default time zone, the start of the configured range.
        val from = page.pickDate(R.id.et_content_date_from, 2024, 7, 1)
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2024-07-01")!!.time, from.datePicker.minDate)
        // Month 8 is September, so the range is 1 August to 30 September 2024, and only "Family
        // day" falls inside it.
        page.pickDate(R.id.et_content_date_to, 2024, 8, 30)
        assertEquals(listOf("Family day"), page.titles())
        // The range is cleared first, so the tag filter below is checked on its own.
        page.requireView().findViewById<View>(R.id.tv_content_date_filter_clear).performClick()

        // The tag filter keeps only "Summer concert".
        page.pickOptions("Tags", "music")
        assertEquals(listOf("Summer concert"), page.titles())
        // Search and tag filters combine: the query "park" still leaves the one tagged item.
        page.requireView().findViewById<EditText>(R.id.tv_search_view).setText("park") // excerpt
        assertEquals(listOf("Summer concert"), page.titles())
        // "fair" matches nothing among the music-tagged items, so the no-match message shows.
        page.requireView().findViewById<EditText>(R.id.tv_search_view).setText("fair")
        assertEquals(page.getString(R.string.no_matching_items_found), page.requireView().text(R.id.tv_no_result))
    }

    @Test
    @Demo
    fun theWordpressDateFilterWorksWithNoDateFormatConfigured() {
        val (_, page) = open("Blog", tabApp = true, keys = mapOf("date-format" to ""))
        page.pickDate(R.id.et_content_date_from, 2024, 7, 1)
        page.pickDate(R.id.et_content_date_to, 2024, 8, 30)
        // The same picked range keeps "Family day" with date-format overridden.
        assertEquals(listOf("Family day"), page.titles())
    }

    @Test
    fun aTappedWordpressPostOpensAsAPage() {
        val (home, page) = open("Blog")
        // Row 0 is "Autumn clearance", the first post by title.
        page.tapRow(0)
        TestHost.waitFor { home.supportFragmentManager.fragments.any { it is WordpressWebviewFragment && it.view != null } }
        val post = home.supportFragmentManager.fragments.first { it is WordpressWebviewFragment }
        // The side-menu app's post fragment is a WebView itself, loaded with the post's URL on the
        // server.
        assertEquals("$server/wordpress/posts/103", shadowOf(post.requireView() as WebView).getLastLoadedUrl())
    }

    @Test
    @Demo
    fun aTappedWordpressPostOfTheTabAppOpensAsHtmlWithItsLinks() {
        val (tabHome, events) = open("Blog", tabApp = true)
        // Row 0 of the tab app's list is "Summer concert".
        events.tapRow(0)
        TestHost.waitFor { tabHome.supportFragmentManager.fragments.any { it is WordpressWebviewFragment && it.view != null } }
        val html = tabHome.supportFragmentManager.fragments.first { it is WordpressWebviewFragment }
        val web = shadowOf(html.requireView() as WebView)
        // In the tab app the post's HTML arrives after the view exists, so this waits for the
        // loaded data.
        TestHost.waitFor { web.lastLoadDataWithBaseURL != null }
        val data = web.lastLoadDataWithBaseURL.data
        // The loaded HTML links the server's post stylesheet, and the post script's tag follows
        // directly after the post body.
        assertTrue(data.contains("<link rel='stylesheet' type='text/css' href='$server/files/wordpress/post.css'>"))
        assertTrue(data.contains("<p>Bands play from six in the evening.</p><script src='$server/files/wordpress/post.js'>"))
    }
}
