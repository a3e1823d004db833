/*
 * One page of translated strings, with a flag saying whether more records remain and the new
 * last-modified date the server reports.
 */
package com.jalrotec.tac.apiRetrofit.models

import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.roomDb.entity.LanguageStrings

class SyncLanguageResponse : CommonResponse() {

    @SerializedName("is_more_record_available")
    var moreRecordsAvailable = 0
        private set

    @SerializedName("new_last_modified_date")
    val lastModifiedDate = ""

    val data: MutableList<LanguageStrings> = ArrayList()
}
