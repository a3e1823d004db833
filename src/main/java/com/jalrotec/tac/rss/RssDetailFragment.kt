/*
 * Shows one feed item: its title and description in text views and its link in an embedded web
 * view. Creation goes through newInstance, which stores the three strings in the argument bundle.
 * onCreate reads them back into fields, and onCreateView inflates the layout and calls updatePage,
 * which sets up the web view's clients and loads the link. During each page load the client calls
 * injectCSS at start and finish to add a style sheet from app settings, and it turns the host
 * activity's progress indicator on and off.
 */
package com.jalrotec.tac.rss

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.FragmentRssDetailBinding
import com.jalrotec.tac.home.HomeFragment

class RssDetailFragment : HomeFragment() {



    private lateinit var binding: FragmentRssDetailBinding


    /**
     * These stay null when no arguments were set, and a null link means the web view loads
     * nothing.
     */
    private var title: String? = null
    private var description: String? = null
    private var permalink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            title = requireArguments().getString(ARG_TITLE)
            description = requireArguments().getString(ARG_DESCRIPTION)
            permalink = requireArguments().getString(ARG_URL)
        }
    }


    override fun onAppStateCall() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRssDetailBinding.inflate(inflater, container, false)


        // updatePage reads the binding, so it must run after inflation.
        updatePage()

        return binding.root
    }

    private fun updatePage() {
        binding.tvTitle.text = getTranslatedValue(title)
        binding.tvDescription.text = getTranslatedValue(description)


        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (Uri.parse(permalink).host == Uri.parse(url).host) {

                    false
                } else if (url.contains("http://")) {

                    false
                } else if (url.contains("https://")) {

                    false
                } else {
                    // Non-web schemes are handed to an external app, if one can handle them
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector leaves only action, data and the browsable
                    // category to pick the receiving activity.
                    intent.component = null
                    intent.selector = null
                    // The activity starts only if one resolves. Either way true is returned, so
                    // the web view never tries to load the scheme itself.
                    if (parentActivity?.packageManager != null && intent.resolveActivity(parentActivity!!.packageManager) != null) {
                        startActivity(intent)
                    }
                    true
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Any URL containing .pdf gets no style injection.
                if (!url.contains(".pdf")) {
                    // Injection runs here and again on finish, so one page can receive the style
                    // twice.
                    injectCSS()
                }
                parentActivity?.showProgress(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!url.contains(".pdf")) {
                    injectCSS()
                }
                parentActivity?.showProgress(false)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Every load error only shows a short translated toast.
                parentActivity?.let { Toast.makeText(it, getTranslatedValue(it.getString(R.string.error)), Toast.LENGTH_SHORT).show() }
            }
        }
        val webSetting = binding.webView.settings
        // JavaScript must be on for injectCSS's script to run.
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.databaseEnabled = true
        webSetting.pluginState = WebSettings.PluginState.ON
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Page alert() messages become toasts. confirm() completes the alert so the page's
            // script continues.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                Toast.makeText(parentActivity, message, Toast.LENGTH_SHORT).show()
                result.confirm()
                return true
            }
        }
        // The local copy lets the null check smart-cast the mutable field.
        val permalink = this.permalink
        if (permalink != null) binding.webView.loadUrl(permalink)
    }

    private fun injectCSS() {
        try {
            val js = AppCore.getInstance().uiSettings.globalCSS
            // An empty style setting means nothing is injected.
            if (js.isEmpty()) {
                return
            }
            // Backslashes are doubled before quotes are escaped, so the added escapes are not
            // doubled again. For example, CSS a'b becomes a\'b inside the single-quoted string.
            // Newlines are removed so the javascript: URL stays on one line.
            val jsEsc = ("javascript:(function() {"
                    + "var style = document.createElement('style');"
                    + "style.innerHTML= '" + js.replace("\\", "\\\\").replace("'", "\\'") + "';"
                    + "document.head.appendChild(style);"
                    + "})()").replace("\n", "")
            // KitKat and later run the script through evaluateJavascript, and older versions load
            // it as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                binding.webView.evaluateJavascript(jsEsc, null)
            } else {
                binding.webView.loadUrl(jsEsc)
            }
        } catch (e: Exception) {
            // Any failure is only printed, and the page keeps its styling without the injected
            // sheet.
            e.printStackTrace()
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_URL = "url"
        /**
         * Null values are stored as null and read back as null in onCreate.
         */
        fun newInstance(title: String?, description: String?, url: String?): RssDetailFragment {
            val args = Bundle()
            val fragment = RssDetailFragment()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_DESCRIPTION, description)
            args.putString(ARG_URL, url)
            fragment.arguments = args
            return fragment
        }
    }
}
