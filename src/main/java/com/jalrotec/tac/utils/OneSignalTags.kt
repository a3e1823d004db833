/*
 * Keeps tag key strings as compile-time constants in one object so callers can share a single
 * spelling of each key.
 */
package com.jalrotec.tac.utils

object OneSignalTags {

    const val APP_ID = "app_id"
    const val USER_ID = "user_id"
    const val OS = "os"
    const val BIRTHDAY = "birthday"

    /*TM*/
    const val TM_BILL_TO_NAME = "bill_to_name"
    const val TM_BILL_TO_NUMBER = "bill_to_number"
    const val TM_CHANNEL = "channel"
    const val TM_SHIP_TO_COUNTRY = "ship_to_country"
    const val TM_SHIP_TO_NAME = "ship_to_name"
    const val TM_SHIP_TO_NUMBER = "ship_to_number"
    const val TM_SHIP_TO_ORG_NAME = "ship_to_org_name"
    /**
     * Unlike the other keys in this group, these two values also carry a tm_ prefix.
     */
    const val TM_SALES_REP_NAME = "tm_sales_rep_name"
    const val TM_TERRITORY_REGION = "tm_territory_region"
}
