/*
 * Loads an app's sections and languages from the API and sends the user's chosen section, language
 * or both back, publishing the outcomes through LiveData. Each method passes two lambdas to
 * Coroutines.ioThenMain. The first makes one repository call and turns the three handled exception
 * types into messages on the inherited errorHandler or unauthorizedUserHandler. The second takes
 * `it`, checks its type and posts it. Fetched lists land in sectionsData or languagesData, while
 * all three update methods post to the one updateUserLanguageResponse field. No method needs
 * another to be called first.
 */
package com.jalrotec.tac.plugin.sectionSwitcher

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.apiRetrofit.ApiException
import com.jalrotec.tac.apiRetrofit.NoInternetException
import com.jalrotec.tac.apiRetrofit.UnauthorizedUserException
import com.jalrotec.tac.apiRetrofit.models.AppLanguagesData
import com.jalrotec.tac.apiRetrofit.models.AppLanguagesResponse
import com.jalrotec.tac.apiRetrofit.models.AppSectionsData
import com.jalrotec.tac.apiRetrofit.models.AppSectionsResponse
import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.utils.Coroutines
import okhttp3.MediaType
import okhttp3.RequestBody

class SectionSwitcherViewModel(
    private val apiRepository: APIRepository
) : BaseViewModel() {
    // Sections
    val sectionsData = MutableLiveData<List<AppSectionsData>>()

    // Languages
    val languagesData = MutableLiveData<List<AppLanguagesData>>()

    /**
     * Shared by updateUserLanguage, updateUserSection and updateUserSectionAndLanguage, so it
     * alone does not tell an observer which update succeeded. It is posted only when the response
     * has success == 1.
     */
    val updateUserLanguageResponse = MutableLiveData<CommonResponse>()

    fun getAppSections(appId: String) {
        Coroutines.ioThenMain(
            {
                // The try is an expression. On success its value is the repository response. In a
                // catch branch its value is whatever postValue returns, not a response. Exception
                // types other than these three are not caught here.
                try {
                    // The second argument is "staging" only when AppCore.isStagingApp is true.
                    apiRepository.getAppSections(
                        appId,
                        if (AppCore.isStagingApp) "staging" else ""
                    )
                } catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                } catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                } catch (e: UnauthorizedUserException) {
                    // An unauthorized failure goes to unauthorizedUserHandler rather than
                    // errorHandler, so observers can tell it apart from other failures.
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                // A null `it` posts nothing. A value left by a catch branch fails the type check
                // below, so a failed request never changes sectionsData.
                it?.run {
                    if (this is AppSectionsResponse) {
                        // postValue hands the value to the main thread. If several posts happen
                        // before that thread runs, observers see only the last one.
                        sectionsData.postValue(this.data)
                    }
                }
            })
    }

    fun getAppLanguages(appId: String) {
        Coroutines.ioThenMain(
            {
                try {
                    // Uses the same staging argument as getAppSections.
                    apiRepository.getAppLanguages(
                        appId,
                        if (AppCore.isStagingApp) "staging" else ""
                    )
                } catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                } catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                } catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                // As in getAppSections, a null or non-AppLanguagesResponse value leaves
                // languagesData unchanged.
                it?.run {
                    if (this is AppLanguagesResponse) {
                        languagesData.postValue(this.data)
                    }
                }

            })
    }

    fun updateUserLanguage(token: String, userId: String, appId: String, languageId: String) {
        Coroutines.ioThenMain(
            {
                try {
                    // The token is passed as a plain string. The user, app and language ids are
                    // each wrapped in their own text/plain RequestBody.
                    apiRepository.updateUserLanguage(
                        token,
                        RequestBody.create(MediaType.parse("text/plain"), userId),
                        RequestBody.create(MediaType.parse("text/plain"), appId),
                        RequestBody.create(MediaType.parse("text/plain"), languageId)
                    )
                } catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                } catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                } catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                it?.run {
                    // A value from a catch branch is not a CommonResponse, so nothing is posted
                    // twice for one failure.
                    if (this is CommonResponse) {
                        // Any other success value is reported through errorHandler instead of
                        // updateUserLanguageResponse.
                        if (this.success == 1) {
                            updateUserLanguageResponse.postValue(this)
                        } else {
                            // For example, success 0 with a null message posts "Something went
                            // wrong" to errorHandler.
                            errorHandler.postValue(this.message ?: "Something went wrong")
                        }
                    }
                }
            })
    }

    fun updateUserSection(token: String, userId: String, appId: String, sectionName: String) {
        Coroutines.ioThenMain(
            {
                try {
                    // Same request shape as updateUserLanguage, with sectionName sent in place of
                    // languageId.
                    apiRepository.updateUserSection(
                        token,
                        RequestBody.create(MediaType.parse("text/plain"), userId),
                        RequestBody.create(MediaType.parse("text/plain"), appId),
                        RequestBody.create(MediaType.parse("text/plain"), sectionName)
                    )
                } catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                } catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                } catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                it?.run {
                    if (this is CommonResponse) {
                        if (this.success == 1) {
                            // A successful section update is posted to the same field as a
                            // language update.
                            updateUserLanguageResponse.postValue(this)
                        } else {
                            // As in updateUserLanguage, a null server message falls back to
                            // "Something went wrong".
                            errorHandler.postValue(this.message ?: "Something went wrong")
                        }
                    }
                }
            })
    }

    fun updateUserSectionAndLanguage(
        token: String,
        userId: String,
        appId: String,
        sectionName: String,
        languageId: String
    ) {
        Coroutines.ioThenMain(
            {
                try {
                    // Sends section and language together in a single request, with five
                    // text/plain parts after the token.
                    apiRepository.updateUserSectionAndLanguage(
                        token,
                        RequestBody.create(MediaType.parse("text/plain"), userId),
                        RequestBody.create(MediaType.parse("text/plain"), appId),
                        RequestBody.create(MediaType.parse("text/plain"), sectionName),
                        RequestBody.create(MediaType.parse("text/plain"), languageId)
                    )
                } catch (e: ApiException) {
                    errorHandler.postValue(e.message)
                } catch (e: NoInternetException) {
                    errorHandler.postValue(e.message)
                } catch (e: UnauthorizedUserException) {
                    unauthorizedUserHandler.postValue(e.message)
                }
            },
            {
                it?.run {
                    if (this is CommonResponse) {
                        if (this.success == 1) {
                            // One success value covers both changes. The response does not report
                            // them separately.
                            updateUserLanguageResponse.postValue(this)
                        } else {
                            // A success value other than 1 goes to errorHandler, so
                            // updateUserLanguageResponse is left as it was.
                            errorHandler.postValue(this.message ?: "Something went wrong")
                        }
                    }
                }
            })
    }
}
