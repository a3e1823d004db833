/*
 * Sends sign-up and language-change requests through APIRepository and publishes the results as
 * LiveData for an observing screen. Each method wraps its string arguments as plain-text request
 * bodies and passes two lambdas to Coroutines.ioThenMain. The first lambda makes the repository
 * call and routes the three caught exception types to handlers inherited from BaseViewModel. The
 * second lambda receives the first one's result and posts it to the matching LiveData. The two
 * methods share only those inherited handlers.
 */
package com.jalrotec.tac.login.viewModels

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.apiRetrofit.models.RegisterResponse
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines
import okhttp3.MediaType
import okhttp3.RequestBody

class RegisterViewModel(private val apiRepository: APIRepository) : BaseViewModel() {
    /**
     * Gets every RegisterResponse the sign-up call returns; unlike updateUserLanguageResponse,
     * nothing is checked before posting.
     */
    val response = MutableLiveData<RegisterResponse>()
    val updateUserLanguageResponse = MutableLiveData<CommonResponse>()
    fun register(appId: String, firstName: String, lastName: String, email: String, password: String) {
        Coroutines.ioThenMain(
            {
                try {
                    // Each field becomes its own text/plain body; since the media type names no
                    // charset, OkHttp encodes the string as UTF-8.
                    val bodyFirstName: RequestBody = RequestBody.create(MediaType.parse("text/plain"), firstName)
                    val bodyLastName: RequestBody = RequestBody.create(MediaType.parse("text/plain"), lastName)
                    val bodyEmail: RequestBody = RequestBody.create(MediaType.parse("text/plain"), email)
                    val bodyPassword: RequestBody = RequestBody.create(MediaType.parse("text/plain"), password)
                    return@ioThenMain apiRepository.signUp(appId, bodyFirstName, bodyLastName, bodyEmail, bodyPassword)
                } catch (e: ApiException) {
                    // After a caught exception the lambda yields no RegisterResponse, so the
                    // second lambda matches neither branch and response stays unchanged.
                    errorHandler.postValue(e.message)
                } catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                } catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                // With a null branch and no else branch, a null result and any value that is not a
                // RegisterResponse are both dropped silently.
                when (val data = it) {
                    null -> {
                    }
                    is RegisterResponse -> {
                        response.postValue(data)
                    }
                }
            }
        )
    }
    fun updateLanguage(token:String,userId:String,appId:String,languageId:String){
        Coroutines.ioThenMain(
            {
                try {
                    val bodyUserId: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), userId)
                    val bodyAppId: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"),appId)
                    val bodyLanguageId: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"),languageId)
                    // token is passed as a plain String, while the other three fields go as
                    // request bodies.
                    return@ioThenMain apiRepository.updateUserLanguage(token,bodyUserId,bodyAppId,bodyLanguageId)
                } catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                } catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                } catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                when (val data = it) {
                    null -> {
                    }
                    is CommonResponse -> {
                        // Only success == 1 is published. Any other value goes to errorHandler.
                        if (data.success == 1) updateUserLanguageResponse.postValue(data)
                        else errorHandler.postValue(data.message ?: "Something went wrong")
                    }
                }
            }
        )
    }
}
