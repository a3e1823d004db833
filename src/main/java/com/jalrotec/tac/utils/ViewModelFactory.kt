/*
 * Builds the app's view models for ViewModelProvider from two shared repositories. create checks
 * the requested class against each known view model in turn. It calls the matching model's
 * constructor with the repositories that constructor takes, then casts the result back to the
 * requested type. A class that matches no branch throws.
 */
package com.jalrotec.tac.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jalrotec.tac.apiRetrofit.APIRepository
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.login.viewModels.ApprovalStatusViewModel
import com.jalrotec.tac.login.viewModels.ForgotPasswordViewModel
import com.jalrotec.tac.login.viewModels.LoginViewModel
import com.jalrotec.tac.login.viewModels.RegisterViewModel
import com.jalrotec.tac.login.viewModels.ResetPasswordViewModel
import com.jalrotec.tac.login.viewModels.VerificationCodeViewModel
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatViewModel
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatViewModel
import com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListViewModel
import com.jalrotec.tac.plugin.chat.ui.profile.ProfileViewModel
import com.jalrotec.tac.plugin.sectionSwitcher.SectionSwitcherViewModel
import com.jalrotec.tac.plugin.sectionSwitcher.SyncLanguageViewModel
import com.jalrotec.tac.reward.AddBirthdayViewModel
import com.jalrotec.tac.roomDb.DatabaseRepository
import com.jalrotec.tac.taylorMadeProfile.TMProfileViewModel
import com.jalrotec.tac.taylorMadeProfile.TMStoreSearchViewModel
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.CantFindStoreViewModel

/**
 * Holds both repositories; each created model receives only the ones its constructor takes, for
 * example ChatViewModel gets just the database repository and LoginViewModel just the API one.
 */
class ViewModelFactory(
    private val databaseRepository: DatabaseRepository,
    private val apiRepository: APIRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so branch order matters: a request for a supertype shared by several models matches the
        // first of them listed here. The when is typed as BaseViewModel, so every model
        // constructed here must extend it.
        val model:  BaseViewModel = when {
            modelClass.isAssignableFrom(AllChatViewModel::class.java) -> AllChatViewModel(
                databaseRepository,
                apiRepository
            )
            modelClass.isAssignableFrom(ChatContactListViewModel::class.java) -> ChatContactListViewModel(
                databaseRepository
            )
            modelClass.isAssignableFrom(ChatViewModel::class.java) -> ChatViewModel(databaseRepository)

            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(
                databaseRepository,
                apiRepository
            )

            modelClass.isAssignableFrom(ApprovalStatusViewModel::class.java) -> ApprovalStatusViewModel(apiRepository)
            modelClass.isAssignableFrom(TMStoreSearchViewModel::class.java) -> TMStoreSearchViewModel(apiRepository)
            modelClass.isAssignableFrom(TMProfileViewModel::class.java) -> TMProfileViewModel(apiRepository)
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(apiRepository)
            modelClass.isAssignableFrom(RegisterViewModel::class.java) -> RegisterViewModel(apiRepository)
            modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java) -> ForgotPasswordViewModel(
                apiRepository
            )
            modelClass.isAssignableFrom(VerificationCodeViewModel::class.java) -> VerificationCodeViewModel(
                apiRepository
            )
            modelClass.isAssignableFrom(ResetPasswordViewModel::class.java) -> ResetPasswordViewModel(
                apiRepository
            )

            modelClass.isAssignableFrom(SyncLanguageViewModel::class.java) -> SyncLanguageViewModel(
                databaseRepository,
                apiRepository
            )

            modelClass.isAssignableFrom(SectionSwitcherViewModel::class.java) -> SectionSwitcherViewModel(
                apiRepository
            )

            modelClass.isAssignableFrom(AddBirthdayViewModel::class.java) -> AddBirthdayViewModel(apiRepository)

            // Any class not listed above throws IllegalArgumentException with the class name in
            // its message.
            modelClass.isAssignableFrom(CantFindStoreViewModel::class.java) -> CantFindStoreViewModel(apiRepository)
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }

        // Erasure means this cast is not checked at runtime, but it holds: the chosen branch built
        // an instance of modelClass or of a subclass of it, which is a T.
        return model as T
    }
}
