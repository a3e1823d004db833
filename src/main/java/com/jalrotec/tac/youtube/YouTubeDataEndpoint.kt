package com.jalrotec.tac.youtube

import com.google.api.services.youtube.model.PlaylistItemSnippet
import com.google.api.services.youtube.model.ResourceId
import com.google.api.services.youtube.model.Thumbnail
import com.google.api.services.youtube.model.ThumbnailDetails
import com.jalrotec.tac.app.AppCore
import io.reactivex.Single
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Reads playlists and video titles from the YouTube Data API (v3) with the app's API key. Each
 * call returns a Single that does its request when subscribed; an HTTP error fails it with the
 * response body as the message (e.g. containing "quotaExceeded").
 */
object YouTubeDataEndpoint {
    /** Address of the Data API; may be pointed at another server. */
    var baseUrl = "https://www.googleapis.com/youtube/v3/"

    /** Every snippet of the playlist, in playlist order (all pages). */
    fun getVideoList(playlistId: String): Single<List<PlaylistItemSnippet>> = single {
        val snippets = ArrayList<PlaylistItemSnippet>()
        var pageToken: String? = null
        do {
            val params = mutableMapOf("part" to "snippet", "maxResults" to "50", "playlistId" to playlistId)
            pageToken?.let { params["pageToken"] = it }
            val response = get("playlistItems", params)
            val items = response.optJSONArray("items")
            for (i in 0 until (items?.length() ?: 0)) {
                items!!.getJSONObject(i).optJSONObject("snippet")?.let { snippets.add(toPlaylistItemSnippet(it)) }
            }
            pageToken = response.optString("nextPageToken").takeIf { it.isNotEmpty() }
        } while (pageToken != null)
        snippets
    }

    /** The title of the video; fails when no video has that id. */
    fun getVideoTitleFromYouTubeDataAPIs(videoId: String): Single<String> = single {
        val items = get("videos", mapOf("part" to "snippet", "id" to videoId)).optJSONArray("items")
        if (items == null || items.length() == 0) throw IOException("No video with id $videoId")
        items.getJSONObject(0).getJSONObject("snippet").getString("title")
    }

    /** As Single.fromCallable, but an error after the screen has disposed is dropped instead of going to RxJavaPlugins.onError (a crash). */
    private fun <T : Any> single(call: () -> T): Single<T> = Single.create { emitter ->
        val value = try { call() } catch (e: Exception) { emitter.tryOnError(e); return@create }
        emitter.onSuccess(value)
    }

    private fun toPlaylistItemSnippet(json: JSONObject): PlaylistItemSnippet {
        val snippet = PlaylistItemSnippet()
        snippet.title = json.optString("title")
        json.optJSONObject("resourceId")?.let {
            snippet.resourceId = ResourceId().setVideoId(it.optString("videoId"))
        }
        json.optJSONObject("thumbnails")?.let { thumbnails ->
            val details = ThumbnailDetails()
            thumbnails.optJSONObject("default")?.let { details.default = toThumbnail(it) }
            snippet.thumbnails = details
        }
        return snippet
    }

    private fun toThumbnail(json: JSONObject): Thumbnail =
        Thumbnail().setUrl(json.optString("url")).setWidth(json.optLong("width")).setHeight(json.optLong("height"))

    private fun get(resource: String, params: Map<String, String>): JSONObject {
        val query = (params + ("key" to AppCore.getInstance().uiSettings.youTubeAPIKey))
            .entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val connection = URL("$baseUrl$resource?$query").openConnection() as HttpURLConnection
        try {
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
            if (code >= 400) throw IOException("HTTP $code: $body")
            return JSONObject(body)
        } finally {
            connection.disconnect()
        }
    }
}
