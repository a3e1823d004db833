/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, each returning the raw Response
 * so that APIRequest.apiRequest can unwrap it or raise an error. Multipart POSTs send form values
 * as RequestBody parts, while GETs put theirs in query strings. The auth token travels as a query
 * parameter on most endpoints but as a header on the chat sync calls. The store search and country
 * endpoints sit under a wp-json path and return bare lists rather than wrapper objects, which is
 * the shape APIRequest's paging branch checks for.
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
import com.jalrotec.tac.plugin.chat.models.ChatMembersResponse
import com.jalrotec.tac.plugin.chat.models.SyncChatGroupResponse
import com.jalrotec.tac.plugin.chat.models.SyncChatMessageResponse
import com.jalrotec.tac.plugin.chat.models.SyncGroupUsersResponse
import com.jalrotec.tac.plugin.chat.models.UpdateProfileResponse
import com.jalrotec.tac.taylorMadeProfile.ProfileResponse
import com.jalrotec.tac.taylorMadeProfile.TMStoreData

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface APIInterface {

    /**
     * Both fields are multipart parts rather than query strings, so callers must wrap app_id and
     * the modification stamp in RequestBody.
     */
    @Multipart
    @POST("api/sync_term_translations")
    suspend fun syncLanguage(
            @Part("app_id") app_id: RequestBody,
            @Part("date_modified") date_modified: RequestBody
    ): Response<SyncLanguageResponse>

    /**
     * Plain GET; app_id and app_type go in the query string as ordinary strings.
     */
    @GET("api/get_app_sections")
    suspend fun getAppSections(
            @Query("app_id") app_id: String,
            @Query("app_type") app_type: String
    ): Response<AppSectionsResponse>

    @GET("api/get_app_languages")
    suspend fun getAppLanguages(
            @Query("app_id") app_id: String,
            @Query("app_type") app_type: String
    ): Response<AppLanguagesResponse>

    /**
     * Posts to the same path as updateUserSection and updateUserSectionAndLanguage; this variant
     * sends only language_id among the user settings.
     */
    @Multipart
    @POST("api/update_user_language")
    suspend fun updateUserLanguage(
            @Query("token") token: String,
            @Part("user_id") user_id: RequestBody,
            @Part("app_id") app_id: RequestBody,
            @Part("language_id") language_id: RequestBody
    ): Response<CommonResponse>


    /**
     * Same path as updateUserLanguage, but it sends selected_section instead of language_id, so
     * one server endpoint handles both settings.
     */
    @Multipart
    @POST("api/update_user_language")
    suspend fun updateUserSection(
            @Query("token") token: String,
            @Part("user_id") user_id: RequestBody,
            @Part("app_id") app_id: RequestBody,
            @Part("selected_section") sectionName: RequestBody
    ): Response<CommonResponse>


    /**
     * Same path again, sending both selected_section and language_id in one request.
     */
    @Multipart
    @POST("api/update_user_language")
    suspend fun updateUserSectionAndLanguage(
            @Query("token") token: String,
            @Part("user_id") user_id: RequestBody,
            @Part("app_id") app_id: RequestBody,
            @Part("selected_section") sectionName: RequestBody,
            @Part("language_id") language_id: RequestBody
    ): Response<CommonResponse>

    /**
     * Needs only the token, sent as a query parameter; the body is parsed into
     * ApprovalStatusResponse.
     */
    @GET("api/get_user_approval")
    suspend fun getApprovalStatus(
            @Query("token") token: String
    ): Response<ApprovalStatusResponse>

    /**
     * Shares its path with addUser but sends only the four basic fields. Retrofit leaves out a
     * part whose value is null, so a null password produces a request without that field.
     */
    @Multipart
    @POST("api/rewards/members")
    suspend fun signUp(
        @Query("app_id") app_basic_id: String,
        @Part("first_name") first_name: RequestBody,
        @Part("last_name") last_name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("password") password: RequestBody?): Response<RegisterResponse>

    /**
     * Full registration form for the same endpoint as signUp. Every part is nullable and Retrofit
     * skips null parts, so callers can send just the fields they have. app_id travels in the query
     * string, not as a part.
     */
    @Multipart
    @POST("api/rewards/members")
    suspend fun addUser(
        @Query("app_id") app_basic_id: String,
        @Part("selected_section") selected_section: RequestBody?,
        @Part("user_type") user_type: RequestBody?,
        @Part("first_name") first_name: RequestBody?,
        @Part("last_name") last_name: RequestBody?,
        @Part("password") password: RequestBody?,
        @Part("mobile_no") mobile_no: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("street") street: RequestBody?,
        @Part("city") city: RequestBody?,
        @Part("state") state: RequestBody?,
        @Part("zip") zip: RequestBody?,
        @Part("is_email_notification_enabled") is_email_notification_enabled: RequestBody?,
        @Part("handicap_type") handicapType: RequestBody?,
        @Part("handicap_value") handicapValue: RequestBody?,
        @Part("shirt_size") shirtSize: RequestBody?,
        @Part("shoe_category") shoeCategory: RequestBody?,
        @Part("shoe_size") shoeSize: RequestBody?,
        @Part("glove_category") gloveCategory: RequestBody?,
        @Part("glove_size") gloveSize: RequestBody?,
        @Part("birthday") birthday: RequestBody?,
        @Part("store_id") store_id: RequestBody?,
        @Part("store_details") storeDetails: RequestBody?,
        @Part("app_language_id") appLanguageId: RequestBody?
    ): Response<TMRegisterResponse>

    /**
     * Same profile fields as addUser minus selected_section and password. Here app_id is a
     * multipart part and token is a nullable query value; Retrofit omits a null query parameter
     * altogether.
     */
    @Multipart
    @POST("api/update/user/profile")
    suspend fun updateUser(
            @Part("app_id") app_basic_id: RequestBody?,
            @Part("user_type") user_type: RequestBody?,
            @Part("first_name") first_name: RequestBody?,
            @Part("last_name") last_name: RequestBody?,
            @Part("mobile_no") mobile_no: RequestBody?,
            @Part("email") email: RequestBody?,
            @Part("street") street: RequestBody?,
            @Part("city") city: RequestBody?,
            @Part("state") state: RequestBody?,
            @Part("zip") zip: RequestBody?,
            @Part("is_email_notification_enabled") is_email_notification_enabled: RequestBody?,
            @Part("handicap_type") handicapType: RequestBody?,
            @Part("handicap_value") handicapValue: RequestBody?,
            @Part("shirt_size") shirtSize: RequestBody?,
            @Part("shoe_category") shoeCategory: RequestBody?,
            @Part("shoe_size") shoeSize: RequestBody?,
            @Part("glove_category") gloveCategory: RequestBody?,
            @Part("glove_size") gloveSize: RequestBody?,
            @Part("birthday") birthday: RequestBody?,
            @Part("store_id") store_id: RequestBody?,
            @Part("store_details") storeDetails: RequestBody?,
            @Part("app_language_id") appLanguageId: RequestBody?,
            @Query("token") token: String?
    ): Response<CommonResponse>

    /**
     * Both values go in the query string; the body is parsed into ProfileResponse.
     */
    @GET("api/get/user/profile")
    suspend fun getProfile(
            @Query("app_id") app_basic_id: String,
            @Query("token") token: String
    ): Response<ProfileResponse>

    /**
     * Email and password login; the type part tells the server which kind of login this is, and
     * null parts are left out of the request.
     */
    @Multipart
    @POST("api/rewards/members/login")
    suspend fun login(
            @Query("app_id") app_basic_id: String,
            @Part("email") email: RequestBody?,
            @Part("password") password: RequestBody?,
            @Part("type") loginType: RequestBody?
    ): Response<LoginResponse>

    /**
     * Same endpoint as login but with no password part, so only email and type identify the user.
     */
    @Multipart
    @POST("api/rewards/members/login")
    suspend fun loginWithSocialMedia(
        @Query("app_id") app_basic_id: String,
        @Part("email") email: RequestBody,
        @Part("type") loginType: RequestBody): Response<LoginResponse>


    /**
     * First page of a store search; every filter is a query string. The body is a bare list, which
     * lets APIRequest recognise it and read the paging link header.
     */
    @GET("wp-json/tm-app/v1/stores")
    suspend fun searchTMStore(
            @Query("per_page") per_page: String,
            @Query("field") field: String,
            @Query("term") term: String,
            @Query("country") country: String,
            @Query("org_name") org_name: String
    ): Response<List<TMStoreData>>

    /**
     * Same query as searchTMStore plus "page".
     */
    @GET("wp-json/tm-app/v1/stores")
    suspend fun searchMoreTMStore(
            @Query("per_page") per_page: String,
            @Query("field") field: String,
            @Query("term") term: String,
            @Query("country") country: String,
            @Query("org_name") org_name: String,
            @Query("page") page: String
    ): Response<List<TMStoreData>>

    /**
     * Takes an email and a language id as parts; the first argument fills the app_id query
     * parameter.
     */
    @Multipart
    @POST("api/rewards/members/forgot")
    suspend fun forgotPassword(
            @Query("app_id") token: String,
            @Part("email") email: RequestBody,
        @Part("app_language_id") app_language_id: RequestBody): Response<CommonResponse>


    /**
     * Sends the code together with the email it was issued for; neither token nor app_id is
     * attached.
     */
    @Multipart
    @POST("api/rewards/members/otp")
    suspend fun verifyOTP(
            @Part("otp") code: RequestBody,
            @Part("email") email: RequestBody): Response<VerificationCodeResponse>

    /**
     * Authenticated by the token query value; the reply is parsed as LoginResponse rather than
     * CommonResponse.
     */
    @Multipart
    @POST("api/rewards/members/reset")
    suspend fun resetPassword(
            @Query("token") token: String,
            @Part("new_password") password: RequestBody): Response<LoginResponse>

    /**
     * Returns a bare list of country names, filtered by org_name.
     */
    @GET("wp-json/tm-app/v1/stores/countries")
    suspend fun getCountryList(
            @Query("org_name") org_name: String
    ): Response<List<String>>

    /**
     * The name argument is sent as the "username" part, and from_screen records which screen the
     * request came from.
     */
    @Multipart
    @POST("api/send/tm/store_details_request")
    suspend fun addMissingStore(
        @Query("token") token: String,
        @Part("app_id") app_id: RequestBody,
        @Part("from_screen") from_screen: RequestBody,
        @Part("username") name: RequestBody,
        @Part("email") email: RequestBody,
        @Part("store_details") store_details: RequestBody): Response<CommonResponse>

    /**
     * Unlike most paths here, this one starts with a slash, so Retrofit resolves it from the host
     * root and drops any path segment of the base URL.
     */
    @Multipart
    @POST("/api/rewards/members/birth_date/add")
    suspend fun addBirthday(
            @Query("app_id") app_id: String,
            @Query("token") token: String,
            @Part("date_of_birth") date_of_birth: RequestBody
    ): Response<CommonResponse>

    /**
     * Leading-slash path, resolved from the host root like addBirthday; it sends only first and
     * last name.
     */
    @Multipart
    @POST("/api/update_profile")
    suspend fun updateProfileForSocialMediaLogin(
            @Query("token") token: String,
            @Part("first_name") first_name: RequestBody,
            @Part("last_name") last_name: RequestBody): Response<CommonResponse>

    @Multipart
    @POST("/api/update_profile")
    suspend fun updateProfile(
        @Query("token") token: String,
        @Part file: MultipartBody.Part?): Response<UpdateProfileResponse>

    /**
     * Chat sync calls put the token in a "token" header rather than the query string;
     * date_modified, user_id and app_id go as parts.
     */
    @Multipart
    @POST("api/v1/chat/sync/chat_group")
    suspend fun syncChatGroup(
        @Header("token") token: String,
        @Part("date_modified") date_modified: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("app_id") app_id: RequestBody): Response<SyncChatGroupResponse>

    /**
     * Same shape as syncChatGroup, parsed into SyncGroupUsersResponse.
     */
    @Multipart
    @POST("api/v1/chat/sync/group_users")
    suspend fun syncGroupUsers(
        @Header("token") token: String,
        @Part("date_modified") date_modified: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("app_id") app_id: RequestBody): Response<SyncGroupUsersResponse>

    /**
     * Same shape as syncChatGroup, parsed into SyncChatMessageResponse.
     */
    @Multipart
    @POST("api/v1/chat/sync/message")
    suspend fun syncChatMessages(
        @Header("token") token: String,
        @Part("date_modified") date_modified: RequestBody,
        @Part("user_id") user_id: RequestBody,
        @Part("app_id") app_id: RequestBody): Response<SyncChatMessageResponse>

    /**
     * app_id is an Int substituted into the URL path, token goes in the query and date_modified is
     * a multipart part.
     */
    @Multipart
    @POST("api/get_member_by_app_id/{app_id}")
    suspend fun getChatMembers(
        @Path("app_id") app_id: Int,
        @Query("token") token: String,
        @Part("date_modified") date_modified: RequestBody): Response<ChatMembersResponse>
}
