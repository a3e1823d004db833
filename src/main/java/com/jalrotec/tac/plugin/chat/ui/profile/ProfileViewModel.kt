/*
 * Loads contact and chat group rows from the local database and edits them, and sends profile
 * picture and name changes to the server, publishing results through LiveData. Every operation
 * goes through Coroutines.ioThenMain: the first block makes the repository call and the second
 * receives whatever that block returned. Local edits then reload the contact, so observers of
 * profileData see the new row. Network failures are caught inside the first block and posted to
 * errorHandler or unauthorizedUserHandler, leaving the second block with a value that matches no
 * response type.
 */
package com.jalrotec.tac.plugin.chat.ui.profile

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.plugin.chat.models.UpdateProfileResponse
import com.jalrotec.tac.roomDb.DatabaseRepository
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.roomDb.entity.Contacts
import com.jalrotec.tac.utils.Coroutines

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileViewModel constructor(private val databaseRepository: DatabaseRepository,
                                   private val apiRepository: APIRepository) : BaseViewModel(){
    /**
     * Receives the server's image URL after a successful upload in updateProfileImage.
     */
    val imageUrl : MutableLiveData<String> = MutableLiveData()
    val profileData : MutableLiveData<Contacts> = MutableLiveData()
    val groupProfileData : MutableLiveData<ChatGroup> = MutableLiveData()
    val loginProfileUpdated : MutableLiveData<CommonResponse> = MutableLiveData()

    fun getContactInformation(userId: Int) {
        Coroutines.ioThenMain(
            {databaseRepository.getContactById(userId)},
            {profileData.postValue(it)}
        )
    }

    fun getGroupInformation(userId: Int) {
        Coroutines.ioThenMain(
            {databaseRepository.getChatGroupById(userId)},
            {groupProfileData.postValue(it)}
        )
    }

    /**
     * Saves the new picture URL locally, then calls getContactInformation, which starts a second
     * read so profileData is refreshed.
     */
    fun updateContactProfilePicture(userId: Int, profilePicUrl: String) {
        Coroutines.ioThenMain(
            {databaseRepository.updateContactProfilePic(userId, profilePicUrl)},
            {getContactInformation(userId)}
        )
    }

    /**
     * Same two-step pattern as the picture update: write the names, then reload the contact into
     * profileData.
     */
    fun updateContactFirstAndLastName(userId: Int, firstName: String, lastName: String) {
        Coroutines.ioThenMain(
            {databaseRepository.updateContactUserName(userId, firstName,lastName)},
            {getContactInformation(userId)}
        )
    }

    fun updateProfileImage(imagePath: String) {
        // Stays null when imagePath is empty, and updateProfile is still called with that null
        // part.
        var filePart: MultipartBody.Part? = null

        if (imagePath.isNotEmpty()) {
            val file: File = File(imagePath)

            // create RequestBody instance from file
            val requestFile: RequestBody = RequestBody.create(
                okhttp3.MediaType.parse("multipart/form-data"),
                file
            )
            // Sends the file under the form field "image", using the file's own name as the
            // filename.
            filePart = MultipartBody.Part.createFormData("image", file.name, requestFile)
        }

        Coroutines.ioThenMain(
            {
                // The token is fetched from AppCore on every call, unlike
                // updateProfileFirstAndLastName, where the caller passes it in.
                val token: String = AppCore.getInstance().getToken()
                // On a caught exception the try expression evaluates to the Unit returned by
                // postValue, so the result block below posts nothing.
                try {
                    apiRepository.updateProfile(token, filePart)
                } catch (apiException: ApiException) {
                    errorHandler.postValue(apiException.message)
                } catch (noInternetException: NoInternetException) {
                    errorHandler.postValue(noInternetException.message)
                } catch (userException: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(userException.message)
                }
            },
            {userResponse ->
                when(userResponse){
                    is UpdateProfileResponse -> {
                        Log.d("APIResult", "message " + userResponse?.imageUrl)
                        imageUrl.postValue(userResponse.imageUrl)
                    }
                }
            }
        )
    }

    /**
     * Both names are sent as plain-text multipart bodies alongside the caller-supplied token.
     */
    fun updateProfileFirstAndLastName(token: String,firstName: String, lastName: String) {

        val fName = RequestBody.create(
            okhttp3.MediaType.parse("text/plain"),
            firstName
        )
        val lName = RequestBody.create(
            okhttp3.MediaType.parse("text/plain"),
            lastName
        )

        Coroutines.ioThenMain(
            {
                try {
                    apiRepository.updateProfileForSocialMediaLogin(token, fName, lName)
                } catch (apiException: ApiException) {
                    errorHandler.postValue(apiException.message)
                } catch (noInternetException: NoInternetException) {
                    errorHandler.postValue(noInternetException.message)
                } catch (userException: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(userException.message)
                }
            },
            {
                // Only a CommonResponse is forwarded; the Unit left by a caught exception falls
                // through the when untouched.
                when(it){
                    is CommonResponse -> {
                        loginProfileUpdated.postValue(it)
                    }
                }
            }
        )
    }
}
