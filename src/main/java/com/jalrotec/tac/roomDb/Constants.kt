package com.jalrotec.tac.roomDb

/**
 * Table and column names of the Room entities. They are const so they can be used inside
 * annotation strings. The values are the names the hand-kept *_Impl classes and the AppDatabase
 * migrations write, so changing one here does not rename anything in an existing database.
 */
object Constants {

    object ChatGroupTable {
        const val TABLE_NAME = "ChatGroup"
        const val TYPE = "type"
        const val UNREAD_MESSAGE_COUNT = "unreadMessageCount"
    }

    object ChatMembersTable {
        const val TABLE_NAME = "Contacts"
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
        const val PROFILE_PIC_URL = "profilePic"
    }

    object GroupUsersTable {
        const val TABLE_NAME = "GroupUsers"
        const val IS_GROUP_JOINED = "groupJoined"
    }

    object LanguageStringsTable {
        const val TABLE_NAME = "LanguageStrings"
    }

    object MessageTable {
        const val TABLE_NAME = "Message"
        const val IS_READ = "isRead"
    }
}
