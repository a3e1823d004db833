/*
 * Turns an integer error type into a translated message for the user. Both network codes share the
 * network_error string, and any other value, SERVER_ERROR included, gets server_connection_error.
 */
package com.jalrotec.tac.api.error

import android.content.Context
import com.jalrotec.tac.R
import com.jalrotec.tac.app.CoreApplication

class ErrorEntity(val message: String, val type: Int) : ErrorTypes {

    companion object {

        @JvmStatic
        fun getErrorMessage(context: Context, errorType: Int): String {
            // Each branch needs CoreApplication.instance to be set, and passes the Android string
            // resource through its translation lookup.
            return when (errorType) {
                ErrorTypes.NO_NETWORK_CONNECTION ->
                    CoreApplication.instance!!.getTranslatedValue(context.getString(R.string.network_error))
                ErrorTypes.NETWORK_CONNECTION_ERROR ->
                    CoreApplication.instance!!.getTranslatedValue(context.getString(R.string.network_error))
                else ->
                    CoreApplication.instance!!.getTranslatedValue(context.getString(R.string.server_connection_error))
            }
        }
    }

}
