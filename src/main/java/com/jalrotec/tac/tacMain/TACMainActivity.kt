/*
 * Loads a configured app from its app code and walks it from splash screen to HomeActivity. In
 * normal mode, onCreate calls init, and loadApp fetches the font list and the app settings; an
 * active app then goes through updateSplashUI, showSponsorSplash, loadMainPage (font downloads),
 * launchApp (language sync) and gotoMainActivity. In demo mode, a preview screen takes a typed
 * code, or offers a searchable app list, and loads it. A Firebase "last_updated" listener restarts
 * the activity with a "loadAgain" extra when that app's data changes. The steps share appCode,
 * appFontList (filled by the font callback, read by loadMainPage) and isFromAppList (set before a
 * load, consumed by updatePreviewPage).
 */
package com.jalrotec.tac.tacMain

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.onesignal.OneSignal
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.R
import com.jalrotec.tac.api.error.ErrorEntity
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.AsyncCallback
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.app.DataSource
import com.jalrotec.tac.constants.AppConstants
import com.jalrotec.tac.constants.ServerConstants
import com.jalrotec.tac.databinding.ActivityTacMainBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.login.viewModels.ApprovalStatusViewModel
import com.jalrotec.tac.model.AppItem
import com.jalrotec.tac.model.FontModel
import com.jalrotec.tac.parser.JsonParser
import com.jalrotec.tac.plugin.TACAppManager
import com.jalrotec.tac.plugin.sectionSwitcher.SectionSwitcherViewModel
import com.jalrotec.tac.plugin.sectionSwitcher.SyncLanguageViewModel
import com.jalrotec.tac.reward.RequestQueueSingleton
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.Constants
import com.jalrotec.tac.utils.DialogUtils
import com.jalrotec.tac.utils.FontDownloadCompleteCallback
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.SeparatorDecoration
import com.jalrotec.tac.utils.StringUtils

import java.io.File
import java.util.Locale
import java.util.Objects

import kotlin.math.min

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Also implements FontDownloadCompleteCallback, so the font download tasks started in loadMainPage
 * can hand control back through fontDownloadComplete.
 */
open class TACMainActivity : AppCompatActivity(), AppConstants, FontDownloadCompleteCallback {
    private lateinit var binding: ActivityTacMainBinding
    /**
     * When true, the next updatePreviewPage resets it and clicks the launch button itself, so a
     * chosen or reloaded app starts without user input.
     */
    private var isFromAppList = false
    /**
     * Code of the app being loaded; set in onCreate, by the text watcher, and by checkValidAppID,
     * and cleared to "" when the typed text is not a usable length.
     */
    private lateinit var appCode: String
    /**
     * Assigned only in getRewardSettings from the shared RequestQueueSingleton.
     */
    private var requestQueue: RequestQueue? = null
    /**
     * List backing the app-list adapter; the search filter clears and refills this same instance,
     * so the adapter sees the filtered items.
     */
    var appItemList: MutableList<AppItem> = ArrayList()

    /**
     * Fonts reported by the font-list request in loadApp; cleared at the start of each loadApp and
     * checked against files on disk in loadMainPage.
     */
    private val appFontList = ArrayList<FontModel>()
    /**
     * Replaced by the installed package's versionName in updateSplashUI before it is shown.
     */
    private var version = "1.0"
    private lateinit var approvalStatusViewModel: ApprovalStatusViewModel
    private lateinit var sectionSwitcherViewModel: SectionSwitcherViewModel
    private lateinit var syncLanguageViewModel: SyncLanguageViewModel
    /**
     * Order matters: the layout is bound and setupUI attaches the text watcher before demo mode
     * writes into etAppId, so that write can itself start a load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two TAYLOR_MADE codes let the user rotate the screen; every other app code is locked
        // to portrait.
        requestedOrientation =
            if (AppCore.getInstance().appCodeParam.equals(Constants.TAYLOR_MADE_APP_CODE) || AppCore.getInstance().appCodeParam.equals(
                    Constants.TAYLOR_MADE_DUPLICATE_CODE
                )
            ) {
                ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tac_main)
        Log.e(TAG, "onCreate: ")
        // Once the tags are fetched, the "os" tag is deleted; any exception in the callback is
        // only printed.
        OneSignal.getTags(OneSignal.OSGetTagsHandler { tags ->
            try {
                OneSignal.deleteTag("os")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        // Default code from AppCore; demo mode overwrites it below with the last code saved in
        // preferences.
        appCode = AppCore.getInstance().appCodeParam
        setupUI()
        // Keeps the soft keyboard hidden on entry, even though the preview screen has a text
        // field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Scans the whole internal files directory and deletes only entries whose path contains
        // ".pdf"; see deleteRecursive.
        deleteRecursive(File(filesDir.absolutePath))

        // All three view models come from the same shared factory and are scoped to this activity,
        // so their LiveData observers in launchApp and getApprovalStatus follow its lifecycle.
        approvalStatusViewModel = ViewModelProvider(
            this,
            CommonUtils.getViewModelFactory()
        )[ApprovalStatusViewModel::class.java]
        syncLanguageViewModel = ViewModelProvider(
            this,
            CommonUtils.getViewModelFactory()
        )[SyncLanguageViewModel::class.java]
        sectionSwitcherViewModel = ViewModelProvider(
            this,
            CommonUtils.getViewModelFactory()
        )[SectionSwitcherViewModel::class.java]

        // Configures the global ImageLoader singleton before any screen can request images.
        initImageLoader(applicationContext)
        AppCore.getInstance().increaseLaunchCount()

        if (AppCore.isDemoMode()) {
            // VALID_APP_ID is written by updatePreviewPage and by loadApp after a successful load;
            // the default is an empty string.
            val appSettings = getSharedPreferences("tac.application.settings", MODE_PRIVATE)
            appCode = appSettings.getString("VALID_APP_ID", "").toString()
            // Removes every Firebase listener registered by earlier instances, so a restart does
            // not leave old listeners that could trigger further restarts.
            for ((databaseRef, listener) in AppCore.mListenerMap) {
                databaseRef.removeEventListener(listener)
                Log.d("Observing", "removing--$appCode")
            }
            // Resetting to 0 makes the next addFirebaseValueListener register afresh, and its
            // first (initial-value) callback is treated as no change.
            AppCore.RELOAD_COUNT = 0
            // "loadAgain" is set only by the Firebase listener's restart; the saved code is
            // reloaded at once and, through isFromAppList, launched without the preview.
            if (intent.getBooleanExtra("loadAgain", false)) {
                isFromAppList = true
                init(appCode)
            } else {
                // A fresh demo session: login token, user id, approval and cancel state are
                // cleared before a new code is entered.
                AppCore.getInstance().token = null
                AppCore.getInstance().userId = null
                AppCore.getInstance().setCancelButtonClicked(false)
                AppCore.getInstance().isApprovalShownOnce = false
                AppCore.getInstance().isLogin = false
                // If the list code was the last entry, the field is pre-filled with it instead of
                // the saved app id.
                if (appSettings.getBoolean("IS_APP_LIST_CODE", false)) {
                    appCode = ServerConstants.APP_LIST_CODE
                }
                // setText runs the watcher from setupUI; a 7-character saved id therefore starts
                // checkValidAppID straight away, while the preview stays visible.
                binding.etAppId.setText(appCode)
                binding.etAppId.setSelection(appCode.length)
                binding.previewLayout.visibility = View.VISIBLE
                binding.previewLayout.requestFocus()
            }
        } else {
            // For the two TAYLOR_MADE codes the spinning progress image is swapped for the loading
            // drawable.
            if (AppCore.getInstance().appCodeParam.equals(Constants.TAYLOR_MADE_APP_CODE) || AppCore.getInstance()
                    .appCodeParam.equals(Constants.TAYLOR_MADE_DUPLICATE_CODE)
            ) {
                binding.animateView.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.loading
                    )
                )
            }
            Log.w(TAG, "onCreate: $appCode")
            // Progress is shown before init so the spinner covers the wait for the settings
            // request.
            showProgress(true)
            init(appCode)
        }
    }

    /**
     * Re-reads the splash drawable after a configuration change, such as the rotation allowed by
     * SCREEN_ORIENTATION_USER, so the resource matching the new configuration is shown.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.splashLayout.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash))
    }

    /**
     * Runs only when the user is not yet approved (isApproved 0) and the app requires approval
     * (isApprovalRequired 1); the observer copies the server result back into AppCore.isApproved.
     */
    private fun getApprovalStatus() {
        if (AppCore.getInstance().isApproved == 0 && AppCore.getInstance().uiSettings.isApprovalRequired == 1) {

            approvalStatusViewModel.approvalStatus.observe(this) {
                AppCore.getInstance().isApproved = it.isUserApproved
            }
            // Without a token no request is sent, so the approval flag stays as it was.
            if (AppCore.getInstance().token != null) {
                val token = AppCore.getInstance().token
                approvalStatusViewModel.getApprovalStatus(token!!)
            }
        }
    }

    /**
     * Posts app id, the literal "android" and the messaging token as a JSON body; the success
     * response is ignored and a failure is only logged.
     */
    private fun sendFCMTokenToServer(strToken: String) {
        val requestQueue = RequestQueueSingleton.getInstance(applicationContext).requestQueue
        val jsonObject = JSONObject()
        try {
            jsonObject.put("app_id", AppCore.getInstance().appSettings.appID)
            jsonObject.put("platform", "android")
            jsonObject.put("device_token", strToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val request = JsonObjectRequest(
            Request.Method.POST, APIEndpoints.SAVE_FIREBASE_APP_TOKEN, jsonObject,
            { }
        ) { error: VolleyError ->
            Log.e(
                TAG,
                "sendFCMTokenToServer: " + error.message
            )
        }
        // The "FCM_TOKEN" tag lets this request be found or cancelled in the shared queue by tag.
        request.tag = "FCM_TOKEN"
        requestQueue.add(request)
    }

    /**
     * Stores screen size and density on AppCore for later layout code.
     */
    private fun defineDeviceParams() {
        val display = this.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        val displayMetrics = resources.displayMetrics
        // Despite the name, DisplayMetrics.density is the scale factor, for example 3.0 on a 480
        // dpi screen, not the dpi value.
        val densityDpi = displayMetrics.density
        // The shorter side is used as width whatever the orientation: 1080×2340 and 2340×1080 both
        // give 1080.
        val deviceWidth = min(width, height)
        val core = AppCore.getInstance()
        core.setDeviceWidth(deviceWidth)
        core.setDeviceHeight()
        core.deviceDensity = densityDpi
        core.setDisplayMetrics(displayMetrics)
    }

    private fun setupUI() {
        // In demo mode both splash images start hidden so the preview screen can be shown in their
        // place.
        if (AppCore.isDemoMode()) {
            binding.splashLayout.visibility = View.INVISIBLE
            binding.sponsorSplashLayout.visibility = View.INVISIBLE
        }
        binding.previewLayout.visibility = View.GONE
        // Launch stays disabled until updatePreviewPage confirms a loaded app.
        binding.btnLaunch.isEnabled = false
        binding.progressView.visibility = View.GONE
        binding.etAppId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The text length picks the action: 7 characters check an app id, 8 are compared with
            // the app-list code in demo mode, and any other length clears the preview.
            override fun afterTextChanged(s: Editable) {
                val data = s.toString()
                val dataLen = data.length
                if (dataLen == 7) {
                    // In demo mode, a 7-character text found inside APP_LIST_CODE is ignored, so
                    // typing the list code does not fire an app load before its last character.
                    if (AppCore.isDemoMode() && ServerConstants.APP_LIST_CODE.contains(data)) {
                        return
                    }
                    val appSettings = getSharedPreferences("tac.application.settings", MODE_PRIVATE)
                    // A normal id replaces any remembered list-code choice, so the next demo start
                    // pre-fills the saved app id instead.
                    appSettings.edit().putBoolean("IS_APP_LIST_CODE", false).apply()
                    // The keyboard is hidden before the load so the preview result is not covered.
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                    if (imm != null) {
                        this@TACMainActivity.currentFocus?.let {
                            imm.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                    }
                    // fromAppList false: the user must press launch on the preview after the load.
                    checkValidAppID(data, false)
                } else if (s.toString().length == 8) {
                    // Outside demo mode an 8-character entry leaves the screen unchanged.
                    if (AppCore.isDemoMode()) {
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                        if (imm != null) {
                            this@TACMainActivity.currentFocus?.let {
                                imm.hideSoftInputFromWindow(it.windowToken, 0)
                            }
                        }
                        // An exact match switches to the app list and remembers that choice;
                        // updatePreviewPage then blanks icon and name and enables launch.
                        if (data.compareTo(ServerConstants.APP_LIST_CODE) == 0) {
                            appCode = ServerConstants.APP_LIST_CODE
                            val appSettings =
                                getSharedPreferences("tac.application.settings", MODE_PRIVATE)
                            appSettings.edit().putBoolean("IS_APP_LIST_CODE", true).apply()
                            updatePreviewPage()
                        } else {
                            // Any other 8-character text resets the preview the same way as an
                            // invalid length.
                            appCode = ""
                            binding.ivAppIcon.visibility = View.INVISIBLE
                            binding.tvAppName.text = ""
                            binding.btnLaunch.isEnabled = false
                            binding.btnLaunch.setImageResource(R.drawable.preview_btn_launch_disable)
                        }
                    }
                } else {
                    appCode = ""
                    binding.ivAppIcon.visibility = View.INVISIBLE
                    binding.tvAppName.text = ""
                    binding.btnLaunch.isEnabled = false
                    binding.btnLaunch.setImageResource(R.drawable.preview_btn_launch_disable)
                }
            }
        })
        // The launch button hides the preview and shows progress, then opens the app list or the
        // splash flow.
        binding.btnLaunch.setOnClickListener {
            binding.previewLayout.visibility = View.GONE
            binding.progressView.visibility = View.VISIBLE
            if (appCode.equals(ServerConstants.APP_LIST_CODE, ignoreCase = true)) {
                loadAppList()
            } else {
                // The Firebase listener is registered only while RELOAD_COUNT is 0, so repeated
                // launches in one session do not add more listeners.
                if (AppCore.isDemoMode() && AppCore.RELOAD_COUNT == 0) {
                    addFirebaseValueListener(appCode)
                }
                updateSplashUI()
            }
        }
    }

    /**
     * Fetches the app list; each callback branch hides the progress view.
     */
    private fun loadAppList() {
        showProgress(true)
        val appListCallback: AsyncCallback<String?> = object : AsyncCallback<String?>() {
            override fun onResult(result: String?) {
                showProgress(false)
                binding.etAppId.clearFocus()
                try {
                    val responseObject = JSONObject(result!!)
                    // The parsed list replaces appItemList, and tempInfoList keeps a separate full
                    // copy that every search starts from.
                    appItemList = JsonParser.parseAppList(responseObject)!!
                    val tempInfoList: List<AppItem> = ArrayList(appItemList)
                    // An empty list leaves the recycler view and search box hidden.
                    if (appItemList.size > 0) {
                        binding.rvAppList.visibility = View.VISIBLE
                        binding.searchView.visibility = View.VISIBLE
                        binding.rvAppList.setHasFixedSize(true)
                        val lm: RecyclerView.LayoutManager = LinearLayoutManager(this@TACMainActivity)
                        binding.rvAppList.layoutManager = lm
                        val adapter = AppListAdapter(appItemList, this@TACMainActivity)
                        // A 5-unit separator converted by StringUtils.getDPsFromPixels is drawn in
                        // black between rows.
                        val sepWidth = StringUtils.getDPsFromPixels(this@TACMainActivity, 5)
                        val decoration = SeparatorDecoration(this@TACMainActivity, Color.BLACK, sepWidth)
                        binding.rvAppList.addItemDecoration(decoration)
                        binding.rvAppList.adapter = adapter
                        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                            override fun onQueryTextSubmit(query: String): Boolean {
                                return false
                            }

                            override fun onQueryTextChange(newText: String): Boolean {
                                // filter the full list by the typed text
                                val filteredList: MutableList<AppItem> = ArrayList()
                                for (layoutInfo in tempInfoList) {
                                    val layoutName = layoutInfo.app_name
                                    // Both sides are lowercased with Locale.ENGLISH for a
                                    // case-insensitive substring match; empty search text matches
                                    // every app, which restores the full list.
                                    val name = layoutName.lowercase(Locale.ENGLISH)
                                    val searchText = newText.lowercase(Locale.ENGLISH)
                                    if (name.contains(searchText)) {
                                        filteredList.add(layoutInfo)
                                    }
                                }
                                // populate the adapter with the filtered list
                                appItemList.clear()
                                // The adapter's own list object is refilled rather than replaced,
                                // so notifyDataSetChanged shows the filtered rows.
                                appItemList.addAll(filteredList)
                                adapter.notifyDataSetChanged()
                                return false
                            }
                        })
                    }
                } catch (e: JSONException) {
                    // A malformed response is only printed, and the progress view has already been
                    // hidden.
                    e.printStackTrace()
                }
            }

            override fun onError(error: ErrorEntity, t: Throwable?) {
                super.onError(error, t)
                Log.e(TAG, "onError: " + error.message, t)
                showProgress(false)
            }

            override fun onError(error: String, t: Throwable?) {
                super.onError(error, t)
                Log.e(TAG, "onError: $error", t)
                showProgress(false)
            }
        }
        DataSource.getInstance().getData(appListCallback, APIEndpoints.GET_APP_LIST_URL)
    }

    /**
     * A null appID keeps the current appCode; fromAppList true makes the following load end by
     * launching the app automatically.
     */
    fun checkValidAppID(appID: String?, fromAppList: Boolean) {
        appID?.let {
            appCode = it
        }
        isFromAppList = fromAppList
        init(appCode)
    }

    /**
     * Below Lollipop nothing is changed; from Lollipop the status bar is coloured, and from M its
     * icons switch to the dark style when the colour is light.
     */
    private fun updateStatusBar(myStatusBarColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = myStatusBarColor

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // if the bg is light to enable the light style on statusBar
                if (isLight(myStatusBarColor)) {
                    // The light-status-bar flag is only set here, never cleared, within this
                    // method.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }

    /**
     * calculateLuminance returns 0 to 1; white (1.0) counts as light and black (0.0) does not,
     * with the cut at 0.5.
     */
    private fun isLight(color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) >= 0.5
    }

    /**
     * Function to update the splash screen UI
     */
    private fun updateSplashUI() {
        // Hides the app list and search box that a list-code session may have shown.
        binding.rvAppList.visibility = View.GONE
        binding.searchView.visibility = View.GONE
        val settings = AppCore.getInstance().uiSettings
        updateStatusBar(settings.statusBar_color)
        binding.splashLayout.visibility = View.VISIBLE
        if (AppCore.isDemoMode()) {
            // In demo mode the splash image comes from the app's settings URL; a load failure is
            // only printed and the view keeps its current image.
            val splashUrl = settings.splash_Screen_url
            splashUrl?.let {
                Picasso.get().load(splashUrl.toUri()).into(binding.splashLayout, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        }
        try {
            // The installed versionName and AppConstants.APP_VERSION fill the app_version string,
            // coloured by the colour string read from the app's JSON.
            version = packageManager.getPackageInfo(
                packageName,
                0
            ).versionName!! //set local app version
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.text = String.format(
                getString(R.string.app_version),
                version,
                AppConstants.APP_VERSION
            )
            binding.tvVersion.setTextColor(
                com.jalrotec.tac.utils.ColorUtils.parseColor(AppCore.getInstance().versionColorFromJson)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // After SPLASH_DELAY_TIME milliseconds on the main thread the flow moves on to the sponsor
        // splash.
        Handler(Looper.getMainLooper()).postDelayed({ showSponsorSplash() }, AppConstants.SPLASH_DELAY_TIME)
    }

    /**
     * The sponsor splash is skipped when its time is 0, its URL is null or empty, or the URL ends
     * with "default.png"; otherwise it is shown for that many seconds, e.g. 4 gives a 4000 ms
     * delay before loadMainPage.
     */
    private fun showSponsorSplash() {
        val settings = AppCore.getInstance().uiSettings
        val sponsorSplashScreenTime = settings.sponsorSplash_screen_time
        val sponsorSplashScreenUrl = settings.sponsorSplash_screen_url
        if (sponsorSplashScreenTime == 0 || sponsorSplashScreenUrl == null || sponsorSplashScreenUrl.isEmpty() || sponsorSplashScreenUrl.endsWith(
                "default.png"
            )
        ) {
            loadMainPage()
        } else {
            binding.sponsorSplashLayout.visibility = View.VISIBLE
            Picasso.get().load(sponsorSplashScreenUrl.toUri()).into(binding.sponsorSplashLayout)
            Handler(Looper.getMainLooper()).postDelayed(
                { loadMainPage() },
                (sponsorSplashScreenTime * 1000).toLong()
            )
        }
    }

    /**
     * Only fonts whose file is not yet on disk are downloaded; if every font file exists, or the
     * list is empty, the app launches at once.
     */
    private fun loadMainPage() {
        // download the fonts that are not stored yet, otherwise launch directly
        val fontsDownloadedList = ArrayList<FontModel>()
        for (fontModel in appFontList) {
            if (!File(FontUtils.getFontPath(this, fontModel.value)).exists()) {
                fontsDownloadedList.add(fontModel)
            }
        }
        if (fontsDownloadedList.size > 0) {
            // Each download task receives the total count and a 1-based index, e.g. three missing
            // fonts start tasks (3, 1), (3, 2), (3, 3); the activity is passed as the completion
            // callback, which calls launchApp.
            for ((count, fontModel) in fontsDownloadedList.withIndex()) {
                FontUtils.DownloadFontFileFromURL(
                    this, fontsDownloadedList.size, count + 1,
                    this
                ).execute(
                    fontModel.url,
                    fontModel.value
                )
            }
        } else {
            launchApp()
        }
    }

    /**
     * All observers are registered before syncLanguageStrings starts the work, so no result
     * arrives unobserved.
     */
    private fun launchApp() {
        // Even when the language sync fails, the flow goes on to fetch the app's languages, or
        // goes home if there is no app id.
        syncLanguageViewModel.errorHandler.observe(this) {
            DialogUtils.showToast(
                this@TACMainActivity,
                CoreApplication.getInstance()?.getTranslatedValue(it).toString()
            )

            if (AppCore.getInstance().appSettings.appID != null) {
                AppCore.getInstance().appSettings.appID?.let { app_id ->
                    sectionSwitcherViewModel.getAppLanguages(
                        app_id
                    )
                }
            } else {
                Log.d(TAG, "loadMainPage: null app id")
                gotoMainActivity()
            }


        }
        // An unauthorized result is handled like an error: a translated toast, then the language
        // fetch or HomeActivity.
        syncLanguageViewModel.unauthorizedUserHandler.observe(this) {
            DialogUtils.showToast(
                this@TACMainActivity,
                CoreApplication.getInstance()?.getTranslatedValue(it).toString()
            )
            if (AppCore.getInstance().appSettings.appID != null) {
                AppCore.getInstance().appSettings.appID?.let { app_id ->
                    sectionSwitcherViewModel.getAppLanguages(
                        app_id
                    )
                }
            } else {
                Log.d(TAG, "loadMainPage: null app id")
                gotoMainActivity()
            }

        }
        // Only a true result continues the flow; false does nothing here.
        syncLanguageViewModel.responseObtained.observe(this) {
            if (it) {

                if (AppCore.getInstance().appSettings.appID != null) {
                    AppCore.getInstance().appSettings.appID?.let { app_id ->
                        sectionSwitcherViewModel.getAppLanguages(
                            app_id
                        )
                    }
                } else {
                    Log.d(TAG, "loadMainPage: null app id")
                    gotoMainActivity()
                }

            }
        }
        // Failing to fetch the language list is not fatal: a translated toast is shown and
        // HomeActivity opens anyway.
        sectionSwitcherViewModel.errorHandler.observe(this) {
            DialogUtils.showToast(
                this@TACMainActivity,
                CoreApplication.getInstance()?.getTranslatedValue(it).toString()
            )
            gotoMainActivity()
        }
        sectionSwitcherViewModel.unauthorizedUserHandler.observe(this) {
            DialogUtils.showToast(
                this@TACMainActivity,
                CoreApplication.getInstance()?.getTranslatedValue(it).toString()
            )
            gotoMainActivity()
        }
        // If the current language code is missing from a non-empty list, the app falls back to
        // "en" and clears the selected language id; an empty list leaves both unchanged.
        sectionSwitcherViewModel.languagesData.observe(this) {
            var isLanguageSupported = false
            if (it.isNotEmpty()) {
                for (language in it) {
                    // Case-insensitive and stops at the first match, e.g. code "FR" against ["en",
                    // "fr"] matches on the second entry.
                    isLanguageSupported =
                        language.languageCode.equals(
                            AppCore.getInstance().languageCode,
                            ignoreCase = true
                        )
                    if (isLanguageSupported) break
                }
                if (!isLanguageSupported) {
                    AppCore.getInstance().languageCode = "en"
                    AppCore.getInstance().selectedLanguageId = ""
                }
            }
            gotoMainActivity()
        }
        syncLanguageStrings()
    }


    /**
     * Forwards this activity's "jsonData" extra only when it is non-empty, then finishes so Back
     * does not return to the splash.
     */
    private fun gotoMainActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        val jsonData = this.intent.getStringExtra("jsonData")
        if (jsonData != null) {
            if (jsonData.isNotEmpty()) {
                intent.putExtra("jsonData", jsonData)
            }
        }
        startActivity(intent)
        finish()
    }

    /**
     * Without an app id the language sync is skipped and HomeActivity opens directly.
     */
    private fun syncLanguageStrings() {
        if (AppCore.getInstance().appSettings.appID != null) {
            syncLanguageViewModel.syncLanguage()
        } else {
            Log.d(TAG, "syncLanguageStrings: null App Id")
            gotoMainActivity()
        }
    }

    /**
     * Main function of the Application to determine the inflow
     * @param appCode the applicationID of the given App
     */
    private fun init(appCode: String) {
        // Device metrics are stored on AppCore before loadApp issues its requests, and
        // TACAppManager receives the same code afterwards.
        binding.splashLayout.visibility = View.VISIBLE
        defineDeviceParams()
        loadApp(appCode)
        TACAppManager.setAppCode(appCode)
    }

    /**
     * A null code registers nothing; otherwise the listener on last_updated/<appCode> is stored in
     * AppCore.mListenerMap so a later demo onCreate can remove it.
     */
    private fun addFirebaseValueListener(appCode: String?) {
        if (appCode != null) {
            val firebaseDatabase = FirebaseDatabase.getInstance()
            val databaseRef = firebaseDatabase.getReference("last_updated").child(appCode)
            val listener: ValueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    val value = dataSnapshot.getValue(String::class.java)
                    Log.d("FirebaseData", "Value is: $value reload count ${AppCore.RELOAD_COUNT}")
                    // With RELOAD_COUNT 0 the first (initial-value) callback only raises the count
                    // to 1; any later change finds it above 0 and restarts this activity in a new
                    // cleared task with "loadAgain".
                    if (AppCore.RELOAD_COUNT > 0) {
                        val i = Intent(applicationContext, TACMainActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        i.putExtra("loadAgain", true)
                        startActivity(i)
                        finish()
                    }
                    Log.d("FirebaseData", AppCore.RELOAD_COUNT.toString())
                    AppCore.RELOAD_COUNT++
                }

                // A cancelled read is only logged and the listener stays in the map.
                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    Log.w("FirebaseData", "Failed to read value.", error.toException())
                }
            }
            databaseRef.addValueEventListener(listener)
            Log.d("Observing", appCode)
            AppCore.mListenerMap[databaseRef] = listener
        }
    }

    /**
     * Shows icon and name from the loaded settings and enables launch; for the list code, icon and
     * name are blanked and no VALID_APP_ID is saved.
     */
    private fun updatePreviewPage() {
        if (AppCore.getInstance().appSettings.appIconUrl != null) {
            Picasso.get().load(AppCore.getInstance().appSettings.appIconUrl!!.toUri())
                .into(binding.ivAppIcon)
            binding.ivAppIcon.visibility = View.VISIBLE
        }
        binding.tvAppName.text = AppCore.getInstance().appSettings.appName
        binding.btnLaunch.isEnabled = true
        binding.btnLaunch.setImageResource(R.drawable.preview_btn_launch_normal)
        val appSettings = getSharedPreferences("tac.application.settings", MODE_PRIVATE)
        if (appCode.equals(ServerConstants.APP_LIST_CODE, ignoreCase = true)) {
            binding.ivAppIcon.visibility = View.INVISIBLE
            binding.tvAppName.text = ""
        } else {
            val editor = appSettings.edit()
            editor.putString("VALID_APP_ID", appCode).apply()
        }
        // Cleared before performClick, so the automatic launch happens only once per request.
        if (isFromAppList) {
            isFromAppList = false
            binding.btnLaunch.performClick()
        }
    }

    /**
     * Firebase is initialized before messaging is used; the token is fetched and sent to the
     * server only on success, because no failure listener is attached.
     */
    private fun checkSocialFunctions() {
        if (AppCore.getInstance().installFlag) {
            AppCore.getInstance().setInstallFlag()
        }
        FirebaseApp.initializeApp(applicationContext)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseMessaging.getInstance().token.addOnSuccessListener { strToken ->
            sendFCMTokenToServer(
                strToken
            )
        }
    }

    /**
     * Function to load the given AppCode
     * @param appCode The given applicationID code to be loaded
     */
    private fun loadApp(appCode: String) {
        // Fonts of a previously loaded code are cleared so loadMainPage checks only this app's
        // fonts.
        showProgress(true)
        appFontList.clear()
        // Both URLs come from AppCore.getSettingsUrl: false gives the settings URL handled by
        // callback, true the font-list URL handled by headerCallback.
        val url = defineUrlRequest(appCode, false)
        val headerUrl = defineUrlRequest(appCode, true)
        val callback: AsyncCallback<String?> = object : AsyncCallback<String?>() {
            override fun onResult(result: String?) {
                Log.d(TAG, "callback: $result")
                // Version settings are fetched only outside demo mode.
                if (!AppCore.isDemoMode()) {
                    getVersionSettings(appCode)
                }
                val token = AppCore.getInstance().token
                if (token != null && token.isNotEmpty()) {
                    AppCore.getInstance().isLogin = true
                }
                binding.etAppId.clearFocus()
                // JsonParser.updateInitStateWithData fills AppCore's settings from the response
                // and reports whether the app is active; an inactive app only hides progress and
                // stops.
                val isAppActive = JsonParser.updateInitStateWithData(result)
                getApprovalStatus()
                if (isAppActive) {
                    val appSettings = getSharedPreferences("tac.application.settings", MODE_PRIVATE)
                    val validAppId = appSettings.getString("VALID_APP_ID", "")
                    val editor = appSettings.edit()
                    // Switching to a different app clears the stored AppState and CopyAppState,
                    // e.g. saved "ABC1234" and new "XYZ9876" reset both; reloading the same code
                    // or the list code keeps them.
                    if (validAppId != appCode && appCode != ServerConstants.APP_LIST_CODE) {
                        editor.putString("CopyAppState", "")
                        editor.putString("AppState", "")
                    }
                    editor.putString("VALID_APP_ID", appCode)
                    editor.apply()
                    checkSocialFunctions()
                    getRewardSettings()
                    // Demo mode stops at the preview page for confirmation; normal mode goes
                    // straight to the splash.
                    if (AppCore.isDemoMode()) {
                        updatePreviewPage()
                    } else {
                        updateSplashUI()
                    }
                } else {
                    showProgress(false)
                }
            }

            override fun onError(error: ErrorEntity, t: Throwable?) {
                super.onError(error, t)
                showProgress(false)
                // The server error message is translated before showing it; the string variant
                // below shows the raw text.
                Toast.makeText(
                    this@TACMainActivity,
                    CoreApplication.getInstance()?.getTranslatedValue(error.message),
                    Toast.LENGTH_LONG
                ).show()
                Log.e(TAG, "onError: " + error.message, t)
            }

            override fun onError(error: String, t: Throwable?) {
                super.onError(error, t)
                showProgress(false)
                Toast.makeText(this@TACMainActivity, error, Toast.LENGTH_LONG).show()
                Log.e(TAG, "onError: $error", t)
            }
        }

        val headerCallback: AsyncCallback<String?> = object : AsyncCallback<String?>() {
            override fun onResult(result: String?) {
                super.onResult()
                Log.d(TAG, "fontCallback: $result")
                try {
                    // Expects an array of objects with "name", "value" and "url"; on a malformed
                    // entry the exception is printed and the fonts read before it are kept.
                    val jsonArray = JSONArray(result)
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val fontObject = jsonArray.getJSONObject(i)
                            val name = fontObject.getString("name")
                            val lang = fontObject.getString("value")
                            val url = fontObject.getString("url")
                            appFontList.add(FontModel(name, lang, url))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Font-list errors only reach the base handler, leaving appFontList empty so
            // loadMainPage downloads nothing.
            override fun onError(error: ErrorEntity, t: Throwable?) {
                super.onError(error, t)
            }

            override fun onError(error: String, t: Throwable?) {
                super.onError(error, t)
            }
        }
        // The font-list request is issued before the settings request.
        DataSource.getInstance().getData(headerCallback, headerUrl)
        DataSource.getInstance().getData(callback, url)
    }

    private fun getVersionSettings(appCode: String) {
        val url = AppCore.getVersionUrl(appCode)
        val callback: AsyncCallback<String?> = object : AsyncCallback<String?>() {
            override fun onResult(result: String?) {
                // Version data only updates AppCore through the parser; errors hide the progress
                // view.
                binding.etAppId.clearFocus()
                JsonParser.updateVersionStateWithData(result) //update app Version settings
            }

            override fun onError(error: ErrorEntity, t: Throwable?) {
                super.onError(error, t)
                Log.e(TAG, "onError: " + error.message, t)
                showProgress(false)
            }

            override fun onError(error: String, t: Throwable?) {
                super.onError(error, t)
                Log.e(TAG, "onError: $error", t)
                showProgress(false)
            }
        }
        DataSource.getInstance().getData(callback, url)
    }

    /**
     * Function to construct the required JSON Url String to use when making a request
     * to the Network Server
     */
    private fun defineUrlRequest(u: String, isFontUrl: Boolean): String {
        // Delegates to AppCore.getSettingsUrl with u as the app code.
        return AppCore.getInstance().getSettingsUrl(u, isFontUrl)
    }

    /**
     * get reward settings from server
     */
    private fun getRewardSettings() {
        // Uses the shared queue; the URL is REWARD_BASE_URL formatted with "settings" and the app
        // id, and the response's "settings" string is stored on appSettings.rewardSettingJson.
        requestQueue = RequestQueueSingleton.getInstance(this).requestQueue
        val appID = AppCore.getInstance().appSettings.appID
        val url = String.format(APIEndpoints.REWARD_BASE_URL, "settings", appID)
        val request = JsonObjectRequest(
            Request.Method.GET, url, null,
            { response ->
                Log.w(REQ_TAG, "Got Redeem History")
                try {
                    val rewardSettings = response.getString("settings")
                    AppCore.getInstance().appSettings?.rewardSettingJson = rewardSettings
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        ) { error -> error.printStackTrace() }
        // Tagged with REQ_TAG so these requests can be found in the queue by tag.
        request.tag = REQ_TAG
        if (requestQueue != null) {
            requestQueue!!.add(request)
        }
    }

    /**
     * Helper method to delete all pdf files under the directory provided
     * @param fileOrDirectory The directory whose files to be deleted
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        // Depth-first: children are handled before their parent; if listFiles returns null,
        // requireNonNull throws a NullPointerException.
        if (fileOrDirectory.isDirectory) for (child in Objects.requireNonNull(fileOrDirectory.listFiles())) {
            deleteRecursive(child)
        }
        // Any path containing ".pdf" anywhere is deleted, including a directory so named, which
        // File.delete removes only if it is already empty.
        if (fileOrDirectory.absolutePath.contains(".pdf")) {
            val wasDeleted = fileOrDirectory.delete()
            Log.w(TAG, "deleteRecursive: pdf deleted $wasDeleted")
        }
    }

    /**
     * Uses this activity's progress layout and spinner image.
     */
    private fun showProgress(isShow: Boolean) {
        showProgressView(this, binding.progressView, binding.animateView, isShow)
    }

    private fun showProgressView(
        ctx: Context,
        progressView: RelativeLayout?,
        splashView: ImageView?,
        isShow: Boolean
    ) {
        // Hidden first, so each call starts from a hidden view before the chosen state is applied.
        if (progressView != null) {
            progressView.visibility = View.GONE
        }
        val animation: Animation
        if (isShow) {
            animation = AnimationUtils.loadAnimation(ctx, R.anim.fadein)
            // A null progress view throws AssertionError in both branches; a null spinner image is
            // simply skipped.
            if (progressView == null) {
                throw AssertionError("Object cannot be null")
            }
            progressView.visibility = View.VISIBLE
            // Spins 0 to 350 degrees (315 + 35) about the image centre, linear, 1500 ms per turn,
            // repeating without end until cleared.
            val animation1 = RotateAnimation(
                0.0f, 315 + 35f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation1.interpolator = LinearInterpolator()
            animation1.repeatCount = Animation.INFINITE
            animation1.duration = 1500
            splashView?.startAnimation(animation1)
        } else {
            animation = AnimationUtils.loadAnimation(ctx, R.anim.fadeout)
            if (progressView == null) {
                throw AssertionError("Object cannot be null")
            }
            progressView.visibility = View.GONE
            // Clearing the animation stops the spinner when progress is hidden.
            splashView?.animation = null
        }
        progressView.animation = animation
    }

    /**
     * Called by the font download tasks started in loadMainPage; continues the launch flow.
     */
    override fun fontDownloadComplete() {
        launchApp()
    }

    companion object {
        private val TAG = TACMainActivity::class.java.simpleName
        private const val REQ_TAG = "RW_SETTING"
        /**
         * Configures the process-wide ImageLoader: thread priority NORM_PRIORITY - 2 (5 - 2 = 3),
         * one size per image in memory, MD5 disk file names, a 50 MiB (52,428,800-byte) disk
         * cache, newest tasks first (LIFO) and debug logging.
         */
        fun initImageLoader(context: Context?) {
            val config = ImageLoaderConfiguration.Builder(context)
            config.threadPriority(Thread.NORM_PRIORITY - 2)
            config.denyCacheImageMultipleSizesInMemory()
            config.diskCacheFileNameGenerator(Md5FileNameGenerator())
            config.diskCacheSize(50 * 1024 * 1024) // 50 MiB
            config.tasksProcessingOrder(QueueProcessingType.LIFO)
            config.writeDebugLogs()
            ImageLoader.getInstance().init(config.build())
        }
    }
}
