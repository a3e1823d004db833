package com.jalrotec.tac

import android.os.Looper
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * The local server every test talks to, started once on the port of the tac.server setting (the pom
 * sets it), and a wait that runs the main looper.
 */
object TestHost {
    val server: LocalServer by lazy {
        LocalServer.start(java.net.URI(System.getProperty("tac.server")).port)
    }

    /**
     * Call before launching: starts the server and installs the manifest's Picasso provider, as
     * Android does before the app runs (Robolectric leaves providers to the test).
     */
    fun start() = server.also {
        if (System.getenv("TAC_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.jalrotec.tac.com.squareup.picasso")
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }
}
