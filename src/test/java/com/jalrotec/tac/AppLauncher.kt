/*
 * Runs at most three activities in a row. Each is captured right after setup, and again after it
 * starts its next activity or its time runs out; the intent it started becomes the next one to
 * launch. Screen numbers therefore run 1 and 2 for the first activity, then 3 and 4 for the
 * second.
 */
package com.jalrotec.tac

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: the host's part only. Starts the local server, launches the app's
 * launcher activity the way a user's tap does, follows the activities it starts, prints the
 * texts on screen and writes target/screen-N.png of each screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun run() {
        // Started first, so the server is up before any activity is created.
        TestHost.start()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var screen = 1
        var activities = 0
        // The post-increment checks 0, 1 and 2, so at most three activities run; a null launch
        // intent runs none.
        while (intent != null && activities++ < 3) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            show(activity, screen++)
            // The wait per activity comes from -Dseconds, 8 by default; a value that is not a
            // number throws NumberFormatException.
            val seconds = System.getProperty("seconds", "8").toLong()
            val end = System.currentTimeMillis() + seconds * 1000
            intent = null
            while (intent == null && System.currentTimeMillis() < end) {
                // Advances the main looper's clock by 200 ms, running posted and delayed work such
                // as timers; the sleep gives background threads real time.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(50)
                intent = shadowOf(activity).nextStartedActivity
            }
            show(activity, screen++)
        }
        TestHost.server.stop()
    }

    private fun show(activity: Activity, n: Int) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} (screen $n)")
        texts(root).forEach { println("  $it") }
        // A view not yet laid out has zero size, and createBitmap would throw for it.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen-$n.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (picture: ${file.path})")
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.let { "[$it]" }) // an empty field by its hint
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
