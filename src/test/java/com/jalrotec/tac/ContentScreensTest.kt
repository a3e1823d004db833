/*
 * Opens the content page, contact form and content editor screens from a launched home activity,
 * and checks what they render and which intents they start. open flattens each top-level menu with
 * its submenus and loads the titled one into homeContainer. It then waits only for the fragment's
 * view and drains started activities, so each test reads only intents its own actions cause.
 * WebViews are driven through Robolectric shadows: tap feeds a built request to the page's
 * WebViewClient, and the editor's JavaScript bridge is called by reflection with the JSON a form
 * would post. galleryStarted consumes the next started activity, checks that it is the full-screen
 * gallery, and returns its image URLs.
 */
package com.jalrotec.tac

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.jalrotec.tac.contact.ContactFragment
import com.jalrotec.tac.content.ContentViewFragment
import com.jalrotec.tac.contentEditor.ContentEditorFragment
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.picasa.FullscreenGalleryActivity
import com.jalrotec.tac.picasa.MediaContent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ss.com.bannerslider.views.BannerSlider

/** Content page (type 12), contact form (type 11) and content editor (type 17), opened from the start. */
@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    /**
     * Base URL of the test server from the tac.server property; expected image and page URLs are
     * built from it.
     */
    private val server = System.getProperty("tac.server")

    @Before
    fun server() {
        TestHost.start()
    }

    /**
     * By default each call launches its own home activity; a test that must pause or resume the
     * activity passes one obtained from its controller.
     */
    private fun open(title: String, home: HomeActivity = launchHome()): Pair<HomeActivity, androidx.fragment.app.Fragment> {
        // Flattening covers top-level menus and one level of submenus, so a menu nested deeper
        // would not be found.
        val menus = home.mAppSettings.menuArrayList.flatMap { listOf(it) + (it.subMenuList ?: emptyList()) }
        home.loadFragment(menus.first { it.title == title }, true)
        // Waits only for the fragment's view to exist, not for its content; tests wait again for
        // what they need.
        TestHost.waitFor { home.supportFragmentManager.findFragmentById(R.id.homeContainer)?.view != null }
        while (shadowOf(home).nextStartedActivity != null) Unit // the tutorial a first start opens
        return home to home.supportFragmentManager.findFragmentById(R.id.homeContainer)!!
    }

    /**
     * Calls the request-based shouldOverrideUrlLoading with a main-frame GET that carries a user
     * gesture and no headers. It returns the client's answer, where true means the app handled the
     * URL itself.
     */
    private fun WebView.tap(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this,
        object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    private fun HomeActivity.galleryStarted(): List<String> {
        // nextStartedActivity removes the intent from the queue, so one started activity can be
        // read only once this way.
        val started = shadowOf(this).nextStartedActivity
        assertEquals(FullscreenGalleryActivity::class.java.name, started.component!!.className)
        // The gallery receives its images as a parcelable list under media_contents; only each
        // item's strUrl is compared.
        return started.getParcelableArrayListExtra<MediaContent>("media_contents")!!.map { it.strUrl }
    }

    @Test
    fun contentPageLaysOutItsItemsAndOpensTappedImagesFullScreen() {
        val (home, page) = open("About Us")
        assertTrue(page is ContentViewFragment)
        val main = page.requireView().findViewById<ViewGroup>(R.id.main_container)
        // image, HTML text, slideshow, back panel (its image under the inner text)
        TestHost.waitFor { main.childCount == 4 && (main.getChildAt(0) as ImageView).drawable != null }
        assertTrue(shadowOf(main.getChildAt(1) as WebView).lastLoadDataWithBaseURL.data.contains("About us"))
        val panel = main.getChildAt(3) as RelativeLayout
        // Inside the panel, child 0 is the image and child 1 holds the inner WebView with the text
        // over it.
        TestHost.waitFor { (panel.getChildAt(0) as ImageView).drawable != null }
        val inner = (panel.getChildAt(1) as ViewGroup).getChildAt(0) as WebView
        assertTrue(shadowOf(inner).lastLoadDataWithBaseURL.data.contains("Our shop"))

        // a slideshow tap opens the slides full screen from the tapped one
        val pager = (main.getChildAt(2) as BannerSlider).getChildAt(0) as ViewPager
        TestHost.waitFor { pager.childCount > 0 }
        pager.children.first().performClick()
        // Peeking leaves the intent queued for galleryStarted, while keeping it here so its start
        // index can be read too.
        val started = shadowOf(home).peekNextStartedActivity()
        assertEquals(listOf("$server/files/image.png", "$server/files/splash.png"), home.galleryStarted())
        // The default of −1 makes a missing cur_index fail instead of passing as 0.
        assertEquals(0, started.getIntExtra("cur_index", -1))
        val gallery = org.robolectric.Robolectric.buildActivity(FullscreenGalleryActivity::class.java, started).setup().get()
        // The gallery built from that same intent shows index 0 plus one over two slides, "1 / 2".
        assertEquals("1 / 2", gallery.findViewById<TextView>(R.id.top_titleView).text.toString())

        // an image tapped in the back panel's text goes through HomeActivity's receiver
        assertTrue(inner.tap("tappedimage://url=<$server/files/image.png>"))
        // That gallery starts later than the tap itself, so the test waits for it with a peek
        // before consuming it.
        TestHost.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(listOf("$server/files/image.png"), home.galleryStarted())
    }

    @Test
    fun contactFormRefusesAnEmptyRequiredFieldAndHandsTheComposerTheForm() {
        val (home, form) = open("Contact Us")
        assertTrue(form is ContactFragment)
        // Each child of containerView is one form row: the header, the three fields and the send
        // button.
        val rows = form.requireView().findViewById<ViewGroup>(R.id.containerView).children.toList()
        // A row's text comes from whichever of header_title, label_text or btn_send it has; a row
        // with none fails on the null.
        assertEquals(listOf("Write to us", "Name*", "E-mail*", "Message", "Send"), rows.map {
            (it.findViewById<TextView>(R.id.header_title) ?: it.findViewById(R.id.label_text) ?: it.findViewById(R.id.btn_send)).text.toString()
        })
        rows[1].findViewById<EditText>(R.id.edit_text).setText("Ann")
        // The multi-line Message field uses fieldMessage, not edit_text like the one-line fields.
        rows[3].findViewById<EditText>(R.id.fieldMessage).setText("Hello")
        // E-mail* is still empty, so sending shows an alert and starts nothing.
        rows[4].findViewById<TextView>(R.id.btn_send).performClick()
        val alert = ShadowDialog.getLatestDialog()
        assertEquals("Please fill in all details.", alert.findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(shadowOf(home).nextStartedActivity)

        // Dismissing the alert keeps it from being the latest dialog before the form is sent again
        // with the e-mail filled in.
        alert.dismiss()
        rows[2].findViewById<EditText>(R.id.edit_text).setText("ann@example.com")
        rows[4].findViewById<TextView>(R.id.btn_send).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("info@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // For one-line fields the body holds the label, a colon and a newline before the value;
        // Message has its value on the same line as its label.
        assertEquals("Name*:\nAnn\nE-mail*:\nann@example.com\nMessage:Hello\n", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun contactFormShownAgainAfterBackListsEachRecipientOnce() {
        val (home, _) = open("Contact Us")
        // Loading Notifications stacks it on the form, so the form's view is destroyed and then
        // rebuilt on Back.
        home.loadFragment(home.mAppSettings.menuArrayList.first { it.title == "Notifications" }, true) // stacked on the form
        TestHost.waitFor { home.screen() !is ContactFragment && home.screen()?.view != null }
        home.onBackPressed()
        TestHost.waitFor { home.screen() is ContactFragment && home.screen()!!.view != null }
        // The rows are looked up again because the form's view is new after Back.
        val rows = home.screen()!!.requireView().findViewById<ViewGroup>(R.id.containerView).children.toList()
        rows[1].findViewById<EditText>(R.id.edit_text).setText("Ann")
        rows[2].findViewById<EditText>(R.id.edit_text).setText("ann@example.com")
        rows[4].findViewById<TextView>(R.id.btn_send).performClick()
        val mail = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Exactly one recipient proves that rebuilding the form did not add the same address
        // twice.
        assertArrayEquals(arrayOf("info@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun contentEditorLoadsItsFormAndHandsTheSubmittedFieldsToTheComposer() {
        val (home, editor) = open("Feedback")
        assertTrue(editor is ContentEditorFragment)
        val web = editor.requireView().findViewById<WebView>(R.id.webView)
        val url = shadowOf(web).lastLoadedUrl
        // The URL is passed as the assertion message, so a failure shows the URL actually loaded.
        assertTrue(url, url.startsWith("$server/files/page.html?date="))
        // Any spaces in the query are escaped before the page is fetched from the server, to
        // confirm it contains the bridge call.
        assertTrue(java.net.URL(url.replace(" ", "%20")).readText().contains("contactFormData.postMessage"))

        // what the page's script posts on submit: its fields and the hidden ones asking for the composer
        val hidden = """{"name":"tac_action","value":"email_composer","label":"tac_action","type":"hidden"},
            {"name":"tac_receipients","value":"info@example.com","label":"tac_receipients","type":"hidden"},
            {"name":"email_subject","value":"Feedback","label":"email_subject","type":"hidden"}"""
        // The object registered on the WebView under the name contactFormData.
        val page = shadowOf(web).getJavascriptInterface("contactFormData")
        // Called by reflection, since its class is not referenced here; setting isAccessible
        // allows the call even if the class is not public.
        val post = page.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
        post.invoke(page, """[{"name":"name","value":"Ann","label":"Name","type":"text"},
            {"name":"message","value":"Hello","label":"Message","type":"textarea"}, $hidden]""")
        // The plain form sends ACTION_SEND straight to the Gmail package rather than through a
        // chooser.
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("com.google.android.gm", mail.`package`)
        assertArrayEquals(arrayOf("info@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Each non-hidden field adds "label : value" and a newline; the hidden fields supply the
        // recipient and subject but stay out of the body.
        assertEquals("Name : Ann\nMessage : Hello\n", mail.getStringExtra(Intent.EXTRA_TEXT))

        // a form with a screenshot, posted on the WebView's bridge thread, shares the image, saved for the composer
        Thread { post.invoke(page, """[{"name":"shot","value":"$server/files/image.png","label":"Screenshot","type":"file"}, $hidden]""") }.apply { start(); join() }
        TestHost.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val shared = shadowOf(home).nextStartedActivity
        assertEquals("image/*", shared.type)
        val stream = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is shared through the content provider with this authority, as the temp.png
        // file.
        assertEquals("com.jalrotec.tac.provider", stream.authority)
        assertTrue(stream.path!!.endsWith("/temp.png"))
        // The downloaded image is saved as temp.png in the TAC external files directory and must
        // not be empty.
        assertTrue(java.io.File(home.getExternalFilesDir("TAC"), "temp.png").length() > 0)
    }

    @Test
    fun contentEditorFormWhoseScreenshotFailsToLoadStillOpensTheComposer() {
        val (home, editor) = open("Feedback")
        val page = shadowOf(editor.requireView().findViewById<WebView>(R.id.webView)).getJavascriptInterface("contactFormData")
        val post = page.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
        Thread { post.invoke(page, """[{"name":"shot","value":"$server/files/missing.png","label":"Screenshot","type":"file"},
            {"name":"tac_action","value":"email_composer","label":"tac_action","type":"hidden"},
            {"name":"tac_receipients","value":"info@example.com","label":"tac_receipients","type":"hidden"}]""") }.apply { start(); join() }
        TestHost.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // When the screenshot cannot be downloaded, the composer still starts, as plain text
        // without the image.
        assertEquals("text/plain", shadowOf(home).nextStartedActivity.type)
        // The progress view is hidden again after the failed download.
        assertEquals(View.GONE, home.binding.progressView.visibility)
    }

    @Test
    fun contentEditorFormKeepsItsPageWhileAFileIsChosen() {
        // The controller is kept so the test can pause and resume the same activity later.
        val app = launchHomeController()
        val (home, editor) = open("Feedback", app.get())
        val web = editor.requireView().findViewById<WebView>(R.id.webView)
        // the page's file input asks for a file: the chooser starts for its result
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { }, object : WebChromeClient.FileChooserParams() {
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
        }))
        // The chooser is started for a result with request code 100.
        assertEquals(100, shadowOf(home).nextStartedActivityForResult.requestCode)
        app.pause().resume() // the chooser covers the screen and closes
        // No reload while the activity paused and resumed means the page and its filled form stay
        // as they were.
        assertEquals(0, shadowOf(web).reloadInvocations)
    }
}
