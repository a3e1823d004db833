/*
 * Runs store searches, follow-up page searches and country lookups through the API repository, and
 * posts each list result to its own LiveData. Each method passes a repository call to
 * Coroutines.ioThenMain and catches the three API exception types inside that block. Their
 * messages go to errorHandler or unauthorizedUserHandler from BaseViewModel. getMoreSearchRecords
 * builds its request only from AppCore.moreRecordsLink, which each new search first resets to
 * empty.
 */
package com.jalrotec.tac.taylorMadeProfile

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines

class TMStoreSearchViewModel constructor(private val apiRepository: APIRepository) : BaseViewModel() {

    /**
     * Only getSearchRecords posts here; it holds the first page of results.
     */
    val storeSearchResult: MutableLiveData<MutableList<*>> = MutableLiveData()
    /**
     * Only getMoreSearchRecords posts here, so follow-up pages arrive apart from
     * storeSearchResult.
     */
    val moreStoreSearchResult: MutableLiveData<MutableList<*>> = MutableLiveData()
    val countryList: MutableLiveData<MutableList<*>> = MutableLiveData()

    fun getSearchRecords(field: String, query: String, country: String, orgName: String) {

        Coroutines.ioThenMain(
            {
                try {
                    // The flag and link are reset before the request, so if it throws, an earlier
                    // search's link cannot feed getMoreSearchRecords.
                    AppCore.getInstance().isMoreRecords = false
                    AppCore.getInstance().moreRecordsLink = ""
                    apiRepository.searchTMStore(field,query,country,orgName)

                }catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                }  catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                }catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                // A caught error leaves Unit here; only a list is posted.
                (it as? MutableList<*>)?.let { mutableList ->
                    storeSearchResult.postValue(mutableList)
                }
            }
        )
    }

    fun getMoreSearchRecords() {

        Coroutines.ioThenMain(
            {
                try {

                    val uri = Uri.parse(AppCore.getInstance().moreRecordsLink)

                    // Each value comes from the stored link, and string interpolation turns an
                    // absent parameter into the text "null". For example, a link without org_name
                    // sends orgName as "null", and an empty link sends "null" for all five.
                    val field = "${uri.getQueryParameter("field")}"
                    val country = "${uri.getQueryParameter("country")}"
                    val term = "${uri.getQueryParameter("term")}"
                    val orgName = "${uri.getQueryParameter("org_name")}"
                    val page = "${uri.getQueryParameter("page")}"



                    apiRepository.searchMoreRecords(field,term,country,orgName,page)

                }catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                }  catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                }catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                // A caught error leaves Unit here; only a list is posted.
                (it as? MutableList<*>)?.let { mutableList ->
                    moreStoreSearchResult.postValue(mutableList)
                }
            }
        )
    }

    fun getCountryList(orgName: String) {

        Coroutines.ioThenMain(
            {
                try {
                    apiRepository.getCountryList(orgName)

                }catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                }catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                }catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                // Here null is checked first and then the type, so a non-list result is dropped
                // instead of posted.
                it?.let { data ->
                    if (data is MutableList<*>)
                        countryList.postValue(data)

                }
            }
        )
    }
}
