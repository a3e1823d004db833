/*
 * Checks under Robolectric that the package's launch intent starts MainActivity with its splash
 * view visible, that the settings loaded from the test server carry the expected app name, 18 menu
 * entries and side-menu paddings, and that HomeActivity starts once the main looper has run past
 * the splash. The @Before hook starts TestHost before each test, so both the loaded settings and
 * the later screen change depend on that server being up.
 */
package com.jalrotec.tac

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.StringUtils
import com.zalbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun server() {
        TestHost.start()
    }

    @Test
    fun launcherShowsTheSplashThenOpensHome() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The launcher entry is read from the package manager, so this checks the manifest's
        // launcher activity rather than any activity the test picks.
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.splashLayout).visibility)

        // The settings arrive from the server after the activity is set up, so the test waits
        // until the app name is filled before reading any of them.
        TestHost.waitFor { AppCore.getInstance().appSettings.appName != null }
        assertEquals("Sample App", AppCore.getInstance().appSettings.appName)
        val ui = AppCore.getInstance().uiSettings
        assertEquals(18, AppCore.getInstance().appSettings.menuArrayList.size)
        // Each padding is compared with StringUtils.getValueFromPX applied to the same px text, so
        // the check holds whatever unit conversion that helper does.
        assertEquals(StringUtils.getValueFromPX("10px"), ui.sideMenu_sub_paddingTop)
        assertEquals(StringUtils.getValueFromPX("16px"), ui.sideMenu_sub_paddingRight)
        assertEquals(StringUtils.getValueFromPX("6px"), ui.sideMenu_sub_paddingBottom)
        // the splash stays 3 s, then fonts, translations and languages load before home opens
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        TestHost.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
