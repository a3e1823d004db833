/*
 * Exposes each backend call the app needs as a suspend function, so coroutine callers get a typed
 * response object or list instead of calling the Retrofit-style interfaces directly. Every method
 * does the same thing: it builds a lambda around one call on an APIInterface instance and returns
 * whatever the inherited apiRequest yields for that lambda. Three interface instances come from
 * the CoreApplication singleton when the repository is constructed. The general client serves
 * account, profile, language, section and chat-member calls, chatClient serves the chat sync
 * calls, and tmStoreClient serves store search and the country list. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.jalrotec.tac.apiRetrofit

import com.jalrotec.tac.apiRetrofit.models.AppLanguagesResponse
import com.jalrotec.tac.apiRetrofit.models.AppSectionsResponse
import com.jalrotec.tac.apiRetrofit.models.ApprovalStatusResponse
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.apiRetrofit.models.LoginResponse
import com.jalrotec.tac.apiRetrofit.models.RegisterResponse
import com.jalrotec.tac.apiRetrofit.models.SyncLanguageResponse
import com.jalrotec.tac.apiRetrofit.models.TMRegisterResponse
import com.jalrotec.tac.apiRetrofit.models.VerificationCodeResponse
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.plugin.chat.models.ChatMembersResponse
import com.jalrotec.tac.plugin.chat.models.SyncChatGroupResponse
import com.jalrotec.tac.plugin.chat.models.SyncChatMessageResponse
import com.jalrotec.tac.plugin.chat.models.SyncGroupUsersResponse
import com.jalrotec.tac.plugin.chat.models.UpdateProfileResponse
import com.jalrotec.tac.taylorMadeProfile.ProfileResponse
import com.jalrotec.tac.taylorMadeProfile.TMStoreData

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * apiRequest comes from APIRequest. Each method body here is only the lambda handed to it, so any
 * per-call handling of responses lives in that superclass.
 */
class APIRepository : APIRequest() {
    /**
     * These fields are resolved once, at construction. The safe call followed by !! means creating
     * an APIRepository throws NullPointerException if CoreApplication.instance or the chosen
     * interface is still null, so the application must be set up before any repository is built.
     */
    private val client: APIInterface = CoreApplication.instance?.apiInterface!!
    /**
     * This client is used only by syncChatMessages, syncChatGroup and syncGroupUsers.
     * getChatMembers goes through the general client instead.
     */
    private val chatClient: APIInterface = CoreApplication.instance?.chatApiInterface!!
    /**
     * This client is used only by searchTMStore, searchMoreRecords and getCountryList, and none of
     * those send a token.
     */
    private val tmStoreClient: APIInterface = CoreApplication.instance?.apiInterfaceTMStore!!

    suspend fun getChatMembers(appId: Int, token: String, dateModified: RequestBody): ChatMembersResponse {
        return apiRequest { client.getChatMembers(appId, token, dateModified) }
    }

    /**
     * The image part is nullable and is forwarded unchanged, so a null image still reaches the
     * interface call.
     */
    suspend fun updateProfile(token: String, image: MultipartBody.Part?): UpdateProfileResponse {
        return apiRequest { client.updateProfile(token, image) }
    }

    suspend fun updateProfileForSocialMediaLogin(
        token: String,
        firstName: RequestBody,
        lastName: RequestBody
    ): CommonResponse {
        return apiRequest { client.updateProfileForSocialMediaLogin(token, firstName, lastName) }
    }

    suspend fun getApprovalStatus(
        token: String
    ): ApprovalStatusResponse {
        return apiRequest { client.getApprovalStatus(token) }
    }

    /**
     * appBasicId is a plain String here, while every profile field is a RequestBody part. The
     * fields are forwarded by position, and most share the type RequestBody, so swapping two of
     * them still compiles and sends the values under the wrong parts.
     */
    suspend fun addUser(
        appBasicId: String,
        selectedSection: RequestBody,
        userType: RequestBody,
        firstName: RequestBody,
        lastName: RequestBody,
        password: RequestBody,
        mobileNumber: RequestBody,
        email: RequestBody,
        street: RequestBody,
        city: RequestBody,
        state: RequestBody,
        zipCode: RequestBody,
        emailNotificationsEnabled: RequestBody,
        handicapType: RequestBody,
        handicapValue: RequestBody,
        shirtSize: RequestBody,
        shoeCategory: RequestBody,
        shoeSize: RequestBody,
        gloveHandedness: RequestBody,
        gloveSize: RequestBody,
        birthday: RequestBody,
        storeId: RequestBody,
        storeDetails: RequestBody,
        languageId: RequestBody
    ): TMRegisterResponse {
        return apiRequest {
            client.addUser(
                appBasicId,
                selectedSection,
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
        }
    }

    /**
     * Unlike addUser, appBasicId is a RequestBody, no password is sent, and token comes last
     * rather than first. The argument order must match APIInterface.updateUser position for
     * position.
     */
    suspend fun updateUser(
        appBasicId: RequestBody,
        userType: RequestBody,
        firstName: RequestBody,
        lastName: RequestBody,
        mobileNumber: RequestBody,
        email: RequestBody,
        street: RequestBody,
        city: RequestBody,
        state: RequestBody,
        zipCode: RequestBody,
        emailNotificationsEnabled: RequestBody,
        handicapType: RequestBody,
        handicapValue: RequestBody,
        shirtSize: RequestBody,
        shoeCategory: RequestBody,
        shoeSize: RequestBody,
        gloveHandedness: RequestBody,
        gloveSize: RequestBody,
        birthday: RequestBody,
        storeId: RequestBody,
        storeDetails: RequestBody,
        languageId: RequestBody,
        token: String,
    ): CommonResponse {
        return apiRequest {
            client.updateUser(
                appBasicId,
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
        }
    }

    suspend fun getProfile(
        appId: String, token: String
    ): ProfileResponse {
        return apiRequest { client.getProfile(appId, token) }
    }

    /**
     * login and loginWithSocialMedia both return LoginResponse. The social variant sends only
     * email and type, with no password.
     */
    suspend fun login(
        appId: String,
        email: RequestBody,
        password: RequestBody,
        type: RequestBody
    ): LoginResponse {
        return apiRequest { client.login(appId, email, password, type) }

    }

    suspend fun loginWithSocialMedia(
        appId: String,
        email: RequestBody,
        type: RequestBody
    ): LoginResponse {
        return apiRequest { client.loginWithSocialMedia(appId, email, type) }

    }

    suspend fun signUp(
        appId: String,
        firstName: RequestBody,
        lastName: RequestBody,
        email: RequestBody,
        password: RequestBody
    ): RegisterResponse {
        return apiRequest { client.signUp(appId, firstName, lastName, email, password) }
    }

    suspend fun forgotPassword(appId: String, email: RequestBody, languageId: RequestBody): CommonResponse {
        return apiRequest { client.forgotPassword(appId, email, languageId) }
    }

    suspend fun verifyOTP(otp: RequestBody, email: RequestBody): VerificationCodeResponse {
        return apiRequest { client.verifyOTP(otp, email) }
    }

    /**
     * Takes the token and the new password only. It returns a LoginResponse rather than a
     * CommonResponse.
     */
    suspend fun resetPassword(token: String, password: RequestBody): LoginResponse {
        return apiRequest { client.resetPassword(token, password) }
    }

    /**
     * appId is sent as a RequestBody here, whereas getAppSections and getAppLanguages take it as a
     * String.
     */
    suspend fun syncLanguage(appId: RequestBody, dateModified: RequestBody): SyncLanguageResponse {
        return apiRequest { client.syncLanguage(appId, dateModified) }
    }

    suspend fun getAppSections(appId: String, appType: String): AppSectionsResponse {
        return apiRequest { client.getAppSections(appId, appType) }
    }

    suspend fun getAppLanguages(appId: String, appType: String): AppLanguagesResponse {
        return apiRequest { client.getAppLanguages(appId, appType) }
    }

    suspend fun updateUserLanguage(token: String, userId: RequestBody, appId: RequestBody, languageId: RequestBody): CommonResponse {
        return apiRequest { client.updateUserLanguage(token, userId, appId, languageId) }
    }

    suspend fun updateUserSection(token: String, userId: RequestBody, appId: RequestBody, sectionName: RequestBody): CommonResponse {
        return apiRequest { client.updateUserSection(token, userId, appId, sectionName) }
    }

    /**
     * Sends the section name and the language id in one request, instead of calling
     * updateUserSection and then updateUserLanguage.
     */
    suspend fun updateUserSectionAndLanguage(token: String, userId: RequestBody, appId: RequestBody, sectionName: RequestBody, languageId: RequestBody): CommonResponse {
        return apiRequest { client.updateUserSectionAndLanguage(token, userId, appId, sectionName, languageId) }
    }

    /**
     * fromScreen is forwarded as its own part next to the store fields, so the server receives it
     * together with name, email and storeDetails.
     */
    suspend fun addMissingStore(token: String, appId: RequestBody, fromScreen: RequestBody, name: RequestBody, email: RequestBody, storeDetails: RequestBody): CommonResponse {
        return apiRequest { client.addMissingStore(token, appId, fromScreen, name, email, storeDetails) }
    }

    /**
     * The three chat sync methods share one parameter list of token, dateModified, userId and
     * appId. They differ only in the chatClient endpoint and the response type.
     */
    suspend fun syncChatMessages(
        token: String, dateModified: RequestBody, userId: RequestBody, appId: RequestBody
    ): SyncChatMessageResponse {
        return apiRequest { chatClient.syncChatMessages(token, dateModified, userId, appId) }
    }

    suspend fun syncChatGroup(
        token: String, dateModified: RequestBody, userId: RequestBody, appId: RequestBody
    ): SyncChatGroupResponse {
        return apiRequest { chatClient.syncChatGroup(token, dateModified, userId, appId) }
    }

    suspend fun syncGroupUsers(
        token: String, dateModified: RequestBody, userId: RequestBody, appId: RequestBody
    ): SyncGroupUsersResponse {
        return apiRequest { chatClient.syncGroupUsers(token, dateModified, userId, appId) }
    }

    /**
     * Returns the list directly rather than a wrapper response. The first argument is the fixed
     * literal "100" on every call, so callers cannot change it.
     */
    suspend fun searchTMStore(
        field: String,
        query: String,
        country: String,
        orgName: String
    ): List<TMStoreData> {
        return apiRequest {
            tmStoreClient.searchTMStore("100", field, query, country, orgName)
        }
    }

    /**
     * Same as searchTMStore, with the same fixed "100", plus pageNumber as a String. Fetching
     * further pages means calling this with the same field, query, country and orgName and a new
     * pageNumber.
     */
    suspend fun searchMoreRecords(
        field: String,
        query: String,
        country: String,
        orgName: String,
        pageNumber: String
    ): List<TMStoreData> {
        return apiRequest {
            tmStoreClient.searchMoreTMStore("100", field, query, country, orgName, pageNumber)
        }
    }

    /**
     * Only orgName is sent, and the result is a plain list of strings with no wrapper type.
     */
    suspend fun getCountryList(orgName: String): List<String> {
        return apiRequest {
            tmStoreClient.getCountryList(orgName)
        }
    }


    /**
     * appId and token are plain strings, while dateOfBirth is a RequestBody part.
     */
    suspend fun addBirthday(appId: String, token: String, dateOfBirth: RequestBody): CommonResponse {
        return apiRequest { client.addBirthday(appId, token, dateOfBirth) }
    }
}
