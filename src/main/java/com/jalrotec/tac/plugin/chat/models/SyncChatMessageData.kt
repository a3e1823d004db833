package com.jalrotec.tac.plugin.chat.models

import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.roomDb.entity.Message

/** One page of synced chat messages, with the paging fields of the other sync replies. */
class SyncChatMessageData {
    val data: List<Message> = ArrayList()

    @SerializedName("is_more_record_available")
    val moreRecordsAvailable = 0

    @SerializedName("new_last_modified_date")
    val lastModifiedDate = ""
}
