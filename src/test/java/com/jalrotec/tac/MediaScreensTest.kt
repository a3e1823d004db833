/*
 * Exercises the media screens — a single video, a playlist, an RSS feed, a photo album, a PDF, a
 * web page and the tutorial — each from the app's start against the local server. Items are opened
 * by tapping side-menu rows by title. When a screen starts an activity, the test checks the intent
 * that Robolectric recorded and then builds that intent into the real activity to inspect it.
 * Where a view moves forward only while it is drawn, as with the refresh spinner and the pager
 * scroll, the test carries out that step by hand before waiting on TestHost.waitFor.
 */
package com.jalrotec.tac

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.tabs.TabLayout
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.menu.SideMenuItemView
import com.jalrotec.tac.picasa.FullscreenGalleryActivity
import com.jalrotec.tac.tutorial.AppTutorialFragment
import com.jalrotec.tac.tutorial.TutorialActivity
import com.jalrotec.tac.youtube.YouTubeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Menu types 2, 3, 5, 7, 8, 9 and 10 from the app's start, against the local server. */
@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    @Before
    fun server() {
        // Runs before every test, so videos, feeds, photos and files load from this server.
        TestHost.start()
    }

    /**
     * Clicks the first side-menu row whose title matches exactly; throws NoSuchElementException if
     * there is none.
     */
    private fun HomeActivity.tap(title: String) = (0 until binding.menuFormContainer.childCount)
        .map { binding.menuFormContainer.getChildAt(it) as SideMenuItemView }
        .first { it.menuInfo.title == title }.performClick()

    /**
     * Throws if no screen is shown or it has no view; T is taken from the caller without a check.
     */
    private fun <T : View> HomeActivity.screenView(id: Int): T = screen()!!.requireView().findViewById(id)

    /**
     * Reads every adapter position through its bound view holder, so each position must be laid
     * out; tests wait for the last holder first, or the !! fails.
     */
    private fun RecyclerView.texts(id: Int) = (0 until (adapter?.itemCount ?: 0))
        .map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }

    /**
     * Collects all TextView texts under a view depth-first; other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aSingleVideoOpensThePlayerWithItsIdAndTitle() {
        val home = launchHome()
        home.tap("Welcome Video")
        // Taking the started intent also removes it from the queue.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(YouTubeActivity::class.java.name, intent.component!!.className)
        // The video id travels under the video_url extra.
        assertEquals("M7lc1UVf-VE", intent.getStringExtra("video_url"))
        assertEquals("Welcome Video", intent.getStringExtra("video_title"))
        val player = Robolectric.buildActivity(YouTubeActivity::class.java, intent).setup().get()
            .findViewById<View>(R.id.youtubePlayerView)
        // the title the Data API gives for this id replaces the menu's
        TestHost.waitFor { player.texts().contains("Welcome to the sample app") }
    }

    @Test
    fun aPlaylistListsItsVideosAndPlaysTheTappedOne() {
        val home = launchHome()
        home.tap("Video Playlist")
        // Waits until the playlist has been fetched and filtered down to three items.
        TestHost.waitFor { home.screen()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 3 }
        val list = home.screenView<RecyclerView>(R.id.recyclerView)
        // Waits for the third holder so that texts() can read all three rows.
        TestHost.waitFor { list.findViewHolderForAdapterPosition(2) != null }
        // the deleted and the private video are left out
        assertEquals(listOf("Welcome to the sample app", "A tour of the store", "This week's offers"), list.texts(R.id.tvTitle))
        // The second row's thumbnail has loaded into its ImageView.
        TestHost.waitFor { list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.ivThumbnail).drawable != null }

        // Tapping a row starts the player with that row's video id and title.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(YouTubeActivity::class.java.name, intent.component!!.className)
        assertEquals("sampleTour1", intent.getStringExtra("video_url"))
        assertEquals("A tour of the store", intent.getStringExtra("video_title"))
    }

    @Test
    fun aSpentYouTubeQuotaShowsItsMessage() {
        val home = launchHome()
        AppCore.getInstance().uiSettings.youTubeAPIKey = "spent-youtube-key" // a key whose daily quota is used up
        home.tap("Video Playlist")
        // The quota error surfaces as a toast with the app's quota message.
        TestHost.waitFor { ShadowToast.getTextOfLatestToast() == home.getString(R.string.youtube_quota_exceeded_error_message) }
        // No videos are listed when the request fails.
        assertEquals(0, home.screenView<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun anRssFeedListsItsItemsRefreshesAndOpensAnArticle() {
        val home = launchHome()
        home.tap("Information")
        home.tap("News")
        // Waits until the feed's two items are in the adapter.
        TestHost.waitFor { home.screen()?.view?.findViewById<RecyclerView>(R.id.rvFeed)?.adapter?.itemCount == 2 }
        val feed = home.screenView<RecyclerView>(R.id.rvFeed)
        TestHost.waitFor { feed.findViewHolderForAdapterPosition(1) != null }
        // Titles appear in the feed's order.
        assertEquals(listOf("Opening hours extended", "New rewards program"), feed.texts(R.id.title))

        // pull to refresh: a drag down the list starts the spinner; the listener is told when the
        // spinner's view animation ends, which needs drawing (none here), so the test tells it
        val refresh = home.screenView<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Keeps the current adapter so the wait below can tell a reloaded list, which has a new
        // adapter, from the old one.
        val adapter = feed.adapter
        dragDown(refresh)
        assertTrue(refresh.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Done only when the reload has installed a new adapter with both items and the spinner
        // has stopped.
        TestHost.waitFor { feed.adapter !== adapter && feed.adapter!!.itemCount == 2 && !refresh.isRefreshing }

        TestHost.waitFor { feed.findViewHolderForAdapterPosition(1) != null }
        feed.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The detail fragment is matched by simple name.
        TestHost.waitFor { home.screen()?.javaClass?.simpleName == "RssDetailFragment" }
        assertEquals("New rewards program", home.screenView<TextView>(R.id.tvTitle).text.toString())
        // The article opens its link in the detail WebView.
        assertEquals(TestHost.server.baseUrl + "/files/page.html#rewards",
            shadowOf(home.screenView<WebView>(R.id.webView)).lastLoadedUrl)
    }

    private fun dragDown(view: View) {
        // Every event shares one timestamp, and x stays at 100.
        val time = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, y: Float) = android.view.MotionEvent.obtain(time, time, action, 100f, y, 0)
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, 10f))
        // Moves from y 30 to 600 in steps of 30, which is 20 moves, after a down at y 10.
        for (y in 30..600 step 30) view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_MOVE, y.toFloat()))
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP, 600f))
    }

    @Test
    fun aPhotoAlbumShowsItsPhotosAndOpensOneFullScreen() {
        val home = launchHome()
        home.tap("Information")
        home.tap("Photo Album")
        TestHost.waitFor { home.screen()?.view?.findViewById<RecyclerView>(R.id.picasaGrid_view)?.adapter?.itemCount == 3 }
        val grid = home.screenView<RecyclerView>(R.id.picasaGrid_view)
        // The grid is laid out in three staggered columns.
        assertEquals(3, (grid.layoutManager as androidx.recyclerview.widget.StaggeredGridLayoutManager).spanCount)
        TestHost.waitFor { grid.findViewHolderForAdapterPosition(1) != null }
        // Opens the second photo, at index 1.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FullscreenGalleryActivity::class.java.name, intent.component!!.className)
        val gallery = Robolectric.buildActivity(FullscreenGalleryActivity::class.java, intent).setup().get()
        val pager = gallery.findViewById<ViewPager>(R.id.fullscreen_content)
        val title = gallery.findViewById<TextView>(R.id.top_titleView)
        // The title shows the 1-based position over the count: index 1 of 3 reads "2 / 3".
        assertEquals("2 / 3", title.text.toString())
        swipeLeft(pager)
        // One swipe left moves to index 2.
        assertEquals(2, pager.currentItem)
        assertEquals("3 / 3", title.text.toString())
    }

    /** A finger moving most of the page to the left. */
    private fun swipeLeft(pager: ViewPager) {
        var settled = false
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            // settled becomes true when the scroll state returns to IDLE, and false on any other
            // state.
            override fun onPageScrollStateChanged(state: Int) { settled = state == ViewPager.SCROLL_STATE_IDLE }
        }
        pager.addOnPageChangeListener(listener)
        pager.beginFakeDrag()
        // A negative offset moves the content left, here by 60% of the pager's width.
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        // the pager settles to its page as it is drawn; nothing draws here, so the test runs its scroll
        TestHost.waitFor { pager.computeScroll(); settled }
        // Removes the listener so later swipes start with a fresh flag.
        pager.removeOnPageChangeListener(listener)
    }

    @Test
    fun aPdfIsDownloadedHandedToThePdfViewAndShareable() {
        val home = launchHome()
        home.tap("Information")
        home.tap("Brochure")
        // The PDF is downloaded into the app's files dir under the menu title.
        val file = File(home.filesDir, "Brochure.pdf")
        TestHost.waitFor { home.screen()?.view?.findViewById<ViewGroup>(R.id.relativeLayout)?.getChildAt(0) is PDFView }
        // The path is relative to the working directory; the downloaded bytes must equal the
        // server's stub file.
        assertTrue(file.readBytes().contentEquals(File("stubs/server/data/files/brochure.pdf").readBytes()))
        assertEquals(View.VISIBLE, home.binding.btnShareFile.visibility) // pdf_share: true
        // pdfium has no Linux library here, so the viewer ends in onError, which hides the progress
        TestHost.waitFor { home.binding.progressView.visibility == View.GONE }

        home.binding.btnShareFile.performClick()
        // The share button starts a chooser-style intent; the real send intent is in its
        // EXTRA_INTENT.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI uses the app's FileProvider authority, not a raw file path.
        assertEquals("com.jalrotec.tac.provider", stream.authority)
        assertTrue(stream.path!!.endsWith("/Brochure.pdf"))
    }

    @Test
    fun aWebPageInjectsCssFollowsItsHistoryAndHandsOtherLinksOn() {
        val home = launchHome()
        val panels = home.screen()!!.requireView() as RecyclerView // Highlights: About Us, Our Website
        TestHost.waitFor { panels.findViewHolderForAdapterPosition(1) != null }
        // Opens the second panel, the web page.
        panels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestHost.waitFor { home.screen()?.javaClass?.simpleName == "WebViewFragment" }
        val webView = home.screenView<WebView>(R.id.webView)
        val web = shadowOf(webView)
        val page = TestHost.server.baseUrl + "/files/page.html"
        // The fragment loads the local page first.
        assertEquals(page, web.lastLoadedUrl)

        // the WebView engine's part: it loads the page and its resources, then a link on it
        val client = web.webViewClient
        web.pushEntryToHistory(page)
        client.onLoadResource(webView, page)
        // The injected script contains the global CSS followed by the font rule.
        assertTrue(web.lastEvaluatedJavascript.contains(AppCore.getInstance().uiSettings.globalCSS + "body{font-family:sans-serif;}"))
        client.onPageFinished(webView, page)
        assertEquals(View.VISIBLE, home.binding.btnPrev.visibility)
        // With a single history entry, Prev is shown but disabled.
        assertFalse(home.binding.btnPrev.isEnabled)
        // A same-page anchor stays in the WebView, so shouldOverrideUrlLoading returns false.
        assertFalse(client.shouldOverrideUrlLoading(webView, "$page#hours"))
        web.pushEntryToHistory("$page#hours")
        client.onPageFinished(webView, "$page#hours")
        assertTrue(home.binding.btnPrev.isEnabled)
        // After a second entry, back is possible and forward is not.
        assertFalse(home.binding.btnNext.isEnabled)

        home.binding.btnPrev.performClick()
        // The shadow does not move through history, so the test reports the finished page that
        // going back would give.
        client.onPageFinished(webView, page)
        // Prev calls goBack exactly once.
        assertEquals(1, web.goBackInvocations)
        assertTrue(home.binding.btnNext.isEnabled)
        home.binding.btnNext.performClick()
        assertEquals(1, web.goForwardInvocations)

        // a mail link leaves the WebView for the app that handles it
        val mailApp = android.content.ComponentName("mail.app", "mail.app.Compose")
        shadowOf(home.packageManager).addActivityIfNotPresent(mailApp)
        // Registers an activity for mailto VIEW intents, so the link has an app to go to.
        shadowOf(home.packageManager).addIntentFilterForActivity(mailApp, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto")
        })
        // True means the client handed the link to another app instead of loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@example.com"))
        assertEquals(Uri.parse("mailto:info@example.com"), shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun theTutorialShowsItsPagesWithDotsAndClosesPastTheLastPage() {
        val home = launchHome() // the first run opens the tutorial
        // The first start opens the tutorial activity.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, intent.component!!.className)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        val pager = tutorial.findViewById<ViewPager>(R.id.viewPagerContent)
        assertEquals(3, pager.adapter!!.count) // image, video, image
        assertEquals(3, tutorial.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        // The first page's image has loaded.
        TestHost.waitFor { pager.findViewById<ImageView>(R.id.ivTutorialContentView)?.drawable != null }

        swipeLeft(pager)
        assertEquals(1, pager.currentItem)
        // The resumed AppTutorialFragment is the current page, the video one.
        val video = tutorial.supportFragmentManager.fragments.filterIsInstance<AppTutorialFragment>().first { it.isResumed }
        // Waits until the page's player is ready before checking its view.
        TestHost.waitFor { video.youTubePlayer != null }
        assertEquals(View.VISIBLE, video.requireView().findViewById<View>(R.id.youTubePlayerView).visibility)
        swipeLeft(pager)
        assertEquals(2, pager.currentItem)
        assertFalse(tutorial.isFinishing)
        swipeLeft(pager)
        // A swipe past the last page finishes the activity.
        assertTrue(tutorial.isFinishing)

        // A second tutorial built from the same intent checks the close button on its own.
        val again = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        again.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(again.isFinishing)
    }
}
