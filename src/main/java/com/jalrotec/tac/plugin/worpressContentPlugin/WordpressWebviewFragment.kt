/*
 * Shows WordPress content for one menu entry inside a WebView. It either loads the URL passed in
 * its arguments or, when the HTML flag is set, fetches script and style links for the menu id and
 * content type and wraps them around that argument string as a generated page. The companion's
 * newInstance packs the arguments into a Bundle that onCreate reads back. onViewCreated then wires
 * the WebView clients and starts one of the two loading paths. The parent activity shows progress
 * until a page finishes or the request returns, and its WebView navigation buttons follow the
 * page's history.
 */
package com.jalrotec.tac.plugin.worpressContentPlugin

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.contentEditor.MyWebChromeClient
import com.jalrotec.tac.databinding.FragmentWordpressWebviewBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.reward.RequestQueueSingleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WordpressWebviewFragment : HomeFragment() {

    private lateinit var binding: FragmentWordpressWebviewBinding

    private var menuId = 0
    /**
     * Holds either a URL to load or, in HTML mode, markup placed into the generated page body.
     */
    private var mLoadingUrl: String? = null
    private var isDisplayHtml = false
    private var contentType = "posts"
    private var isWebView = false


    private var webChromeClient: MyWebChromeClient? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentWordpressWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reading the arguments in onCreate sets these values before onViewCreated chooses the
            // loading path; without arguments the field defaults stay, so menuId is 0 and
            // mLoadingUrl is null.
            mLoadingUrl = requireArguments().getString(ARG_WEB_URL, "")
            // isFromTabMenu lives in the companion, so the value read here is shared by every
            // instance of this fragment.
            isFromTabMenu = requireArguments().getBoolean(ARG_IS_FROM_TAB_MENU)
            isDisplayHtml = requireArguments().getBoolean(ARG_IS_DISPLAY_HTML)
            menuId = requireArguments().getInt(ARG_MENU_INDEX)
            // A null wordpressContentType from newInstance comes back as "posts", because
            // Bundle.getString returns the default for both a missing key and a null value.
            contentType = requireArguments().getString(ARG_CONTENT_TYPE, "posts")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress is switched off again in onPageFinished for the URL path and in the request
        // callbacks for the HTML path.
        parentActivity?.showProgress(true)
        setWebView()
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // After each load the activity's WebView buttons are enabled, with back and
                // forward matching this WebView's history; a null view reports both as false.
                parentActivity?.setStatusWebViewButton(true, view?.canGoBack() ?: false, view?.canGoForward() ?: false)
                parentActivity?.showProgress(false)
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        // LOAD_NO_CACHE makes each load go to the network instead of the WebView cache.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webChromeClient = MyWebChromeClient(context)
        binding.webView.webChromeClient = webChromeClient
        // HTML mode takes precedence even when a URL is set; in that mode mLoadingUrl is not
        // loaded but inserted as body markup by callContentDetailsAPI.
        if (isDisplayHtml) {
            callContentDetailsAPI()
        } else if (mLoadingUrl != null) {
            binding.webView.loadUrl(mLoadingUrl!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Turns the activity's WebView buttons off when the fragment is destroyed, undoing the
        // state set in onPageFinished.
        parentActivity?.setStatusWebViewButton(false, false, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentActivity?.setActivityResultListener(null)
    }

    override fun onAppStateCall() {}

    private fun setWebView() {
        if (!isWebView) {
            parentActivity?.webView = binding.webView
        } else {
            isWebView = true
        }
    }

    /**
     * Requests the details for contentType and menuId, builds a page from the returned links and
     * shows it in the WebView.
     */
    private fun callContentDetailsAPI() {
        val requestQueue = RequestQueueSingleton.getInstance(context).requestQueue
        // The two values fill the endpoint format's placeholders in order, contentType first and
        // then menuId.
        val url = String.format(
            APIEndpoints.APP_WORDPRESS_CONTENT_DETAILS_URL,
            contentType,
            menuId
        )
        Log.d("AppContentPhaseOne", url)
        val jsonObjectRequest = JsonObjectRequest(
                Request.Method.GET,
                url,
                JSONObject(),
                { response ->
                    try {

                        // Build an HTML page from the returned script and style links
                        val links: JSONObject
                        val scriptsArray: JSONArray
                        val stylesArray: JSONArray
                        val csslinks = StringBuilder()
                        val jsLinks = StringBuilder()
                        // Missing or non-object "links", "js" or "css" entries fall back to empty
                        // containers, so a response without them still yields a page shell holding
                        // only the body markup.
                        if (response.has("links")) {
                            links = response.optJSONObject("links") ?: JSONObject()
                        } else links = JSONObject()
                        if (links.has("js")) {
                            scriptsArray = links.optJSONArray("js") ?: JSONArray()
                        } else {
                            scriptsArray = JSONArray()
                        }
                        if (links.has("css")) {
                            stylesArray = links.optJSONArray("css") ?: JSONArray()
                        } else {
                            stylesArray = JSONArray()
                        }
                        val lengthOfScriptArray = scriptsArray.length()
                        if (lengthOfScriptArray > 0) {
                            for (i in 0 until lengthOfScriptArray) {
                                // Each array element becomes its own tag, e.g. links
                                // {"js":["a.js"],"css":["b.css"]} gives a head with one stylesheet
                                // link to b.css and a body ending in <script src='a.js'></script>.
                                jsLinks.append("<script src='").append(scriptsArray[i])
                                        .append("'></script>\n")
                            }
                        }
                        val styleArrayLength = stylesArray.length()
                        if (styleArrayLength > 0) {
                            for (i in 0 until styleArrayLength) {
                                csslinks.append("<link rel='stylesheet' type='text/css' href='")
                                        .append(stylesArray[i]).append("'>\n")
                            }
                        }
                        // Scripts follow mLoadingUrl inside the body, so the markup before them is
                        // parsed before they run, while stylesheets sit in the head.
                        val htmlContent = "<!DOCTYPE html>\n" +
                                "<html>\n" +
                                "<head>" + csslinks.toString() + "</head>" +
                                "<body>" + mLoadingUrl + jsLinks.toString() + "</body>" +
                                "</html>"
                        Log.d("WordpressWebview", " htmlContent $htmlContent")
                        // Loading this generated page also ends in onPageFinished, which updates
                        // the navigation buttons.
                        binding.webView.loadDataWithBaseURL(null, htmlContent, "text/html",  "utf-8", null)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Placed after the try block, so progress is hidden even when parsing throws a
                    // JSONException.
                    parentActivity?.showProgress(false)
                }
        ) { error: VolleyError ->
            Log.e("PluginPhaseOne", error.toString(), error)
            parentActivity?.showProgress(false)
        }
        /* Add your Requests to the RequestQueue to execute */if (requestQueue != null) {
            requestQueue.add(jsonObjectRequest)
        }
    }

    companion object {

        private const val ARG_WEB_URL = "web_url"
        private const val ARG_WEB_TITLE = "web_title"
        private const val ARG_MENU_INDEX = "menu_index"
        private const val ARG_CONTENT_TYPE = "contentType"
        private const val ARG_IS_FROM_TAB_MENU = "isFromTabMenu"
        private const val ARG_IS_DISPLAY_HTML = "isDisplayTypeHtml"
        private var isFromTabMenu = false

        /**
         * Puts the settings in the arguments Bundle, which the system restores when it recreates
         * the fragment, unlike constructor parameters.
         */
        fun newInstance(
                siteUrl: String,
                menuId: Int,
                strTitle: String,
                isFromTabMenu: Boolean,
                isDisplayHtml: Boolean,
                wordpressContentType: String?
        ): WordpressWebviewFragment {
            val fragment = WordpressWebviewFragment()
            val args = Bundle()
            args.putString(ARG_WEB_URL, siteUrl)
            args.putString(ARG_WEB_TITLE, strTitle)
            args.putInt(ARG_MENU_INDEX, menuId)
            args.putString(ARG_CONTENT_TYPE, wordpressContentType)
            args.putBoolean(ARG_IS_FROM_TAB_MENU, isFromTabMenu)
            args.putBoolean(ARG_IS_DISPLAY_HTML, isDisplayHtml)
            fragment.arguments = args
            return fragment
        }
    }
}
