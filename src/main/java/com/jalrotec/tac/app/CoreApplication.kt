/*
 * Sets up process-wide services at startup and exposes them through a static instance: emoji
 * fonts, preferences, analytics, three Retrofit API interfaces, two Room databases and two
 * repositories. The lateinit interfaces and repositories are assigned only in onCreate, so nothing
 * may read them before it has run. When push is enabled, a tapped OneSignal notification is routed
 * by its additional data. Chat and menu notifications go to the listener held by
 * NotificationHelper; with no listener, the app either finishes the current screen and retries a
 * second later, or restarts into TACMainActivity with the JSON. On request the class also builds
 * the chat socket, logs screen views to Firebase Analytics and looks up translated strings in the
 * local database.
 */
package com.jalrotec.tac.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.multidex.MultiDexApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.jalrotec.tac.R
import com.jalrotec.tac.apiRetrofit.APIInterface
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.NetworkConnectionInterceptor
import com.jalrotec.tac.apiRetrofit.RetrofitClient
import com.jalrotec.tac.apiRetrofit.RetrofitClientChat
import com.jalrotec.tac.apiRetrofit.RetrofitClientTMStore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.notification.NotificationHelper
import com.jalrotec.tac.plugin.TACAppManager
import com.jalrotec.tac.roomDb.AppDatabase
import com.jalrotec.tac.roomDb.DatabaseRepository
import com.jalrotec.tac.roomDb.TempDatabase
import com.jalrotec.tac.roomDb.entity.LanguageStrings
import com.jalrotec.tac.tacMain.TACMainActivity
import com.jalrotec.tac.utils.BuildVariant
import com.jalrotec.tac.utils.GetKeyHash
import com.jalrotec.tac.utils.PreferenceManager
import io.socket.client.IO
import io.socket.client.Socket

class CoreApplication : MultiDexApplication() {
    /**
     * The notification handler reads this to choose between finishing the foreground screen and
     * launching TACMainActivity.
     */
    var currentActivity: Activity? = null
    /**
     * Stays null until initializeSocket succeeds, and keeps its previous value if that call
     * throws.
     */
    var socket: Socket? = null
    var appDatabase: AppDatabase? = null
    var tempDatabase: TempDatabase? = null


    /**
     * Assigned in onCreate; reading any of these lateinit members earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiInterface: APIInterface
    lateinit var chatApiInterface: APIInterface
    lateinit var apiInterfaceTMStore: APIInterface
    lateinit var apiRepository: APIRepository
    lateinit var databaseRepository: DatabaseRepository
    var anyChatScreenOpen = false
    /**
     * Set to true when a chat notification is opened; nothing in this class resets it.
     */
    var chatNotificationReceived = false

    companion object {
        val TAG: String = CoreApplication::class.java.simpleName
        /**
         * Holds null until onCreate runs, so callers of getInstance must handle null.
         */
        @JvmField var instance: CoreApplication? = null
        @JvmStatic
        fun getInstance(): CoreApplication? = instance
        @JvmStatic
        fun setInstance(instance: CoreApplication?) {
            this.instance = instance
        }

    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreate() {
        // Set before super.onCreate so that code run during the rest of startup can already reach
        // the instance.
        instance = this
        super.onCreate()
        BuildVariant.setBuildVariant("Live")
        // The setting tac.demo=true (a system property) starts the demo variant: the code-entry screen that previews and launches any app by its code.
        AppCore.isDemoMode = System.getProperty("tac.demo") == "true"

        // Requests the downloadable emoji font from the Google Play services font provider; the
        // certificate array is used to verify that provider.
        val request = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )

        // setReplaceAll(true) draws every emoji with the downloaded font, not just the ones the
        // system font lacks; the callbacks only log, so on failure the system emoji stay in use.
        val config: EmojiCompat.Config = FontRequestEmojiCompatConfig(applicationContext, request)
            .setReplaceAll(true)
            .registerInitCallback(object : EmojiCompat.InitCallback() {
                override fun onInitialized() {
                    Log.i(TAG, "EmojiCompat initialized")
                }

                override fun onFailed(throwable: Throwable?) {
                    Log.e(TAG, "EmojiCompat initialization failed", throwable)
                }
            })

        EmojiCompat.init(config)
        PreferenceManager.init(applicationContext)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        AppCore.getInstance().init(applicationContext)

        // Each client gets its own NetworkConnectionInterceptor built on this application context.
        apiInterface = RetrofitClient.webservice(NetworkConnectionInterceptor(this))
        chatApiInterface = RetrofitClientChat.webservice(NetworkConnectionInterceptor(this))
        apiInterfaceTMStore = RetrofitClientTMStore.webservice(NetworkConnectionInterceptor(this))

        appDatabase = AppDatabase.getAppDatabase(this)
        tempDatabase = TempDatabase.getAppDatabase(this)

        apiRepository = APIRepository()
        databaseRepository = DatabaseRepository()

        Log.d("CoreApplication",
            "onCreate: "+AppCore.getInstance().appCodeParam
        )

        // OneSignal is skipped only when demo mode is on and TACAppManager reports OneSignal as
        // disabled; in every other case it is set up.
        if (!AppCore.isDemoMode() || TACAppManager.isOneSignalEnable()) {
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this)
            try {
                // If setting the app id throws, the error is only printed and the open handler
                // below is still registered.
                OneSignal.setAppId(AppCore.getInstance().oneSignalAppId)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Hands the opened notification to the registered listener, or restarts into TACMainActivity
            OneSignal.setNotificationOpenedHandler { result ->
                if (result != null) {
                    val data = result.notification.additionalData

                    Log.d("NotificationHelper", "notificationOpened: " + data)

                    if (data != null) {

                        // Only the exact value "chat" takes the chat branch; a missing key gives
                        // "" and falls through to the menu branch.
                        var notification_type = data.optString("notification_type", "") == "chat"

                        if (notification_type) {
                            this.chatNotificationReceived = true
                            // A registered listener receives the data's JSON string directly, and
                            // no screen is finished or started.
                            if (NotificationHelper.getNotificationOpened() != null) {
                                NotificationHelper.getNotificationOpened()
                                    ?.notificationOpened(data.toString())

                            } else if (applicationContext != null) {
                                if (this.currentActivity != null) {
                                    // When the current screen is already HomeActivity, nothing
                                    // further happens for this notification.
                                    if (this.currentActivity !is HomeActivity) {
                                        this.currentActivity?.finish()

                                        // After 1000 ms the listener is checked again; if none has
                                        // been registered by then, the data is not delivered.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            if (NotificationHelper.getNotificationOpened() != null) {
                                                NotificationHelper.getNotificationOpened()
                                                    ?.notificationOpened(data.toString())
                                            }
                                        }, 1000)
                                    }
                                } else {

                                    // With no tracked activity, TACMainActivity is started with
                                    // the notification JSON under the "jsonData" extra.
                                    val intent =
                                        Intent(this, TACMainActivity::class.java)
                                    intent.putExtra("jsonData", data.toString())
                                    // CLEAR_TASK together with NEW_TASK removes the existing task
                                    // and starts TACMainActivity as its new root; NEW_TASK is
                                    // required when starting from a non-Activity context.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                }
                            } else {
                                val intent = Intent(this, TACMainActivity::class.java)
                                intent.putExtra("jsonData", data.toString())
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                        } else {
                            // A non-chat notification is acted on only if it carries a non-empty
                            // selected_menu_id; otherwise it is ignored.
                            val selectedMenuId = data.optString("selected_menu_id", "")
                            if (selectedMenuId.isNotEmpty()) {
                                if (NotificationHelper.getNotificationOpened() != null) {
                                    NotificationHelper.getNotificationOpened()
                                        ?.notificationOpened(data.toString())

                                } else if (applicationContext != null) {

                                    if (this.currentActivity != null) {
                                        if (this.currentActivity !is HomeActivity) {
                                            this.currentActivity?.finish()

                                            val handler = Handler(Looper.getMainLooper())

                                            handler.postDelayed({
                                                Log.d(
                                                    "NotificationHelper",
                                                    "onCreate: " + NotificationHelper.getNotificationOpened()
                                                )
                                                if (NotificationHelper.getNotificationOpened() != null) {
                                                    NotificationHelper.getNotificationOpened()
                                                        ?.notificationOpened(data.toString())
                                                }
                                            }, 1000)

                                        }
                                    } else {

                                        val intent =
                                            Intent(this, TACMainActivity::class.java)
                                        intent.putExtra("jsonData", data.toString())
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        startActivity(intent)
                                    }
                                } else {
                                    val intent = Intent(this, TACMainActivity::class.java)
                                    intent.putExtra("jsonData", data.toString())
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }

        GetKeyHash.getKeyHash(this)

    }

    /**
     * Creates the socket but does not connect it; the caller must connect and register listeners.
     * Errors such as a bad URL are printed and sent to Crashlytics instead of being thrown.
     */
    fun initializeSocket(rewardToken:String,appID:String,rewardUserId:String) {
        try {
            val opts = IO.Options()
            // For example, token "abc", user id "7" and app id "12" give the query
            // token=abc&user_id=7&app_id=12, inserted as given without encoding.
            opts.query = "token=$rewardToken&user_id=$rewardUserId&app_id=$appID"
            socket = IO.socket(BuildVariant.BASE_URL_CHAT, opts)

            Log.d("chat", "initializeSocket: $socket")

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Needs onCreate to have run, because firebaseAnalytics is lateinit; the class name is always
     * taken from the activity, while screenName may be null.
     */
    fun trackScreenName(activity: Activity, screenName: String?) {

        Log.i("ScreenName", screenName.toString())
        Log.i("ScreenName", activity.javaClass.simpleName)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

    }

    /**
     * Returns the term itself when sections are unavailable, when no rows match, or when the
     * chosen translation is empty.
     */
    fun getTranslatedValue(term: String): String {
        var languageCode = AppCore.getInstance().languageCode
        var translatedValue = term
        val list: List<LanguageStrings>?
        if (AppCore.getInstance().isSectionAvailable) {
            list =
                getInstance()?.databaseRepository?.getTranslatedValue(term, languageCode)
        } else {
            list = null
        }
        if (list != null && list.isNotEmpty()) {
            // Rows are visited in list order and each matching row overwrites the result, so the
            // last match wins. For example, with appID "5" and rows [appId 5 "Hola", appId 0
            // "Hi"], the result is "Hi".
            for (objList in list) {
                // With a non-empty appID, a row matches if its appId equals appID or is 0; toInt
                // throws NumberFormatException if appID is not numeric. Without an appID, only
                // appId 0 rows match.
                if (AppCore.getInstance().appSettings.appID != null && AppCore.getInstance().appSettings.appID.length > 0
                ) {
                    if (objList.appId == AppCore.getInstance().appSettings.appID.toInt()) {
                        translatedValue = objList.translatedValue
                    } else if (objList.appId == 0) {
                        translatedValue = objList.translatedValue
                    }
                } else if (objList.appId == 0) {
                    translatedValue = objList.translatedValue
                }
            }
            // An empty stored translation falls back to the original term.
            if (translatedValue.isEmpty()) {
                translatedValue = term
            }
        }

        return translatedValue
    }

}
