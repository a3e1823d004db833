/*
 * Sends the details of a store the user could not find to the backend and exposes the reply
 * through resultObtained. addMissingStoreDetails wraps each text field, plus the app ID from
 * AppCore, as a plain-text request part. It then calls APIRepository.addMissingStore with the
 * stored token. Failures go to the handlers inherited from BaseViewModel rather than to the
 * result.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import androidx.lifecycle.MutableLiveData

import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines

import okhttp3.MediaType
import okhttp3.RequestBody

class CantFindStoreViewModel(private val apiRepository: APIRepository) : BaseViewModel() {
    val resultObtained = MutableLiveData<CommonResponse>()


    fun addMissingStoreDetails(mFromScreen: String, mName: String, mEmail: String, mStoreDetails: String) {
        // The trailing block checks the value of this first block. When a catch branch runs, that
        // value is Unit, so the when below posts nothing.
        Coroutines.ioThenMain({
            try {
                val FromScreen = RequestBody.create(MediaType.parse("text/plain"), mFromScreen)
                val Name = RequestBody.create(MediaType.parse("text/plain"), mName)
                val Email = RequestBody.create(MediaType.parse("text/plain"), mEmail)
                val AppID = RequestBody.create(MediaType.parse("text/plain"), AppCore.getInstance().appSettings.appID)
                val Details = RequestBody.create(MediaType.parse("text/plain"), mStoreDetails)

                return@ioThenMain apiRepository.addMissingStore(AppCore.getInstance().addMissingStoreToken, AppID, FromScreen, Name, Email, Details)
            } catch (e: ApiException) {
                errorHandler.postValue(e.message)
            } catch (e: NoInternetException) {
                errorHandler.postValue(e.message)
            } catch (e: UnauthorizedUserException) {
                // Unauthorized errors are posted to their own LiveData, apart from API and
                // connectivity errors.
                unauthorizedUserHandler.postValue(e.message)
            }

        }) { resp ->
            when (resp) {
                is CommonResponse -> {
                    resultObtained.postValue(resp)
                }
            }
        }
    }
}
