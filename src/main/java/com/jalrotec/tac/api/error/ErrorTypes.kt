/*
 * Negative integer codes for server, network-failure and no-network errors.
 */
package com.jalrotec.tac.api.error

interface ErrorTypes {

    companion object {
        const val SERVER_ERROR: Int = -1
        const val NETWORK_CONNECTION_ERROR: Int = -2
        const val NO_NETWORK_CONNECTION: Int = -3
    }

}
