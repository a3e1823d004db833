/*
 * Runs a suspending Retrofit call and returns its body, or throws. A 401 becomes
 * UnauthorizedUserException, and other failures become ApiException carrying the server message or
 * a generic text. A successful non-empty list of TMStoreData also updates AppCore's shared paging
 * state, isMoreRecords and the next-page link, from the response's "link" header. Timeouts,
 * unknown hosts, JSON syntax errors and TypeCastException are all rethrown as the same generic
 * ApiException.
 */
package com.jalrotec.tac.apiRetrofit

import com.google.gson.JsonSyntaxException
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.taylorMadeProfile.TMStoreData
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.TypeCastException
import retrofit2.Response

abstract class APIRequest {

    private val STATUS_OK = 200
    private val STATUS_UNAUTHORIZED = 401

    /**
     * The result is non-null, because a null body never reaches the return.
     */
    suspend fun <T: Any> apiRequest(call: suspend () -> Response<T>) : T{

        try {
            val response = call.invoke()
            // A 2xx response with a null body is not treated as success; it falls through to the
            // error branch below.
            if (response.body() != null && response.isSuccessful) {
                // Only list bodies are examined, and the type of the first element decides whether
                // the paging header is read.
                if(response.body() is MutableList<*>){
                    val mutableList = response.body() as MutableList<*>
                    // Store search results are paged; read the next page link from the "link" header
                    if(mutableList.isNotEmpty() && mutableList[0] is TMStoreData){
                        // OkHttp header lookup ignores case, so "Link" also matches.
                        val linkedPaging = response.headers()["link"]
                        var pageLinks: List<String>? = null
                        // When a further page is already expected, the header is split on "," and
                        // the last entry is parsed (a last page names only rel="prev").
                        if (AppCore.getInstance().isMoreRecords) {
                            if (linkedPaging != null) {
                                pageLinks = linkedPaging.split(",")
                            }
                            if (pageLinks != null) {
                                // Worked example: `<a>; rel="prev", <b>; rel="next"` splits on ","
                                // to a last entry of `<b>; rel="next"`, which splits on ";" into
                                // `<b>` and ` rel="next"`.
                                pageLinks = pageLinks[pageLinks.size - 1].trim().split(";")
                                if (pageLinks.isNotEmpty()) {
                                    AppCore.getInstance().setMoreRecords(pageLinks[pageLinks.size - 1].contains("rel=\"next\"", true))
                                    if (AppCore.getInstance().isMoreRecords) {
                                        // The entry before the rel part is the bracketed URL;
                                        // substring strips the angle brackets, so `<b>` becomes b.
                                        AppCore.getInstance().setMoreRecordsLink(pageLinks[pageLinks.size - 2].substring(1, pageLinks[pageLinks.size - 2].length - 1))
                                    }else{
                                        // With no next page, the stored link is cleared so the
                                        // caller stops paging.
                                        AppCore.getInstance().setMoreRecordsLink("")
                                    }
                                }
                            }
                        }else{
                            if (linkedPaging != null) {
                                // First page: the header is split on ";" directly. For example,
                                // `<b>; rel="next"` gives `<b>` as the link and more records set
                                // to true.
                                pageLinks = linkedPaging.split(";")
                            }
                            if (pageLinks != null && pageLinks.isNotEmpty()) {
                                AppCore.getInstance().setMoreRecords(pageLinks[pageLinks.size - 1].contains("rel=\"next\"", true))
                                if (AppCore.getInstance().isMoreRecords) {
                                    AppCore.getInstance().setMoreRecordsLink(pageLinks[pageLinks.size - 2].substring(1, pageLinks[pageLinks.size - 2].length - 1))
                                }
                            }
                        }
                    }
                }
                // Safe to assert, since this branch requires a non-null body.
                return response.body()!!
            } else {
                // An HTTP 401, or a CommonResponse body with status 401, becomes
                // UnauthorizedUserException.
                if (response.code() == STATUS_UNAUTHORIZED || (response.body() != null && (response.body() as CommonResponse).status == STATUS_UNAUTHORIZED)) {
                    // Falls back to a fixed text when the body is not a CommonResponse or carries
                    // no message.
                    throw UnauthorizedUserException((response.body() as? CommonResponse)?.message ?: "Unauthorized user")
                } else {
                    val error = StringBuilder()
                    // The server's message is used only when it is non-empty; otherwise a generic
                    // text is used.
                    if (response.body() != null && (response.body() as CommonResponse).message != null && !(response.body() as CommonResponse).message.isNullOrEmpty()) {
                        error.append((response.body() as CommonResponse).message)
                    } else {
                        error.append("Something went wrong")
                    }
                    throw ApiException(error.toString())
                }
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            throw ApiException("Something went wrong")
        }catch (e: SocketTimeoutException){
            e.printStackTrace()
            throw ApiException("Something went wrong")
        }
        catch (e: UnknownHostException) {
            e.printStackTrace()
            throw ApiException("Something went wrong")
        }catch (e: TypeCastException) {
            e.printStackTrace()
            throw ApiException("Something went wrong")
        }
    }
}
