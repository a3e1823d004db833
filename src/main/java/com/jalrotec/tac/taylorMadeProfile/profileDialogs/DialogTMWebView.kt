/*
 * Shows a full-screen dialog that loads a given URL in a WebView and styles its frame from the
 * app's UI settings. The companion showDialog builds the fragment and shows it, and onViewCreated
 * then configures the WebView, starts the spinner and loads the URL. The WebViewClient injects the
 * global CSS on each non-PDF resource load and hides the spinner once the page finishes. onResume
 * reports screenName for tracking, and the Cancel text dismisses the dialog.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.databinding.DialogTmWebViewBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.Constants
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

/**
 * screenName is only used for screen tracking in onResume, and url is only read once, in
 * onViewCreated.
 */
class DialogTMWebView(private val screenName: String = "", private val url: String = "") : BaseDialogFragment<DialogTmWebViewBinding>() {

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_tm_web_view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading drawable replaces the spinner image only for these two app codes, and other
        // apps keep the image set in the layout.
        if (AppCore.getInstance().getAppCodeParam() == Constants.TAYLOR_MADE_APP_CODE || AppCore.getInstance().getAppCodeParam() == Constants.TAYLOR_MADE_DUPLICATE_CODE) {
            binding.animateView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.loading))
        }

        // The spinner is shown before the load starts and is hidden only by onPageFinished.
        showProgress(true)

        var webSettings = binding.webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDatabaseEnabled(true)

        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)

        binding.webView.setWebChromeClient(WebChromeClient())

        // onLoadResource runs for every resource of the page, so injectCSS runs many times and
        // each call appends another style element. Any resource URL containing ".pdf" is skipped.
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)

                if (!url.contains(".pdf"))
                    injectCSS(view)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                showProgress(false)
            }
        })

        // Loading happens after both clients are set, so the first page load already triggers the
        // CSS injection and the spinner hide.
        binding.webView.loadUrl(url)
        setUIFromUISettings()

        binding.tvCancel.setOnClickListener({ dismiss() })
    }

    //inject CSS method: read the global CSS from the UI settings
//Append stylesheet to document head
    private fun injectCSS(webView: WebView) {
        try {
            // An unset globalCSS becomes "", so the check below only has to test for emptiness.
            var globalCSS = AppCore.getInstance().getUiSettings().globalCSS ?: ""

            if (globalCSS.isEmpty()) return

            // Escape the CSS so it stays inside the single-quoted JS string
            val escapedCSS = globalCSS.replace("\\", "\\\\").replace("'", "\\'")

            val js = "javascript:(function() {" +
                    "var style = document.createElement('style');" +
                    "style.innerHTML= '" + escapedCSS + "';" +
                    "document.head.appendChild(style);" +
                    "})()"

            // A raw line break inside the single-quoted JS string would end the script with a
            // syntax error, so all newlines in the CSS are removed.
            var result = js.replace("\n", "")

            // evaluateJavascript is available from KitKat (API 19)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The null callback means the script's return value is discarded.
                webView.evaluateJavascript(result, null)
            } else {
                webView.loadUrl(result)
            }
        } catch (e: Exception) {
            // Any failure is printed and dropped, so a bad stylesheet never stops the page from
            // loading.
            e.printStackTrace()
        }

    }

    private fun setUIFromUISettings() {
        var uiSettings = AppCore.getInstance().getUiSettings()

        binding.constraintMain.setBackgroundColor(
                ColorUtils.parseColor(
                        uiSettings.initialLoginRegistration.backgroundColor
                )
        )

        // An empty logo URL hides the logo view instead of leaving empty space.
        if (uiSettings.initialLoginRegistration.logoImage.isNotEmpty()) {

            Picasso.get()
                    .load(uiSettings.initialLoginRegistration.logoImage)
                    .into(binding.ivLogo)
        } else binding.ivLogo.visibility = View.GONE

        // If the activity's settings have no "profile_value_font" entry, the fixed default is
        // used: size 16 with the given family and colour.
        var fontObject = ((mActivity as HomeActivity?)?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject?)
                ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")

        // The object must contain family, size and color, because org.json's getString and getInt
        // throw when a key is missing.
        var iosFontFamily = fontObject.getString("family")
        var fontSize = fontObject.getInt("size")
        var fontColor = fontObject.getString("color")
        binding.tvCancel.setText(getTranslatedValue(getString(R.string.cancel)))
        binding.tvCancel.setTextColor(ColorUtils.parseColor(fontColor))
        // The size is applied in sp, so a size of 16 gives 16sp text that scales with the user's
        // font setting.
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        FontUtils.setCustomFont(iosFontFamily, binding.tvCancel, binding.root.context)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the dialog reports the screen again.
        CoreApplication.getInstance()?.trackScreenName(mActivity, screenName)
    }

    /**
     * The WebViewClient callbacks call this to show or hide the spinner.
     */
    fun showProgress(isShow: Boolean) {
        showProgressView(mActivity, binding.progressView, binding.animateView, isShow)
    }

    private fun showProgressView(context: Context, progressView: RelativeLayout?, imageView: ImageView?, isShow: Boolean) {
        // All view changes are posted to the activity's UI thread, so callers do not need to be on
        // it.
        mActivity.runOnUiThread({
            try {
                // A show request while the spinner is already visible does nothing, so repeated
                // show calls do not restart the rotation.
                if (progressView != null && progressView.visibility == View.VISIBLE && isShow) {
                } else {
                    val animation: Animation
                    if (isShow) {
                        animation = AnimationUtils.loadAnimation(context, R.anim.fadein)
                        if (progressView != null) {
                            progressView.visibility = View.VISIBLE
                            // The rotation turns from 0 to 350 degrees around the image centre
                            // every 1500 ms, repeating forever at constant speed.
                            val rotate = RotateAnimation(0f, 350f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                            rotate.interpolator = LinearInterpolator()
                            rotate.repeatCount = Animation.INFINITE
                            rotate.duration = 1500
                            if (imageView != null) {
                                imageView.startAnimation(rotate)

                            }
                        } else {
                            // AssertionError is an Error, not an Exception, so the catch below
                            // does not handle it.
                            throw AssertionError("Object cannot be null")
                        }
                    } else {
                        animation = AnimationUtils.loadAnimation(context, R.anim.fadeout)

                        if (progressView != null) {
                            progressView.visibility = View.GONE
                            if (imageView != null) {
                                // Clearing the image's animation stops the endless rotation
                                // started on show.
                                imageView.animation = null
                            }
                        } else {
                            throw AssertionError("Object cannot be null")
                        }
                    }
                    animation.setAnimationListener(object : Animation.AnimationListener {

                        override fun onAnimationEnd(arg0: Animation) {

                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }

                        override fun onAnimationStart(animation: Animation) {

                        }
                    })
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })
    }

    companion object {
        private val TAG = DialogTMWebView::class.java.simpleName

        /**
         * The tag is the class's simple name, and the returned instance lets the caller keep a
         * reference to the shown dialog.
         */
        fun showDialog(screenName: String, url: String, fragmentManager: FragmentManager): DialogTMWebView {

            val dialogFragment = DialogTMWebView(screenName, url)
            dialogFragment.show(fragmentManager, TAG)

            return dialogFragment
        }
    }
}
