/*
 * Holds shared string constants: login-type values, app IDs and codes, and the build-variant
 * names.
 */
package com.jalrotec.tac.utils

class Constants {
    companion object {

        const val LOGIN_TYPE_NONE = "none"
        const val LOGIN_TYPE_OPTIONAL = "optional"
        const val LOGIN_TYPE_REQUIRED = "required"

        const val TAYLOR_MADE_APP_ID = "135"
        const val TAYLOR_MADE_DUPLICATE_APP_ID = "156"
        const val JOES_ICE_APP_ID = "10"

        const val TAYLOR_MADE_APP_CODE = "1359825"
        const val GOOD_STUFF_DUPLICATE_CODE = "1876570"
        const val TAYLOR_MADE_DUPLICATE_CODE = "1055213"

        /**
         * BuildVariant.setBuildVariant matches these exactly and throws for any other string.
         */
        const val LIVE = "Live"
        const val STAGING = "Staging"


    }

}
