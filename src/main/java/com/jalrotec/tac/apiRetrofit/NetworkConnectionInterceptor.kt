/*
 * Blocks outgoing HTTP calls when the device has no usable network, before anything is sent.
 * intercept calls isInternetAvailable on each request. If it returns true, the request continues
 * down the chain unchanged. Otherwise it throws a NoInternetException carrying the translated
 * network-error message, which callers see as a failed call.
 */
package com.jalrotec.tac.apiRetrofit

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.jalrotec.tac.R
import com.jalrotec.tac.app.CoreApplication

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(context: Context) : Interceptor {
    /**
     * Keeps the application context rather than the one passed in, so a long-lived HTTP client
     * does not hold on to an activity.
     */
    private val applicationContext: Context

    init {
        applicationContext = context.applicationContext
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (isInternetAvailable()) {

            return chain.proceed(chain.request())
        } else {
            val alreadyTranslatedString =
                CoreApplication.getInstance()
                    ?.getTranslatedValue(applicationContext.getString(R.string.network_error))
            throw NoInternetException(
                alreadyTranslatedString!!

            )
        }
    }

    /**
     * Returns false when there is no connectivity service. On API 23 and up, only a Wi-Fi or
     * cellular transport counts, so a network with other transports reads as offline. Older
     * versions use the active network's connected state.
     */
    private fun isInternetAvailable(): Boolean {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            return networkCapabilities != null && (networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        } else {
            if (connectivityManager.activeNetworkInfo == null)
                return false
            val activeNetwork = connectivityManager.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }
    }
}
