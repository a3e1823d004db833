package com.jalrotec.tac.plugin.chat

import com.jalrotec.tac.roomDb.entity.Message

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

class ChatHelper<T : Message>(var factory: () -> T) {

    /**
     * Empties allChatList. A group ends at the first item outside the window, so input should be
     * in ascending createdAt.
     */
    fun mergeAndSortMessages(allChatList: ArrayList<T>): MutableList<T> {
        val mergedList: MutableList<T> = ArrayList()
        // Messages are grouped while they fall within 4 hours of the first remaining message.
        // Each group starts with a header message created by the factory, carrying the date of
        // the group's first message. Grouped messages are then removed from the source list and
        // the loop continues with the remaining ones.
        while (allChatList.isNotEmpty()) {
            val firstDate = allChatList[0].createdAt
            val groupedList = ArrayList<T>()
            var diffDateInit: T? = null
            val removeUsers = ArrayList<T>()
            for (item in allChatList) {
                if (diffDateInit == null) {
                    // Made once per pass, before the window check, so each group has exactly one
                    // header.
                    diffDateInit = factory()
                    diffDateInit.createdAt = item.createdAt
                    groupedList.add(diffDateInit)
                }
                // The first item always joins its own group, so a date that can't be parsed still
                // leaves the list and the loop ends.
                if (item === allChatList[0] || includedIn4Hours(item.createdAt, firstDate)) {
                    groupedList.add(item)
                } else {
                    break
                }
            }
            mergedList.addAll(groupedList)
            allChatList.removeAll(removeUsers)
            allChatList.removeAll(mergedList)
        }
        return mergedList
    }

    /**
     * +3h59m gives diffHours 3, so true; +4h or +28h gives false. Truncation toward zero lets
     * dates up to a day earlier pass. Null or unparseable dates give false.
     */
    private fun includedIn4Hours(date: String?, compareDate: String?): Boolean {
        var includedInTimeWindow = false

        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val itemDate = formatter.parse(date!!)
            val previoiusDate = formatter.parse(compareDate!!)

            val diff = itemDate!!.time - previoiusDate!!.time

            val seconds = 1000L
            val minutes = seconds * 60
            val hours = minutes * 60
            val days = hours * 24

            val diffDays = diff / days
            val diffHours = diff % days / hours

            if ((diffHours < 4 && diffDays == 0L)) {
                includedInTimeWindow = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return includedInTimeWindow
    }
}
