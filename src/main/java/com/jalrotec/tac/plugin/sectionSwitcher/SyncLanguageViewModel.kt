/*
 * Downloads language strings from the server page by page and saves each page to the local
 * database. syncLanguage sends the app ID and a sync date in the first block of
 * Coroutines.ioThenMain, then its second block inserts the returned strings and calls syncLanguage
 * again while the server reports more records. The newest modified date is held in pendingSyncDate
 * across pages and written to AppCore only after the final page. Failures are posted to
 * errorHandler or unauthorizedUserHandler.
 */
package com.jalrotec.tac.plugin.sectionSwitcher

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.SyncLanguageResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.roomDb.DatabaseRepository
import com.jalrotec.tac.utils.Coroutines
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Model to perform actions while syncing language strings.
 */
class SyncLanguageViewModel(private val databaseRepository: DatabaseRepository, private val apiRepository: APIRepository) : BaseViewModel(){

    /**
     * Posted true only after the final page is saved and the sync date stored; never posted false
     * here.
     */
    val responseObtained = MutableLiveData<Boolean>()

    /**
     * Sync date received during paging, stored only after the last page has been saved.
     */
    private var pendingSyncDate: String? = null


    fun syncLanguage(){
        Coroutines.ioThenMain({
        try {


            val appId= RequestBody.create(MediaType.parse("text/plain"),AppCore.getInstance().appSettings.appID)
            // The first call has no pending date and falls back to the stored date; later pages
            // send the lastModifiedDate from the previous response.
            val languageSyncDate= RequestBody.create(MediaType.parse("text/plain"),pendingSyncDate ?: AppCore.getInstance().languageSyncDate)

            apiRepository.syncLanguage(appId,languageSyncDate)
        } catch (e: ApiException) {
            errorHandler.postValue(e.message)
            e.printStackTrace()
        } catch (e: NoInternetException) {
            errorHandler.postValue(e.message)
            e.printStackTrace()
        } catch (e: UnauthorizedUserException) {
            unauthorizedUserHandler.postValue(e.message)
            e.printStackTrace()
        }
        }, {response->
            when (response) {
                is SyncLanguageResponse -> {

                    Coroutines.ioThenMain({

                        databaseRepository.insertAllLanguageStrings(response.data)

                    }, {
                        // Continues only when insertAllLanguageStrings returned a non-null result.
                        if (it != null) {
                            // An empty lastModifiedDate keeps the date from an earlier page.
                            if (response.lastModifiedDate.isNotEmpty()) {
                                pendingSyncDate = response.lastModifiedDate
                            }
                            if (response.data.isNotEmpty()) {
                                // For example, a page whose last string has id 500 stores 500; the
                                // value is reset to 0 once paging ends.
                                AppCore.getInstance().lastLanguageStringId = response.data.last().id
                            }
                            // Keep requesting pages until the server reports no more records
                            if (response.moreRecordsAvailable == 1) {
                                syncLanguage()
                            } else {
                                // Storing the date only now leaves the saved date unchanged if
                                // paging stops partway.
                                pendingSyncDate?.let { date -> AppCore.getInstance().languageSyncDate = date }
                                pendingSyncDate = null
                                responseObtained.postValue(true)
                                AppCore.getInstance().lastLanguageStringId = 0
                            }
                        }
                    })

                }
            }
        })
    }
}
