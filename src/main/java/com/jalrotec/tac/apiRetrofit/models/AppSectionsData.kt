/*
 * One app menu section: id, menu name, default language, tags and icon, read from snake_case JSON
 * keys.
 */
package com.jalrotec.tac.apiRetrofit.models

import com.google.gson.annotations.SerializedName

class AppSectionsData {

    var id = 0
    @SerializedName("menu_name")
    var menuName = ""
    @SerializedName("default_language")
    var defaultLanguage = ""
    @SerializedName("tags")
    var tags = ""

    @SerializedName("menu_icon")
    var menuIcon = ""

}
