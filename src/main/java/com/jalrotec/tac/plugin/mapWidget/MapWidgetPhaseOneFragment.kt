/*
 * Shows an address on a map inside a WebView. After the view is created, it reads the address and
 * map type from tacParams, builds a maps URL from the encoded address and the map type, enables
 * JavaScript and loads the page. A WebViewClient shows the progress indicator of a HomeActivity
 * host while a page loads and hides it when loading ends. Any other host gets no indicator.
 */
package com.jalrotec.tac.plugin.mapWidget

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jalrotec.tac.databinding.FragmentMapWidgetPhaseOneBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.plugin.TACPluginFragment

class MapWidgetPhaseOneFragment: TACPluginFragment() {

    /**
     * Set in onCreateView; getTACParams runs from onViewCreated, which comes after it, so binding
     * is ready by then.
     */
    private lateinit var binding:FragmentMapWidgetPhaseOneBinding
    private var address: String? = null
    private var mapType: String? = null
    private var mapUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapWidgetPhaseOneBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //fetch the parameters from tac parameters
        getTACParams()

    }

    private fun getTACParams() {
        // A local copy keeps the null check and the loop on one snapshot of tacParams.
        val tacParams = tacParams
        if (tacParams != null) {
            //Iterate hashmap
            for ((key, value) in tacParams) {
                // Only the "address" and "mapType" keys are read, each through toString; all other
                // keys are ignored.
                if (key == "address") {
                    address = value.toString()
                } else if (key == "mapType") {
                    mapType = value.toString()
                }
            }
            // A missing or empty map type falls back to "m".
            if (mapType.isNullOrEmpty()) {
                mapType = "m"
            }
        }

        mapUrl = "https://maps.google.com/?q=${Uri.encode(address)}&t=$mapType"

        // JavaScript is turned on before loading so the map page's scripts can run.
        binding.webViewMapWidgetPhase.settings.javaScriptEnabled = true

        binding.webViewMapWidgetPhase.loadUrl(mapUrl.toString())


        binding.webViewMapWidgetPhase.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Only HomeActivity offers showProgress; any other host returns without showing
                // progress.
                when (val parentActivity = parentActivity) {
                    is HomeActivity -> parentActivity.showProgress(true)
                    else -> {
                        return
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Hides the progress indicator that onPageStarted showed.
                when (val parentActivity = parentActivity) {
                    is HomeActivity -> parentActivity.showProgress(false)
                    else -> {
                        return
                    }
                }
            }
        }
    }
}
