/*
 * Shows reward help content in one of two ways, chosen by isRewardLogin. For reward logins,
 * onCreate turns the page name into a lookup key. loadHtmlContent then fetches JSON through
 * DataSource and renders the HTML stored under that key in the "data" object. Otherwise urlFor is
 * loaded as a web address into the WebView. Both paths show the parent activity's progress
 * indicator and hide it when the result or an error arrives, or when the page finishes loading.
 */
package com.jalrotec.tac.reward

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.api.error.ErrorEntity
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.AsyncCallback
import com.jalrotec.tac.app.DataSource
import com.jalrotec.tac.databinding.FragmentRwHtmlBinding
import com.jalrotec.tac.home.HomeFragment

import java.util.Locale

class RwHtmlFragment() : HomeFragment() {
    private lateinit var binding: FragmentRwHtmlBinding
    /**
     * Holds the lookup key after onCreate for reward logins; otherwise it holds the address given
     * to the WebView.
     */
    private var urlFor: String? = null
    private var isRewardLogin: Boolean = false

    /**
     * Only this constructor sets the fields; the no-argument one leaves urlFor null and
     * isRewardLogin false.
     */
    constructor(url_for: String?, isRewardLogin: Boolean) : this() {
        urlFor = url_for
        this.isRewardLogin = isRewardLogin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For reward logins, urlFor is a page name turned into the lookup key of the help text
        if (urlFor != null && isRewardLogin) {
            // For example, "Earn Points" becomes "earn_points_page"; Locale.ENGLISH keeps the
            // lowercasing independent of the device language.
            urlFor = "${urlFor?.lowercase(Locale.ENGLISH)?.replace(" ", "_")}_page"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRwHtmlBinding.inflate(inflater, container, false)
        // Must follow inflation, since both loading paths use binding.
        loadHtmlContent()
        return binding.root
    }

    companion object {
        fun newInstance(url_for: String?, isRewardLogin: Boolean): RwHtmlFragment {
            return RwHtmlFragment(url_for, isRewardLogin)
        }
    }

    override fun onAppStateCall() {
    }

    private fun loadHtmlContent() {
        if (isRewardLogin) {
            // The format string is filled with the key first and the app ID second.
            val url: String =
                java.lang.String.format(
                    APIEndpoints.REWARD_HELP_API,
                    urlFor,
                    AppCore.getInstance().appSettings.appID
                )
            parentActivity?.showProgress(true)
            DataSource.getInstance().getData(object : AsyncCallback<String>() {
                override fun onResult(result: String) {
                    parentActivity?.showProgress(false)
                    try {
                        val jsonObject = org.json.JSONObject(result)
                        val jsonObject1 = jsonObject.optJSONObject("data")
                        // A response without "data" leaves the text empty; a missing key makes
                        // getString throw, which is caught below.
                        if (jsonObject1 != null) {
                            binding.tvHtmlText.setText(
                                Html.fromHtml(
                                    jsonObject1.getString(
                                        urlFor.toString()
                                    )
                                )
                            )
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                    }
                }

                // Both error overloads hide the indicator after the base handling.
                override fun onError(error: ErrorEntity, throwable: Throwable) {
                    super.onError(error, throwable)
                    parentActivity?.showProgress(false)
                }

                override fun onError(message: String, throwable: Throwable) {
                    super.onError(message, throwable)
                    parentActivity?.showProgress(false)
                }
            }, url)
        } else {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The indicator stays up until loading reaches 100 percent.
                    if (newProgress == 100) {
                        parentActivity?.showProgress(false)
                    }
                }
            }
            parentActivity?.showProgress(true)
            Log.d("Rewards", "loadHtmlContent: $urlFor")
            // Load the URL
            urlFor?.let { binding.webView.loadUrl(it) }
        }
    }
}
