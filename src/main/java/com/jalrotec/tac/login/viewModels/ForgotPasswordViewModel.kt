/*
 * Sends a password-reset request for an email and a language and publishes the reply. Both values
 * are wrapped as text/plain request bodies, and known failures are routed to the inherited
 * handlers. A CommonResponse is posted to response only when the call succeeds.
 */
package com.jalrotec.tac.login.viewModels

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

class ForgotPasswordViewModel (
    private val apiRepository: APIRepository
): BaseViewModel() {
    val response = MutableLiveData<CommonResponse>()

    fun forgotPassword(appId: String, email: String, languageId: String){
        Coroutines.ioThenMain(
            {
                try {
                    // okhttp encodes each string as UTF-8 because text/plain names no charset.
                    val emailBody: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), email)
                    val languageIdBody: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), languageId)
                    // appId is passed as a plain String, unlike the two form fields.
                    apiRepository.forgotPassword(appId, emailBody, languageIdBody)
                }catch (api: ApiException){
                    errorHandler.postValue(api.message)
                }catch (ne: NoInternetException){
                    errorHandler.postValue(ne.message)
                }catch (ne:UnauthorizedUserException){
                    unauthorizedUserHandler.postValue(ne.message)
                }
            },
            {
                // A handled failure leaves Unit and a missing result is null. Both fail this
                // check, so response changes only on success.
                if(it != null && it is CommonResponse){
                    response.postValue(it)
                }
            }
        )
    }
}
