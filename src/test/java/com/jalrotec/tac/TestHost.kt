package com.jalrotec.tac

import android.os.Looper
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

    fun start() = server.also { if (System.getenv("TAC_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out }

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
