/*
 * Hosts a WebView that loads either a URL or raw HTML, injects global CSS after each page
 * finishes, and turns mailto: and tel: links into intents. Pages post form fields as a JSON array
 * through a JavaScript bridge; the fields are parsed into FormDataModel entries on the bridge
 * thread, then stored and acted on from the UI thread. When the hidden field tac_action equals
 * "email_composer", a mail intent is built from the recipient, subject and labelled fields,
 * optionally after Picasso downloads a screenshot that AsyncPreparingImageToShare attaches. The
 * fragment registers as the activity's result listener so file-chooser results reach
 * MyWebChromeClient, and unregisters in onDestroyView.
 */
package com.jalrotec.tac.contentEditor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.content.AsyncPreparingImageToShare
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import org.json.JSONArray
import java.util.Date

class ContentEditorFragment: HomeFragment, ActivityResultInterface {
    private var webChromeClient: MyWebChromeClient? = null
    /**
     * Picasso keeps targets only weakly, so this field holds the pending target alive until one of
     * its callbacks clears it.
     */
    private var imageTarget: Target? = null
    /**
     * Replaced as a whole on the UI thread for every message the page posts.
     */
    private val listFormData: MutableList<FormDataModel> = mutableListOf()
    constructor() : super()

    private var contentUrl: String? = null
    private var title: String? = null
    private var isDisplayHtml = false

    /**
     * These arguments are not kept across recreation by themselves; onSaveInstanceState stores
     * them and onCreate reads them back.
     */
    constructor(contentUrl: String?, title: String?, isDisplayHtml: Boolean) : super() {
        this.contentUrl = contentUrl
        this.title = title
        this.isDisplayHtml = isDisplayHtml
    }

    companion object {
        /*for email_composer */
        private const val EMAIL_COMPOSER = "email_composer"
        private const val TYPE = "type"
        private const val CONTACT_FORM_DATA = "contactFormData"
        private const val VALUE = "value"
        private const val NAME = "name"
        private const val LABEL ="label"

        const val GMAIL_PACKAGE_NAME = "com.google.android.gm"

        fun newInstance(contentUrl: String, title: String, isDisplayHtml: Boolean): ContentEditorFragment = ContentEditorFragment(contentUrl, title, isDisplayHtml)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before inflation so file-chooser results reach onActivityResultListener while
        // this view exists.
        parentActivity?.setActivityResultListener(this)

        return if (isFromTabMenu) inflater.inflate(R.layout.fragment_tab_content_editor, container, false)
        else inflater.inflate(R.layout.fragment_content_editor, container, false)
    }

    private var mLoadingUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            contentUrl = savedInstanceState.getString("contentUrl")
            title = savedInstanceState.getString("title")
            isFromTabMenu = savedInstanceState.getBoolean("isFromTabMenu")
            isDisplayHtml = savedInstanceState.getBoolean("isDisplayHtml")
        }
        // In HTML mode this holds the markup itself and is loaded unchanged.
        mLoadingUrl = contentUrl
        mLoadingUrl?.let {
            if (it.isNotEmpty() && !isDisplayHtml)
                mLoadingUrl = "$it${if (it.contains("?")) "&" else "?"}date=${Uri.encode(Date().toString())}"
            Log.d("ContentEditorFragment", " URL MilliSecond ${Date()}")

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("contentUrl", contentUrl)
        outState.putString("title", title)
        outState.putBoolean("isFromTabMenu", isFromTabMenu)
        outState.putBoolean("isDisplayHtml", isDisplayHtml)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress indicator stays up until onPageFinished hides it.
        parentActivity?.showProgress(true)

        setWebView()

        view.findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.let {
                    injectCSS(it)
                }
                // Back and forward buttons reflect the WebView's own history after each page.
                parentActivity?.setStatusWebViewButton(true, view?.canGoBack() ?: false, view?.canGoForward() ?: false)

                parentActivity?.showProgress(false)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return when {
                    // Returning true keeps the WebView from navigating; the empty image URL makes
                    // openEmailComposer send a text-only intent.
                    url != null && url.startsWith("mailto:") -> {
                        val mt = MailTo.parse(url)
                        openEmailComposer(mt.to, mt.subject, mt.body, mt.cc, "")
                        view?.reload()
                        true
                    }
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                    url != null && url.startsWith("tel:") -> {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        true
                    }
                    else -> false
                }
            }
        }

        view.findViewById<WebView>(R.id.webView).settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // The page reaches this object as contactFormData and calls contactFormData.postMessage
        // with a JSON string.
        view.findViewById<WebView>(R.id.webView).addJavascriptInterface(JavaScriptInterface(), CONTACT_FORM_DATA)

        webChromeClient = MyWebChromeClient(context)
        view.findViewById<WebView>(R.id.webView).webChromeClient = webChromeClient

        if (mLoadingUrl != null)
            if (isDisplayHtml)
                // The null base URL means relative links in the markup have no origin to resolve
                // against.
                view.findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, mLoadingUrl, "text/html", "utf-8", null)
            else
                view.findViewById<WebView>(R.id.webView).loadUrl(mLoadingUrl)
    }

    override fun onAppStateCall() {

    }

    private fun performAction(){
       // Fields of type "file" give the screenshot URL, fields of type "hidden" or "submit" are
       // routed by name, and every other field is appended to the body as a label and value line.
       // For example, a hidden tac_action of "email_composer" plus a text field labelled Name with
       // value Ann yields the body "Name : Ann\n". Later duplicates of a named field overwrite
       // earlier ones, while body lines accumulate; any other action value does nothing.
       if(listFormData.size>0){
           var receipient :String ?= null
           var title :String ?= null
           var action :String ?= null
           var screenShotUrl :String ?= null
           var details :String ?= ""

           for (model in listFormData){
               /*Used Image for Email composer*/
               if(model.type.equals("file"))
                   screenShotUrl = model.value

               else{
                   when(model.type){

                       "hidden", "submit" -> {
                           when(model.name){
                               "tac_receipients"->{
                                   receipient = model.value
                               }

                               "email_subject"->{
                                   title = model.value
                               }

                               "tac_action"->{
                                   action = model.value
                               }
                           }
                       }
                       /*Action Screen Field*/
                       else -> {
                           // Skips fields whose label or value is null or the literal "null" that
                           // org.json returns for JSON null; empty strings still produce a line.
                           if(checkEmptyString(model.label) && checkEmptyString(model.value)){
                               details += "${model.label} : ${model.value}\n"
                           }
                       }
                   }
               }
           }
           if(action == EMAIL_COMPOSER){
               openEmailComposer(receipient, title, details, "", screenShotUrl)

           }
       }
    }


    // Receives the form data from the web page
    private inner class JavaScriptInterface {
        @JavascriptInterface
        fun postMessage(data: String) {
            // data: is jsonData
            val parsed = mutableListOf<FormDataModel>()
            // Each element must hold name, value, label and type; a missing key makes getString
            // throw, so a bad message ends the call before the stored list changes.
            val jsonTest = JSONArray(data)

            val len = jsonTest.length()
            var i = 0
            if(len>0){
                // The do-while is guarded by the length check, so an empty array adds nothing and
                // leaves listFormData to be cleared.
                do {
                    val joData = jsonTest.getJSONObject(i)
                    val name = joData.getString(NAME)
                    val value = joData.getString(VALUE)
                    val label = joData.getString(LABEL)
                    val type = joData.getString(TYPE)

                    parsed.add(FormDataModel(name, value, label, type))

                }while (++i < len)
            }
            // The WebView calls this on its bridge thread; the action (Picasso, intents) runs on the UI thread.
            parentActivity?.runOnUiThread {
                listFormData.clear()
                listFormData.addAll(parsed)
                performAction()
            }
        }
    }



    private fun checkEmptyString(data: String ?): Boolean{
        // Returns false only for null or the text "null"; an empty string counts as present.
        return data != null && data != "null"
    }


    /**
     * With no image URL the intent is sent as plain text at once; otherwise the image is
     * downloaded first and the share continues asynchronously.
     */
    private fun openEmailComposer(address: String?, subject: String?, body: String?, cc: String?, imageUrl: String?) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.`package` = GMAIL_PACKAGE_NAME
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address ?: ""))
            intent.putExtra(Intent.EXTRA_TEXT, body ?: "")
            intent.putExtra(Intent.EXTRA_SUBJECT, subject ?: "")
            intent.putExtra(Intent.EXTRA_CC, arrayOf(cc ?: ""))
            try {
                context?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The indicator stays up until AsyncPreparingImageToShare finishes or the download
            // fails.
            parentActivity?.runOnUiThread { parentActivity?.showProgress(true) }
            context?.let { ctx ->
                val target = object : Target {
                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                        imageTarget = null
                        parentActivity?.showProgress(false)
                        // A failed download falls back to the text-only path by calling itself
                        // with a null image URL.
                        openEmailComposer(address, subject, body, cc, null)
                    }
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        imageTarget = null
                        parentActivity?.let { AsyncPreparingImageToShare(it, ctx, bitmap, address, body, subject, cc).execute() }
                    }
                }
                imageTarget = target
                Picasso.get().load(imageUrl).into(target)
            }
        }
    }

    /**
     * On Lollipop and later only request code 100 is handled, passing the parsed array of Uris;
     * older versions handle request code 1 with a single Uri, or null when cancelled, and show a
     * toast for any other code.
     */
    override fun onActivityResultListener(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (webChromeClient?.uploadMessage == null) return

                webChromeClient?.uploadMessage?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
                // Clearing the callback lets onPause reload again and lets the next chooser
                // request register a fresh one.
                webChromeClient?.uploadMessage = null
            }
        } else {
            if (requestCode == 1) {
                val result: Uri? = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
                webChromeClient?.mUploadMessage?.onReceiveValue(result)
            } else
                Toast.makeText(parentActivity, getTranslatedValue(getString(R.string.failed_to_upload_image)), Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistered so the activity stops forwarding results once this view is gone.
        parentActivity?.setActivityResultListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Navigation buttons are turned off when the fragment itself goes away, not only its view.
        parentActivity?.setStatusWebViewButton(false, false, false)
    }

    override fun onPause() {
        super.onPause()
        // A page waiting for the file chooser's answer keeps its form; it is not reloaded.
        if (webChromeClient?.uploadMessage == null) view?.findViewById<WebView>(R.id.webView)?.reload()
    }

    fun setWebView() {
        // Hands the WebView to the activity whenever it exists and the flag is unset; the flag is
        // set only when no WebView is found.
        if (view?.findViewById<WebView>(R.id.webView) != null && !isWebView) parentActivity?.setWebView(view?.findViewById<WebView>(R.id.webView))
        else isWebView = true
    }

    private var isWebView = false

    private fun injectCSS(mWebView: WebView) {
        try {
            val css = AppCore.getInstance().uiSettings.globalContentCSS // css is your style code as String, e.g. "some > selector{text-align:center}"
            // An empty stylesheet means nothing is injected.
            if (css.isEmpty()) return

            // Backslashes are escaped before quotes so each added escape is not doubled, for
            // example a{content:'x'} becomes a{content:\'x\'} inside the single-quoted literal.
            val script = "javascript:(function() {" +
                    "var style = document.createElement('style');" +
                    "style.innerHTML= '${css.replace("\\", "\\\\").replace("'", "\\'")}';" +
                    "document.head.appendChild(style);" +
                    "})()"

            // Newlines are stripped because the CSS sits inside one single-quoted JavaScript
            // string, which cannot span lines.
            val finalScript = script.replace("\n", "")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                // evaluateJavascript exists from KitKat; older versions run the script as a
                // javascript: URL.
                mWebView.evaluateJavascript(finalScript, null)
            else
                mWebView.loadUrl(finalScript)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
