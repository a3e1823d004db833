/*
 * Gives every ViewModel two SingleLiveEvent channels for error messages and unauthorized-user
 * events.
 */
package com.jalrotec.tac.baseClasses

import androidx.lifecycle.ViewModel
import com.jalrotec.tac.utils.SingleLiveEvent

open class BaseViewModel : ViewModel() {
    val errorHandler = SingleLiveEvent<String>()
    val unauthorizedUserHandler = SingleLiveEvent<String>()

}
