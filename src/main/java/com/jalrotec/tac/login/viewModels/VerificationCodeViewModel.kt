/*
 * Sends a one-time code and an email address for verification and reports the outcome through
 * LiveData. verifyOtp wraps both strings as plain-text request bodies and calls the repository.
 * Failures go to the handlers inherited from BaseViewModel, and a successful result reaches the
 * response field.
 */
package com.jalrotec.tac.login.viewModels

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.VerificationCodeResponse
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines
import okhttp3.MediaType
import okhttp3.RequestBody

class VerificationCodeViewModel(private val apiRepository: APIRepository) : BaseViewModel() {

    /**
     * Receives the verification result, and only values of type VerificationCodeResponse are ever
     * posted here.
     */
    val response = MutableLiveData<VerificationCodeResponse>()

    fun verifyOtp(otp: String, email: String) {
        // Only the first block's value reaches the second lambda. When an exception is caught, the
        // try expression yields Unit from postValue, so the type check below posts nothing to
        // response.
        Coroutines.ioThenMain({
            try {
                val emailRequest = RequestBody.create(MediaType.parse("text/plain"), email)
                val otpRequest = RequestBody.create(MediaType.parse("text/plain"), otp)
                apiRepository.verifyOTP(otpRequest, emailRequest)
            } catch (exception: ApiException) {
                errorHandler.postValue(exception.message)
            } catch (exception: NoInternetException) {
                errorHandler.postValue(exception.message)
            } catch (exception: UnauthorizedUserException) {
                unauthorizedUserHandler.postValue(exception.message)
            }
        }) {
            if (it is VerificationCodeResponse) {
                response.postValue(it)
            }
        }
    }
}
