/*
 * Chat members response: CommonResponse plus a data list of Contacts, empty by default.
 */
package com.jalrotec.tac.plugin.chat.models

import com.jalrotec.tac.apiRetrofit.models.CommonResponse
import com.jalrotec.tac.roomDb.entity.Contacts

class ChatMembersResponse : CommonResponse() {
    val data: List<Contacts> = mutableListOf()
}
