/*
 * Runs the chat screen's database work through the Coroutines helper. Inserts, deletes and
 * read-count updates run on IO and return nothing to the caller, while getContactDetails looks up
 * the signed-in user's contact and publishes the full name through userName.
 */
package com.jalrotec.tac.plugin.chat.ui.chatScreen

import androidx.lifecycle.MutableLiveData
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseViewModel
import com.jalrotec.tac.roomDb.DatabaseRepository
import com.jalrotec.tac.roomDb.entity.Message
import com.jalrotec.tac.utils.Coroutines

class ChatViewModel(val databaseRepository: DatabaseRepository) : BaseViewModel() {
    val userName: MutableLiveData<String> = MutableLiveData()

    fun insertMessage(message: Message) {
        Coroutines.io {
            databaseRepository.insertSingleMessage(message)
        }
    }

    fun updateReadCount(groupId: String, messageCount: Int) {
        Coroutines.io {
            databaseRepository.readMessages(groupId)
            // updateReadCount takes the group id as an Int, so a non-numeric groupId makes toInt
            // throw inside the coroutine after readMessages has already run.
            databaseRepository.updateReadCount(
                groupId.toInt(),
                messageCount
            )
        }
    }

    fun deleteMessage(messageId: Int) {
        Coroutines.io {
            databaseRepository.deleteMessage(messageId)
        }
    }


    fun getContactDetails() {
        Coroutines.ioThenMain({
            databaseRepository.getContactById(AppCore.getInstance().userId.toInt())
        }, {
            // A missing contact posts nothing, so userName keeps whatever value it held before.
            if(it!=null)
            userName.postValue(it.firstName + " " + it.lastName)
        })
    }
}
