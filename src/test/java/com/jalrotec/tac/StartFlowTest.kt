/*
 * Robolectric tests of start-up through MainActivity, which the code uses as a TACMainActivity. In
 * these tests, typing an app code makes the loader fetch that app's settings from the local
 * server; the flows checked are the preview, an app-list code, a Firebase last_updated change that
 * restarts the loader, and the language strings synced into Room. start() builds MainActivity from
 * the package's launch intent, as the launcher would. assertHomeOpens then idles past the splash
 * and checks that the next started activity is HomeActivity. TestHost.start has to run in @Before,
 * and the Variant rule picks the demo or standard variant.
 */
package com.jalrotec.tac

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.roomDb.AppDatabase
import com.jalrotec.tac.tacMain.TACMainActivity
import com.zalbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Start-up jobs beyond the plain launch (AppStartTest), each from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    /**
     * Lazy, so the application context is taken on first use, after Robolectric has created the
     * test's application.
     */
    private val context by lazy { ApplicationProvider.getApplicationContext<Application>() }

    @Before
    fun server() {
        TestHost.start()
    }

    @get:Rule
    val variant = Variant()

    private fun start(): MainActivity {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    /** The splash stays 3 s; then the loader goes on to HomeActivity. */
    private fun assertHomeOpens(activity: TACMainActivity) {
        // Four seconds covers the 3 s splash before the next started activity is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        TestHost.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the started intent, so a second check would find nothing.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Demo variant: types the code and waits for its preview (the name under the icon). */
    private fun preview(activity: TACMainActivity, code: String, name: String) {
        activity.findViewById<EditText>(R.id.etAppId).setText(code)
        // The name is filled only when the preview arrives from the server, so waiting on it shows
        // the fetch has finished.
        TestHost.waitFor { activity.findViewById<TextView>(R.id.tvAppName).text.toString() == name }
    }

    @Test
    @Demo
    fun settingsThatFailToParseOrAnEmptyReplyLeaveTheAppInactive() {
        val activity = start()
        val launch = activity.findViewById<ImageButton>(R.id.btnLaunch)
        val progress = activity.findViewById<View>(R.id.progressView)
        // 1000003's settings lack appSpecific: its AppSettings are stored, then the parse fails
        activity.findViewById<EditText>(R.id.etAppId).setText("1000003")
        TestHost.waitFor { AppCore.getInstance().appSettings.appName == "Unfinished App" }
        // Runs the looper for 5 s so any delayed preview or launch would have happened before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("", activity.findViewById<TextView>(R.id.tvAppName).text.toString())
        assertFalse(launch.isEnabled)
        assertEquals(View.GONE, progress.visibility)
        // No activity is started when the settings fail to parse.
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // 1000004's reply is empty: the loader says so and stops its spinner
        activity.findViewById<EditText>(R.id.etAppId).setText("1000004")
        TestHost.waitFor { ShadowToast.getTextOfLatestToast() == "Empty response" }
        assertEquals(View.GONE, progress.visibility)
        assertFalse(launch.isEnabled)
        // An empty reply keeps the loader open for another code instead of finishing it.
        assertFalse(activity.isFinishing)
    }

    @Test
    @Demo
    fun demoCodeShowsIconAndNameThenLaunchOpensTheApp() {
        val activity = start()
        preview(activity, "1000002", "Sample App Tabs")
        val icon = activity.findViewById<ImageView>(R.id.ivAppIcon)
        // The icon's drawable is set only once the image has loaded.
        TestHost.waitFor { icon.drawable != null }
        assertEquals(View.VISIBLE, icon.visibility)

        activity.findViewById<ImageButton>(R.id.btnLaunch).performClick()
        // Pressing Launch shows the splash first; assertHomeOpens then waits past it.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.splashLayout).visibility)
        assertHomeOpens(activity)
    }

    @Test
    @Demo
    fun appListCodeListsSearchesAndLaunchesTheTappedApp() {
        val activity = start()
        // This code, sent with Launch, makes the loader list apps instead of opening one.
        activity.findViewById<EditText>(R.id.etAppId).setText("12071941")
        activity.findViewById<ImageButton>(R.id.btnLaunch).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.rvAppList)
        TestHost.waitFor { (list.adapter?.itemCount ?: 0) == 6 }

        activity.findViewById<SearchView>(R.id.searchView).setQuery("TABS", false)
        // Checked without waiting, so the search filters the adapter at once; the upper-case query
        // still matches, so the filter ignores case.
        assertEquals(1, list.adapter!!.itemCount)
        // The row view only exists after layout, so that part is waited for.
        TestHost.waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("1000002", row.findViewById<TextView>(R.id.tvAppCode).text.toString())

        row.performClick()
        TestHost.waitFor { AppCore.getInstance().appSettings.appName == "Sample App Tabs" }
        // Tapping a row loads that app's settings and hides the list before the home is opened.
        TestHost.waitFor { list.visibility == View.GONE }
        assertHomeOpens(activity)
    }

    @Test
    @Demo
    fun aChangeOfLastUpdatedRestartsTheLoader() {
        val activity = start()
        preview(activity, "1000001", "Sample App")
        activity.findViewById<ImageButton>(R.id.btnLaunch).performClick()

        // Writing a new time for the open app under last_updated is expected to make the loader
        // start itself again.
        FirebaseDatabase.getInstance().getReference("last_updated").child("1000001").setValue("2024-05-01 10:00:00")
        TestHost.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(TACMainActivity::class.java.name, restart.component!!.className)
        // The restart carries loadAgain=true, and the old activity finishes.
        assertTrue(restart.getBooleanExtra("loadAgain", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stringsSyncInPagesAndAnUnsupportedLanguageFallsBackToEnglish() {
        // Set before start, so the sync runs with a language the app does not support.
        AppCore.getInstance().languageCode = "fr"
        val activity = start()
        assertHomeOpens(activity)

        // 29 rows (the app's and the shared ones) come in pages; the last page's date is kept
        assertEquals("2021-04-01 12:00:00", AppCore.getInstance().languageSyncDate)
        val rows = AppDatabase.getAppDatabase(context).languageStringsDao().getAllStrings()
        // All 29 ids are present, so every page was stored.
        assertEquals((1..29).toSet(), rows.map { it.id }.toSet())
        assertEquals("Aceptar", rows.first { it.id == 1 }.translatedValue)
        // After the sync, the unsupported language code is replaced with en.
        assertEquals("en", AppCore.getInstance().languageCode)
    }
}
