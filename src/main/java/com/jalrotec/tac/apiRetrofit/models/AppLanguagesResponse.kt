/*
 * Common status fields plus the language list, left empty when the JSON omits data.
 */
package com.jalrotec.tac.apiRetrofit.models

class AppLanguagesResponse : CommonResponse() {
    val data: MutableList<AppLanguagesData> = ArrayList()
}
