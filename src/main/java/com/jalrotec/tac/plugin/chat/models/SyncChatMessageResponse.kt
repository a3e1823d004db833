/*
 * Message sync response: CommonResponse whose data defaults to a new SyncChatMessageData.
 */
package com.jalrotec.tac.plugin.chat.models

import com.jalrotec.tac.apiRetrofit.models.CommonResponse

class SyncChatMessageResponse : CommonResponse() {
    val data: SyncChatMessageData = SyncChatMessageData()
}
