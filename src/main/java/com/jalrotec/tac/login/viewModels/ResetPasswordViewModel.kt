/*
 * Sends a new password, keyed by a token, through APIRepository and publishes the returned
 * LoginResponse on response. The call runs through Coroutines.ioThenMain, and the caught
 * exceptions go to handlers inherited from BaseViewModel.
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

class ResetPasswordViewModel(private val apiRepository: APIRepository) : BaseViewModel() {
    /**
     * Posted whenever the reset call returns a LoginResponse, with no check of its contents.
     */
    val response=MutableLiveData<LoginResponse>()

    fun resetPassword(token:String,newPass:String) {
        Coroutines.ioThenMain(
            {
                try {
                    val bodyNewPass: RequestBody = RequestBody.create(MediaType.parse("text/plain"), newPass)
                    return@ioThenMain apiRepository.resetPassword(token,bodyNewPass)
                } catch (e: ApiException) {
                    // After a caught exception the lambda yields no LoginResponse, so the when
                    // below matches no branch and response is not updated.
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
                    is LoginResponse -> {
                        response.postValue(data)
                    }
                }
            }
        )
    }

}
