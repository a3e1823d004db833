/*
 * Creates the APIInterface for the TM store base URL. It has the same 15-second timeouts, Gson
 * converter and connectivity check as the other clients, but builds its own OkHttp client on each
 * call.
 */
package com.jalrotec.tac.apiRetrofit

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientTMStore {
    fun webservice(networkConnectionInterceptor: NetworkConnectionInterceptor): APIInterface {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val okHttpClient =
            okhttp3.OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS)
        // Interceptors run in the order they are added, so when offline the connectivity check
        // throws before the request is logged or sent.
        okHttpClient.addInterceptor(networkConnectionInterceptor)
        okHttpClient.addInterceptor(interceptor)

        val retrofit = Retrofit.Builder()
            .baseUrl(com.jalrotec.tac.utils.BuildVariant.BASE_URL_TM_STORE)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(okHttpClient.build())
            .build()
        return retrofit.create(APIInterface::class.java)
    }
}
