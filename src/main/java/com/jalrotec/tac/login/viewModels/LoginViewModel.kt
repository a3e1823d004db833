/*
 * Signs a user in either by email and password or by a social-media email, running each request on
 * a coroutine and publishing the result through one LiveData. Each method wraps its form fields as
 * text/plain request bodies and calls the repository. ApiException and NoInternetException
 * messages go to errorHandler, and UnauthorizedUserException messages go to
 * unauthorizedUserHandler. A LoginResponse is posted only on success.
 */
package com.jalrotec.tac.login.viewModels

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.LoginResponse
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines
import okhttp3.MediaType
import okhttp3.RequestBody

class LoginViewModel (
    private val apiRepository: APIRepository
): BaseViewModel(){

    /**
     * Shared by login and loginWithSocialMedia, so an observer cannot tell which call produced a
     * value, and each posted result replaces the previous one.
     */
    val response = MutableLiveData<LoginResponse>()

   fun login(appId: String, email: String, password: String, type: Int){
        Coroutines.ioThenMain(
            {
                try {
                    val emailBody: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), email)
                    val passwordBody: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), password)
                    // The Int type is sent as its decimal text, so 2 becomes "2".
                    val typeBody: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), type.toString())
                    // When a catch runs, the try yields Unit instead of a response. Exception
                    // types not listed here are not caught in this block.
                    apiRepository.login(appId, emailBody, passwordBody, typeBody)
                }catch (api: ApiException){
                    errorHandler.postValue(api.message)
                }catch (ne: NoInternetException){
                    errorHandler.postValue(ne.message)
                }catch (ne:UnauthorizedUserException){
                    unauthorizedUserHandler.postValue(ne.message)
                }
            },
            {
                // Only a LoginResponse passes this check, so the Unit left by a handled error
                // never reaches response.
                if(it != null && it is LoginResponse){
                    response.postValue(it)
                }
            }
        )
    }

    fun loginWithSocialMedia(appId: String, email: String, type: Int){
        Coroutines.ioThenMain(
            {
                try {
                    val emailBody: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), email)
                    val typeBody: RequestBody =
                        RequestBody.create(MediaType.parse("text/plain"), type.toString())
                    // Same request as login without the password field.
                    apiRepository.loginWithSocialMedia(appId, emailBody, typeBody)
                }catch (api: ApiException){
                    errorHandler.postValue(api.message)
                }catch (ne: NoInternetException){
                    errorHandler.postValue(ne.message)
                }catch (ne:UnauthorizedUserException){
                    unauthorizedUserHandler.postValue(ne.message)
                }
            },
            {
                if(it != null && it is LoginResponse){
                    response.postValue(it)
                }
            }
        )
    }
}
