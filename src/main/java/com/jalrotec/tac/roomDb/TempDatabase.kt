/*
 * Defines the Room database that holds messages, chat groups, group users and contacts, kept apart
 * from AppDatabase in its own "TAC_temp_database" file. It hands out one lazily built instance for
 * the whole process. With fallbackToDestructiveMigration, a version change with no migration drops
 * and recreates every table, so stored chat rows do not survive it.
 */
package com.jalrotec.tac.roomDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalrotec.tac.roomDb.dao.ChatGroupDao
import com.jalrotec.tac.roomDb.dao.ChatMembersDao
import com.jalrotec.tac.roomDb.dao.GroupUsersDao
import com.jalrotec.tac.roomDb.dao.MessageDao
import com.jalrotec.tac.roomDb.entity.ChatGroup
import com.jalrotec.tac.roomDb.entity.Contacts
import com.jalrotec.tac.roomDb.entity.GroupUsers
import com.jalrotec.tac.roomDb.entity.Message

@Database(
    entities = [Message::class, ChatGroup::class, GroupUsers::class, Contacts::class],
    version = 1,
    exportSchema = false
)
abstract class TempDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageDao

    abstract fun chatGroupDao(): ChatGroupDao

    abstract fun groupUsersDao(): GroupUsersDao

    abstract fun contactsDao(): ChatMembersDao

    companion object {
        /**
         * This instance is cached apart from AppDatabase's, so the two databases never share a
         * connection.
         */
        private var INSTANCE: TempDatabase? = null

        fun getAppDatabase(context: Context): TempDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    TempDatabase::class.java, "TAC_temp_database"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return INSTANCE!!
        }
    }
}
