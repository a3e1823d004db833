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
     * Call before launching: starts the server and installs the manifest's Picasso and Facebook providers, as
     * Android does before the app runs (Robolectric leaves providers to the test).
     */
    fun start() = server.also {
        if (System.getenv("TAC_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.jalrotec.tac.com.squareup.picasso")
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "com.jalrotec.tac.FacebookInitProvider")
        // TACDialog drops a message while its last dialog shows; one an earlier test left open outlives it
        com.jalrotec.tac.common.style.TACDialog::class.java.getDeclaredField("dialog").apply { isAccessible = true }.set(null, null)
        // the app's one Volley queue lives as long as the process; each test has a new application
        com.jalrotec.tac.reward.RequestQueueSingleton::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's folders for the process; each test's application has new ones
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }
}

/** Launches the app's launcher activity (with extras, if any) and returns the HomeActivity it opens. */
fun launchHome(extras: android.os.Bundle? = null) = launchHomeController(extras).get()

/** [launchHome]'s HomeActivity by its controller, for a test that rotates or recreates it. */
fun launchHomeController(extras: android.os.Bundle? = null): org.robolectric.android.controller.ActivityController<com.jalrotec.tac.home.HomeActivity> {
    val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    extras?.let { launch.putExtras(it) }
    val main = Robolectric.buildActivity(com.zalbevia.MainActivity::class.java, launch).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
    val home = startedHome(main)
    TestHost.waitFor { true }
    return home
}

/** A test of the demo variant: its application starts with the setting tac.demo=true ([Variant]). */
annotation class Demo

/**
 * The tac.demo setting of each test: true for a [Demo] test, cleared after it. It is set before the test's
 * @Before makes the application (robolectric.properties holds it back until first use), so CoreApplication
 * reads it as the start command's does.
 */
class Variant : org.junit.rules.TestRule {
    override fun apply(base: org.junit.runners.model.Statement, description: org.junit.runner.Description) =
        object : org.junit.runners.model.Statement() {
            override fun evaluate() {
                System.setProperty("tac.demo", "${description.getAnnotation(Demo::class.java) != null}")
                try { base.evaluate() } finally { System.clearProperty("tac.demo") }
            }
        }
}

/**
 * The demo variant: enters an app code (after [beforeCode]), waits for the app's name, presses Launch
 * and returns the MainActivity, whose next started activity is that app's home.
 */
fun launchDemo(code: String, name: String, beforeCode: () -> Unit = {}): com.zalbevia.MainActivity {
    val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    val main = Robolectric.buildActivity(com.zalbevia.MainActivity::class.java,
        context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
    beforeCode()
    main.findViewById<android.widget.EditText>(R.id.etAppId).setText(code)
    TestHost.waitFor { main.findViewById<android.widget.TextView>(R.id.tvAppName).text.toString() == name }
    main.findViewById<android.view.View>(R.id.btnLaunch).performClick()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
    return main
}

/** Builds the HomeActivity the activity started, once it has. */
fun startedHome(from: android.app.Activity): org.robolectric.android.controller.ActivityController<com.jalrotec.tac.home.HomeActivity> {
    TestHost.waitFor { shadowOf(from).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(com.jalrotec.tac.home.HomeActivity::class.java, shadowOf(from).nextStartedActivity).setup()
}

/** The screen HomeActivity shows. */
fun com.jalrotec.tac.home.HomeActivity.screen() = supportFragmentManager.findFragmentById(R.id.homeContainer)

/** Taps the link on `label` in a text view's spans. */
fun android.widget.TextView.tapLink(label: String) {
    val spanned = text as android.text.Spanned
    val start = spanned.toString().indexOf(label)
    spanned.getSpans(start, start + label.length, android.text.style.ClickableSpan::class.java).first().onClick(this)
}

/** From the onboarding on screen: "Log in", the member's e-mail and password, Sign in. */
fun com.jalrotec.tac.home.HomeActivity.logIn(email: String, password: String) {
    TestHost.waitFor { screen() is com.jalrotec.tac.login.OnBoardingFragment && screen()!!.view != null }
    screen()!!.requireView().findViewById<android.widget.TextView>(R.id.tvAlreadyMember).tapLink("Log in")
    TestHost.waitFor { screen() is com.jalrotec.tac.login.LoginFragment && screen()!!.view != null }
    val login = screen()!!.requireView()
    login.findViewById<android.widget.EditText>(R.id.etEmail).setText(email)
    login.findViewById<android.widget.EditText>(R.id.etPassword).setText(password)
    login.findViewById<android.view.View>(R.id.btnSignIn).performClick()
}
