package com.jalrotec.tac.model

/** One app of the demo app list (api/get_app_list). */
data class AppItem(val id: Int, val app_name: String, val app_code: String, val app_icon: String?)
