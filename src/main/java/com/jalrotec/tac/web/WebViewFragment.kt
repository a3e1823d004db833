/*
 * Shows one menu entry's web page in a WebView and keeps the hosting activity's back/forward
 * buttons, progress indicator and view-pager swiping in step with it. onCreate derives the
 * starting URL from the menu value, adding a scheme and routing PDFs through a document viewer.
 * onCreateView then lets the plugin parameters replace that URL and the CSS, configures the
 * WebView once and starts the load. The WebViewClient decides which links stay inside the view,
 * injects CSS as resources load and strips the viewer toolbar from PDFs, while action-sheet
 * choices open mStrAddress in a maps or ride app.
 */
package com.jalrotec.tac.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.baoyz.actionsheet.ActionSheet
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.plugin.TACPluginFragment

open class WebViewFragment : TACPluginFragment, ActionSheet.ActionSheetListener {
    protected var currentMenu: Menu? = null
    private var mWebView: WebView? = null
    /**
     * URL loaded by onCreateView; its host is also what shouldOverrideUrlLoading compares links
     * against to keep them in the WebView.
     */
    private var mLoadingUrl: String? = null
    private var mStrAddress: String? = null
    private var css: String? = null
    private val googleDocs = "https://docs.google.com/viewer?url="
    /**
     * Makes sure the WebView is handed to the activity only on the first finished page.
     */
    private var isWebView = false

    constructor() : super() {}

    constructor(currentMenu: Menu) {
        this.currentMenu = currentMenu
    }

    override fun onAppStateCall() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only non-null after recreation, when the menu comes from the bundle because the system
        // rebuilds the fragment through the no-argument constructor.
        if (savedInstanceState != null) {
            currentMenu = savedInstanceState.getParcelable("currentMenu")
            isFromTabMenu = savedInstanceState.getBoolean("isFromTabMenu")
        }
        if (currentMenu != null) {
            mLoadingUrl = currentMenu!!.value
            if (mLoadingUrl != null) {
                if (!mLoadingUrl!!.startsWith("http")) {
                    mLoadingUrl = (if (URLUtil.isHttpUrl(mLoadingUrl)) "http://" else "https://") + mLoadingUrl
                }
                // PDF links are shown through the document viewer by putting its prefix in front
                // of the full URL, encoded so the URL's own query stays in the one parameter.
                if (mLoadingUrl!!.contains(".pdf")) {
                    mLoadingUrl = googleDocs + Uri.encode(mLoadingUrl)
                }
                Log.d(TAG, "onViewCreated: $mLoadingUrl")

            }
            css = currentMenu!!.css
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
        outState.putBoolean("isFromTabMenu", isFromTabMenu)
        if (mWebView != null) {
            mWebView!!.saveState(outState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView: $savedInstanceState")
        // The inflated view is kept in rootView, so a repeated request returns the same WebView
        // with its settings and loaded page instead of reloading.
        if (rootView != null) {
            return rootView
        }
        rootView = inflater.inflate(if (isFromTabMenu) R.layout.fragment_tab_web_view else R.layout.fragment_web_view, container, false)
        Log.d(TAG, "onCreateView: webView is null")
        mWebView = rootView?.findViewById(R.id.webView)
        // Runs after the WebView is found but before loading, so a "web_url" parameter overrides
        // the menu URL; that value is used as given, without the scheme or PDF handling from
        // onCreate.
        getTacParams()
        val settings = if (mWebView != null) mWebView!!.settings else null
        if (settings != null) {
            settings.javaScriptEnabled = true
        }
        if (settings != null) {
            settings.pluginState = WebSettings.PluginState.ON
        }
        if (settings != null) {
            settings.domStorageEnabled = true
        }
        if (settings != null) {
            settings.databaseEnabled = true
        }
        if (settings != null) {
            settings.loadWithOverviewMode = true
        }

        if (settings != null) {
            settings.useWideViewPort = true
        }
        if (mWebView != null) {
            mWebView!!.webChromeClient = WebChromeClient()
        }
        if (mWebView != null) {
            mWebView!!.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Log.d(TAG, "shouldOverrideUrlLoading: $url")
                    if (url.endsWith(".pdf")) {
                        view.loadUrl(googleDocs + Uri.encode(url))
                        return true
                    }

                    if (Uri.parse(mLoadingUrl).host == Uri.parse(url).host) {
                        return false
                    } else if (url.contains("http://") || url.contains("https://")) {
                        return false
                    }
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // The intent starts only if some installed app resolves it; otherwise the link
                    // does nothing, since the load is cancelled either way.
                    if (parentActivity?.packageManager != null && intent.resolveActivity(if (parentActivity != null) parentActivity!!.packageManager else null!!) != null) {
                        startActivity(intent)
                    }
                    return true
                }

                // Called for every resource of a page, so CSS is injected many times per page;
                // resources whose URL contains .pdf are skipped.
                override fun onLoadResource(view: WebView, url: String) {
                    super.onLoadResource(view, url)
                    if (!url.contains(".pdf")) {
                        injectCSS(view)
                    }
                }

                // Refreshes the activity's back and forward buttons from the WebView history and
                // hides the progress shown when loading started.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    if (parentActivity != null) {
                        parentActivity!!.setStatusWebViewButton(true, if (mWebView != null) mWebView!!.canGoBack() else false, if (mWebView != null) mWebView!!.canGoForward() else false)
                    }
                    if (parentActivity != null) {
                        parentActivity!!.showProgress(false)
                    }
                    // The viewer URL still ends in .pdf because Uri.encode leaves dots intact:
                    // "…viewer?url=https%3A%2F%2Fh%2Fa.pdf" matches, so the toolbar-removal script
                    // runs for it.
                    if (url.endsWith(".pdf")) {
                        val initPdf: String = javaScriptPDF.replace("\n", "");
                        // evaluateJavascript needs API 19; older versions run the same script as a
                        // javascript: URL.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            view.evaluateJavascript(initPdf, null)
                        } else {
                            view.loadUrl(initPdf)
                        }
                    }

                    if (!isWebView) {
                        if (parentActivity != null) {
                            parentActivity!!.setWebView(mWebView)
                        }
                        isWebView = true
                    }
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    Log.e(TAG, "onReceivedError: errorCode:- $errorCode description:- $description FailingUrl:- $failingUrl")
                    Toast.makeText(parentActivity, R.string.error, Toast.LENGTH_SHORT).show()
                }
            })
        }
        if (mLoadingUrl != null) {
            Log.d(TAG, "onCreateView: $mLoadingUrl")
        }
        // Set before any page exists, then progress shows until onPageFinished hides it.
        if (parentActivity != null) {
            parentActivity!!.setStatusWebViewButton(true, if (mWebView != null) mWebView!!.canGoBack() else false, if (mWebView != null) mWebView!!.canGoForward() else false)
        }
        if (parentActivity != null) {
            parentActivity!!.showProgress(true)
        }
        if (mLoadingUrl != null) {
            mWebView?.loadUrl(mLoadingUrl!!)
        }
        return rootView
    }

    override fun onDismiss(actionSheet: ActionSheet, isCancel: Boolean) {
        //Do nothing;
    }

    /**
     * Index follows the order of the action sheet's buttons: 0 Waze, 1 Apple Maps, 2 Google Maps,
     * 3 Uber; each puts mStrAddress into its URL through String.format as-is.
     */
    override fun onOtherButtonClick(actionSheet: ActionSheet, index: Int) {
        when (index) {
            0 -> openWazeApp()
            1 -> {
                val urlStrApple: String? = String.format("http://maps.apple.com/?address=%s", mStrAddress)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlStrApple)))
            }
            2 -> {
                val url: String? = String.format("https://www.google.com/maps/search/?api=1&query=%s", mStrAddress)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            3 -> openUberApp()
        }
    }

    /**
     * If no app can open the Waze link, the Waze store page is opened instead.
     */
    private fun openWazeApp() {
        try {
            val shareUrl: String? = String.format("https://waze.com/ul?q=%s", mStrAddress)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl)))
        } catch (exception: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze")))
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when Uber is not installed, leading to the store
     * app and then the web store page; with no package manager the check is skipped and the uber:
     * link starts directly.
     */
    private fun openUberApp() {
        val pm: PackageManager? = if (parentActivity != null) parentActivity!!.packageManager else null
        try {
            if (pm != null) {
                pm.getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES)
            }
            val uber = String.format("uber://?action=setPickup&pickup=%s", mStrAddress)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uber)
            startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ubercab")))
            } catch (e1: ActivityNotFoundException) {
                e1.printStackTrace()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.ubercab")))
            }

        }

    }

    /**
     * Called by CustomWebView with false on each touch-down and true on each overscroll; forwarded
     * only while an activity is attached.
     */
    fun setViewPager(viewPager: Boolean) {
        if (parentActivity != null) {
            parentActivity!!.setViewPagerStatus(viewPager)
        }
    }

    /**
     *
     * The method that get all TACParams for current fragment.
     */
    private fun getTacParams() {
        // navigation_type flags match as substrings: "show_nav_arrow,use_back_arrow_nav" shows the
        // nav arrow, keeps the back arrow and enables back-arrow navigation. Unknown keys are
        // ignored; with no parameters the defaults are nav arrow shown, back arrow kept,
        // back-arrow navigation off.
        if (tacParams != null) {
            for (entry in tacParams!!.entries) {
                val key = entry.key
                val value = entry.value
                when (key) {
                    "web_url" -> {
                        mLoadingUrl = value.toString()
                        Log.d(TAG, "onViewCreated: getTACParams: $mLoadingUrl")
                    }
                    "navigation_type" -> {
                        val parameter = value.toString()
                        if (parentActivity != null) parentActivity!!.setShowNavArrow(parameter.contains("show_nav_arrow"))
                        if (parentActivity != null) parentActivity!!.setHideBackArrow(parameter.contains("hide_back_arrow"))
                        if (parentActivity != null) parentActivity!!.setUseBackArrowNav(parameter.contains("use_back_arrow_nav"))
                    }
                    "css" -> css = value.toString()
                }
            }
        } else {
            if (parentActivity != null) parentActivity!!.setShowNavArrow(true)
            if (parentActivity != null) parentActivity!!.setHideBackArrow(false)
            if (parentActivity != null) parentActivity!!.setUseBackArrowNav(false)
        }
    }

    /**
     *
     * The method that used to inject both global and current fragment CSS to current WebView.
     */
    private fun injectCSS(webView: WebView) {
        try {
            // Global CSS comes first, so at equal specificity the menu's rules win; null parts
            // count as empty and nothing is injected if both are. Any exception, including a
            // missing AppCore instance or UI settings, is printed and swallowed.
            val fullCss = (AppCore.getInstance()!!.uiSettings!!.globalCSS ?: "") + (css ?: "")
            if (fullCss.isEmpty()) return

            // Escape the CSS so it stays inside the single-quoted JavaScript string
            val escapedCss = fullCss.replace("\\", "\\\\").replace("'", "\\'")
            // The final replace also strips line breaks from the CSS, keeping the whole script on
            // one line for the javascript: URL form.
            val javascriptInjectString = "javascript:(function() {var style = document.createElement('style');style.innerHTML= '$escapedCss';document.head.appendChild(style);})()".replace("\n", "")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(javascriptInjectString, null)
            } else {
                webView.loadUrl(javascriptInjectString)
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Clears the activity's reference to this WebView and disables its web buttons, undoing what
     * onPageFinished set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (parentActivity != null) {
            parentActivity!!.setWebView(null)
            parentActivity!!.setStatusWebViewButton(false, false, false)
        }
    }

    companion object {
        private val TAG = WebViewFragment::class.java.simpleName
        /**
         * Removes the element with role toolbar from the viewer page; run from onPageFinished for
         * PDF URLs.
         */
        private val javaScriptPDF = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()"

        fun newInstance(currentMenu: Menu): WebViewFragment {
            return WebViewFragment(currentMenu)
        }
    }
}
