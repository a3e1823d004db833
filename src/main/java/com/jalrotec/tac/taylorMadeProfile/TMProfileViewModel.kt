/*
 * Drives three profile flows against the API repository: registering a user, editing a profile and
 * loading the current profile. Results are reported through LiveData for the view to observe. Each
 * method runs its request in the first block of Coroutines.ioThenMain and handles the returned
 * value in the second block, which acts only on the expected response type. The three caught
 * exception kinds are posted to errorHandler or unauthorizedUserHandler rather than being handled
 * as a response. A successful addUser writes the session token, user id and approval flag into the
 * AppCore singleton, and updateUser and getProfile later read that token back.
 */
package com.jalrotec.tac.taylorMadeProfile

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.apiRetrofit.models.TMRegisterResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines
import okhttp3.MediaType
import okhttp3.RequestBody

class TMProfileViewModel(private val apiRepository: APIRepository) : BaseViewModel() {

    /**
     * Shared success flag for both addUser and updateUser. It is only ever posted true, so an
     * observer cannot tell from the value alone which call finished, and a failed call leaves it
     * untouched.
     */
    val isResponseObtained = MutableLiveData<Boolean>()
    /**
     * Written only by getProfile, with the ProfileResponse as the repository returned it. Failures
     * never clear it, so the last loaded profile stays in place.
     */
    val profileResponse = MutableLiveData<ProfileResponse>()

    /**
     * Registers a new user. Every field except mAppBasicId is wrapped as a text/plain request body
     * before the repository call, while mAppBasicId is handed over as a plain String.
     */
    fun addUser(
        mAppBasicId: String,
        mSectionName: String,
        mUserType: String,
        mFirstName: String,
        mLastName: String,
        mPassword: String,
        mMobileNumber: String,
        mEmail: String,
        mStreet: String,
        mCity: String,
        mState: String,
        mZipCode: String,
        mEmailNotificationsEnabled: Int,
        mHandicapType: String,
        mHandicapValue: String,
        mShirtSize: String,
        mShoeCategory: String,
        mShoeSize: String,
        mGloveHandedness: String,
        mGloveSize: String,
        mBirthday: String,
        mStoreId: String,
        mStoreDetails: String,
        mLanguageId: String

    ) {
       // The try expression's value is this block's result: the repository response on success, or
       // Unit from postValue when an exception is caught. The callback ignores Unit because it
       // matches no branch of its when.
       Coroutines.ioThenMain({
            try {
                val userType = RequestBody.create(MediaType.parse("text/plain"), mUserType)
                val sectionName = RequestBody.create(MediaType.parse("text/plain"), mSectionName)
                val firstName = RequestBody.create(MediaType.parse("text/plain"), mFirstName)
                val lastName = RequestBody.create(MediaType.parse("text/plain"), mLastName)
                val password = RequestBody.create(MediaType.parse("text/plain"), mPassword)
                val mobileNumber = RequestBody.create(MediaType.parse("text/plain"), mMobileNumber)
                val email = RequestBody.create(MediaType.parse("text/plain"), mEmail)
                val street = RequestBody.create(MediaType.parse("text/plain"), mStreet)
                val city = RequestBody.create(MediaType.parse("text/plain"), mCity)
                val state = RequestBody.create(MediaType.parse("text/plain"), mState)
                val zipCode = RequestBody.create(MediaType.parse("text/plain"), mZipCode)
                // The flag arrives as an Int and is sent as its decimal text, so for example 1
                // becomes "1".
                val emailNotificationsEnabled = RequestBody.create(MediaType.parse("text/plain"), mEmailNotificationsEnabled.toString())
                val handicapType = RequestBody.create(MediaType.parse("text/plain"), mHandicapType)
                val handicapValue = RequestBody.create(MediaType.parse("text/plain"), mHandicapValue)
                val shirtSize = RequestBody.create(MediaType.parse("text/plain"), mShirtSize)
                val shoeCategory = RequestBody.create(MediaType.parse("text/plain"), mShoeCategory)
                val shoeSize = RequestBody.create(MediaType.parse("text/plain"), mShoeSize)
                val gloveHandedness = RequestBody.create(MediaType.parse("text/plain"), mGloveHandedness)
                val gloveSize = RequestBody.create(MediaType.parse("text/plain"), mGloveSize)
                val birthday = RequestBody.create(MediaType.parse("text/plain"), mBirthday)
                val storeId = RequestBody.create(MediaType.parse("text/plain"), mStoreId)
                val storeDetails = RequestBody.create(MediaType.parse("text/plain"), mStoreDetails)
                val languageId = RequestBody.create(MediaType.parse("text/plain"), mLanguageId)

                // Password and section name are sent only in this call, since updateUser has no
                // parameters for them.
                apiRepository.addUser(
                    mAppBasicId,
                    sectionName,
                    userType,
                    firstName,
                    lastName,
                    password,
                    mobileNumber,
                    email,
                    street,
                    city,
                    state,
                    zipCode,
                    emailNotificationsEnabled,
                    handicapType,
                    handicapValue,
                    shirtSize,
                    shoeCategory,
                    shoeSize,
                    gloveHandedness,
                    gloveSize,
                    birthday,
                    storeId,
                    storeDetails,
                    languageId

                )
            } catch (e: ApiException) {
                // ApiException and NoInternetException share errorHandler, so observers receive
                // both the same way; only an unauthorized failure goes to its own handler.
                errorHandler.postValue(e.message)
            } catch (e: NoInternetException) {
                errorHandler.postValue(e.message)
            } catch (e: UnauthorizedUserException) {
                unauthorizedUserHandler.postValue(e.message)
            }
        }, {
            // A null result, or a result of any type other than TMRegisterResponse, is dropped
            // without any LiveData update.
            it?.let { it2 ->
                when(it2){
                    is TMRegisterResponse -> {
                        // Status 0 carries a server message posted as an error, and status 1 means
                        // success. Any other status posts nothing, so no observer is notified.
                        if (it2.status == 0) {
                            errorHandler.postValue(it2.message)
                       } else if (it2.status == 1) {
                            // These three values are stored before isResponseObtained fires, so an
                            // observer reacting to the flag can already read the new token and
                            // user id from AppCore. This token is the one updateUser and
                            // getProfile later send.
                            AppCore.getInstance().isApproved = it2.data.isApproved
                            AppCore.getInstance().token = it2.token
                            AppCore.getInstance().userId = it2.data.userId
                            isResponseObtained.postValue(true)
                        }
                    }
                }

            }
        })
    }

    /**
     * Edits an existing profile. Unlike addUser, mAppBasicId is wrapped as a text/plain body too,
     * and the session token is read from AppCore rather than passed in.
     */
    fun updateUser(
        mAppBasicId: String,
        mUserType: String,
        mFirstName: String,
        mLastName: String,
        mMobileNumber: String,
        mEmail: String,
        mStreet: String,
        mCity: String,
        mState: String,
        mZipCode: String,
        mEmailNotificationsEnabled: Int,
        mHandicapType: String,
        mHandicapValue: String,
        mShirtSize: String,
        mShoeCategory: String,
        mShoeSize: String,
        mGloveHandedness: String,
        mGloveSize: String,
        mBirthday: String,
        mStoreId: String,
        mStoreDetails: String,
        mLanguageId: String

    ) {
        Coroutines.ioThenMain({
            try {
                val appId = RequestBody.create(MediaType.parse("text/plain"), mAppBasicId)
                val userType = RequestBody.create(MediaType.parse("text/plain"), mUserType)
                val firstName = RequestBody.create(MediaType.parse("text/plain"), mFirstName)
                val lastName = RequestBody.create(MediaType.parse("text/plain"), mLastName)
                val mobileNumber = RequestBody.create(MediaType.parse("text/plain"), mMobileNumber)
                val email = RequestBody.create(MediaType.parse("text/plain"), mEmail)
                val street = RequestBody.create(MediaType.parse("text/plain"), mStreet)
                val city = RequestBody.create(MediaType.parse("text/plain"), mCity)
                val state = RequestBody.create(MediaType.parse("text/plain"), mState)
                val zipCode = RequestBody.create(MediaType.parse("text/plain"), mZipCode)
                val emailNotificationsEnabled = RequestBody.create(MediaType.parse("text/plain"), mEmailNotificationsEnabled.toString())
                val handicapType = RequestBody.create(MediaType.parse("text/plain"), mHandicapType)
                val handicapValue = RequestBody.create(MediaType.parse("text/plain"), mHandicapValue)
                val shirtSize = RequestBody.create(MediaType.parse("text/plain"), mShirtSize)
                val shoeCategory = RequestBody.create(MediaType.parse("text/plain"), mShoeCategory)
                val shoeSize = RequestBody.create(MediaType.parse("text/plain"), mShoeSize)
                val gloveHandedness = RequestBody.create(MediaType.parse("text/plain"), mGloveHandedness)
                val gloveSize = RequestBody.create(MediaType.parse("text/plain"), mGloveSize)
                val birthday = RequestBody.create(MediaType.parse("text/plain"), mBirthday)
                val storeId = RequestBody.create(MediaType.parse("text/plain"), mStoreId)
                val storeDetails = RequestBody.create(MediaType.parse("text/plain"), mStoreDetails)
                val languageId = RequestBody.create(MediaType.parse("text/plain"), mLanguageId)
                // Read inside the IO block, so the request uses whatever token AppCore holds when
                // the block runs, such as the one stored by a successful addUser.
                val token = AppCore.getInstance().token

                apiRepository.updateUser(
                    appId,
                    userType,
                    firstName,
                    lastName,
                    mobileNumber,
                    email,
                    street,
                    city,
                    state,
                    zipCode,
                    emailNotificationsEnabled,
                    handicapType,
                    handicapValue,
                    shirtSize,
                    shoeCategory,
                    shoeSize,
                    gloveHandedness,
                    gloveSize,
                    birthday,
                    storeId,
                    storeDetails,
                    languageId,
                    token

                )
            } catch (e: ApiException) {
                errorHandler.postValue(e.message)
            } catch (e: NoInternetException) {
                errorHandler.postValue(e.message)
            } catch (e: UnauthorizedUserException) {
                unauthorizedUserHandler.postValue(e.message)
            }
        }, {
            it?.let { it2 ->
                when(it2){
                    is CommonResponse -> {
                        // Here only success == 0 counts as failure, and any other value such as 1
                        // or 2 counts as success. This differs from addUser, where only status 1
                        // leads to success.
                        if (it2.success == 0) {
                            errorHandler.postValue(it2.message)
                        } else {
                            isResponseObtained.postValue(true)
                        }
                    }
                }

            }
        })
    }

    /**
     * Loads the current user's profile using the app id from AppCore's settings and the stored
     * token. It takes no arguments, so both values come from AppCore as they stand when the
     * request runs.
     */
    fun getProfile() {
        Coroutines.ioThenMain({
            try {
                val appID = AppCore.getInstance().appSettings.appID
                val token = AppCore.getInstance().token
                apiRepository.getProfile(appID, token)
            } catch (e: ApiException) {
                errorHandler.postValue(e.message)
            } catch (e: NoInternetException) {
                errorHandler.postValue(e.message)
            } catch (e: UnauthorizedUserException) {
                unauthorizedUserHandler.postValue(e.message)
            }
        }, {
            // The lambda parameter shadows the field of the same name, so the field is reached
            // through this. Only a ProfileResponse is posted, and anything else is ignored.
            it?.let { profileResponse ->
                when(profileResponse){
                    is ProfileResponse -> {
                        this.profileResponse.postValue(profileResponse)
                    }
                }


            }
        })
    }
}
