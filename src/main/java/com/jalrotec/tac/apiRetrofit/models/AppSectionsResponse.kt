/*
 * Common status fields plus the menu sections list, left empty when data is absent.
 */
package com.jalrotec.tac.apiRetrofit.models

class AppSectionsResponse : CommonResponse() {

    val data: MutableList<AppSectionsData> = ArrayList()

}
