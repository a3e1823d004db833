/*
 * Loads all public chat groups from the repository on an IO coroutine and hands the list to
 * observers through contactList.
 */
package com.jalrotec.tac.plugin.chat.ui.contactList

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.roomDb.DatabaseRepository
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.utils.Coroutines

class ChatContactListViewModel(internal val databaseRepository: DatabaseRepository) : BaseViewModel() {

    /**
     * Holds no value until the first getContactList call finishes.
     */
    val contactList = MutableLiveData<List<ChatGroup>>()

    fun getContactList() {
        Coroutines.ioThenMain({
            databaseRepository.getAllPublicGroups()
        }, {
            contactList.postValue(it)
        })
    }
}
