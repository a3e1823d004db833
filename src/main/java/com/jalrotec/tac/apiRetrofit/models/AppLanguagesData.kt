/*
 * One selectable app language; Gson maps language_id to languageId and abbreviation to
 * languageCode.
 */
package com.jalrotec.tac.apiRetrofit.models

import com.google.gson.annotations.SerializedName

class AppLanguagesData {
    var id = 0
    var name = ""

    @SerializedName("language_id")
    var languageId = 0

    @SerializedName("abbreviation")
    val languageCode = ""
}
