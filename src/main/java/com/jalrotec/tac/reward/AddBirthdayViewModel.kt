/*
 * Sends a date of birth to the API and reports the outcome through LiveData. The first lambda
 * builds the request and catches failures, routing them to the inherited errorHandler or
 * unauthorizedUserHandler. Its result is passed to the second lambda, which turns a successful
 * CommonResponse into a post on responseObtained.
 */
package com.jalrotec.tac.reward

import androidx.lifecycle.MutableLiveData

import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines

import okhttp3.MediaType
import okhttp3.RequestBody

class AddBirthdayViewModel(
    private val apiRepository: APIRepository,
) : BaseViewModel() {

    /**
     * Only ever posted true, so observers treat any emission as the birthday having been saved.
     */
    val responseObtained = MutableLiveData<Boolean>()

    fun addBirthday(appId: String, token: String, mDateOfBirth: String) {
        Coroutines.ioThenMain({
            try {
                // The date string is sent unchanged as a text/plain body, with no parsing or
                // format check here.
                val dateOfBirth = RequestBody.create(
                    MediaType.parse("text/plain"), mDateOfBirth
                )

                // This call's result is the value of the try expression. A caught exception yields
                // the Unit from postValue instead, so the second lambda's CommonResponse check
                // skips it.
                apiRepository.addBirthday(appId, token, dateOfBirth)
            } catch (e: ApiException) {
                errorHandler.postValue(e.message)
            } catch (e: NoInternetException) {
                errorHandler.postValue(e.message)
            } catch (e: UnauthorizedUserException) {
                unauthorizedUserHandler.postValue(e.message)
            }
        }, {
            if (it is CommonResponse) {
                // Only success == 1 posts true. Any other value goes to errorHandler.
                if (it.success == 1) {
                    responseObtained.postValue(true)
                } else {
                    // A null server message falls back to a fixed text so the error observer still
                    // gets a string.
                    errorHandler.postValue(it.message ?: "Something went wrong")
                }
            }
        })
    }
}
