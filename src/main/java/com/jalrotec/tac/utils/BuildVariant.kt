package com.jalrotec.tac.utils

import com.jalrotec.tac.APIEndpoints

object BuildVariant {
    lateinit var BASE_URL_TM_STORE: String
    lateinit var BASE_URL: String
    var BASE_URL_CHAT = APIEndpoints.BASE_URL_CHAT_LIVE

    /**
     * Must be called before either URL is read, or lateinit access throws. Matching is exact and
     * case-sensitive.
     */
    fun setBuildVariant(buildType: String) {
        when (buildType) {
            Constants.STAGING -> {
                BASE_URL = "http://203.0.113.10"
                BASE_URL_TM_STORE = "https://store-staging.example/"
            }

            Constants.LIVE -> {
                BASE_URL = "https://platform-api.example"
                BASE_URL_TM_STORE = "https://www.store.example/"
            }

            else -> throw RuntimeException("Wrong build variant. Please enter either LIVE or STAGING as the build variant")
        }
        // The setting tac.server points the hosts (backend, store, chat, YouTube Data API) at another server, such as the local one in stubs/server.
        System.getProperty("tac.server")?.let {
            BASE_URL = it
            BASE_URL_TM_STORE = "$it/"
            BASE_URL_CHAT = "$it/"
            com.jalrotec.tac.youtube.YouTubeDataEndpoint.baseUrl = "$it/youtube/v3/"
        }
    }
}
