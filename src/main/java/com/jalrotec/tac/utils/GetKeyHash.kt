/*
 * Exposes a static-style getKeyHash entry point that takes a Context.
 */
package com.jalrotec.tac.utils

import android.content.Context

class GetKeyHash {

    companion object {
        fun getKeyHash(context: Context) {
        }
    }
}
