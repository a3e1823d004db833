/*
 * Looks up an approval status for a token on a coroutine. Known failures from the repository call
 * go to the inherited handlers, and only a successful response is posted to approvalStatus.
 */
package com.jalrotec.tac.login.viewModels

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.ApprovalStatusResponse
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines

class ApprovalStatusViewModel (
        private val apiRepository: APIRepository
): BaseViewModel() {
    var approvalStatus: MutableLiveData<ApprovalStatusResponse> = MutableLiveData()

    fun getApprovalStatus(token: String) {
        Coroutines.ioThenMain(
            {
                // When a catch runs, this try evaluates to Unit, so the block yields either the
                // response or Unit.
                try {
                    apiRepository.getApprovalStatus(token)
                }catch (api:ApiException){
                    errorHandler.postValue(api.message)
                }catch (ne:NoInternetException){
                    errorHandler.postValue(ne.message)
                }catch (ne:UnauthorizedUserException){
                    unauthorizedUserHandler.postValue(ne.message)
                }
            },
            {
                // Drops that Unit, so an error never reaches approvalStatus.
                if (it is ApprovalStatusResponse) {
                    approvalStatus.postValue(it)
                }
            }
        )
    }
}
