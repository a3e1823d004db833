/*
 * Defines the Room database that stores notification items and language strings, and hands out one
 * lazily built instance for the whole process. Upgrades run through a chain of migrations: 1→2
 * creates four chat tables, 2→3 drops them again, and 3→4 adds LanguageStrings. A device still on
 * version 1 therefore creates the chat tables and drops them before reaching version 4. No
 * destructive fallback is set, so Room throws if it finds no migration path for an upgrade.
 */
package com.jalrotec.tac.roomDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jalrotec.tac.roomDb.dao.LanguageStringsDao
import com.jalrotec.tac.roomDb.entity.LanguageStrings

/**
 * The version must equal the end version of the last migration, here 4 from MIGRATION_3_4.
 */
@Database(
    entities = [NotificationItem::class, LanguageStrings::class],
    version = 4,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room supplies the implementations of these DAO accessors.
     */
    abstract fun notificationItemDao(): NotificationItemDao

    abstract fun languageStringsDao(): LanguageStringsDao

    companion object {
        /**
         * Holds the single database instance and stays null until the first getAppDatabase call.
         */
        private var INSTANCE: AppDatabase? = null
        /**
         * Builds with the application context, so the cached instance holds no Activity.
         * allowMainThreadQueries stops Room from throwing when a query runs on the main thread.
         * Each addMigrations call registers one step of the chain.
         */
        fun getAppDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, "TAC_database"
                )
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .build()
            }
            // On this path INSTANCE was either already set or assigned just above, so the non-null
            // assertion holds.
            return INSTANCE!!
        }

        /**
         * Adds the chat tables for databases upgraded from version 1.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                createAllChatTables(database)
            }
        }

        /**
         * Removes the chat tables that MIGRATION_1_2 created.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                dropAllChatTables(database)
            }
        }
        /**
         * Adds the LanguageStrings table needed by the version 4 entity list.
         */
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                createLanguageStringsTable(database)
            }
        }


        /**
         * IF EXISTS keeps the migration from failing when a table is absent.
         */
        private fun dropAllChatTables(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `Message`")
            database.execSQL("DROP TABLE IF EXISTS `ChatGroup`")
            database.execSQL("DROP TABLE IF EXISTS `GroupUsers`")
            database.execSQL("DROP TABLE IF EXISTS `Contacts`")
        }

        /**
         * After migrating, Room checks that the table matches the LanguageStrings entity and
         * throws if the columns, types, nullability or primary key differ. Any change to the
         * entity must therefore be mirrored here and given a new migration.
         */
        private fun createLanguageStringsTable(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `LanguageStrings` (" +
                        "`languageStringId` INTEGER PRIMARY KEY NOT NULL, " +
                        "`appId` INTEGER NOT NULL DEFAULT 0, " +
                        "`term` TEXT NOT NULL, " +
                        "`translatedValue` TEXT NOT NULL, " +
                        "`languageCode` TEXT NOT NULL, " +
                        "`isDeleted` INTEGER NOT NULL DEFAULT 0)"
            )
        }

        /**
         * These tables exist only in the version 2 schema, because the step to version 3 drops
         * them. IF NOT EXISTS makes a repeated run harmless.
         */
        private fun createAllChatTables(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Message` (" +
                        "`id` INTEGER PRIMARY KEY NOT NULL, " +
                        "`appId` INTEGER DEFAULT NULL, " +
                        "`chatGroupId` INTEGER DEFAULT NULL, " +
                        "`userId` INTEGER DEFAULT NULL, " +
                        "`message` TEXT, " +
                        "`messageType` TEXT, " +
                        "`isRead` INTEGER NOT NULL DEFAULT 0, " +
                        "`createdAt` TEXT, " +
                        "`updatedAt` TEXT, " +
                        "`name` TEXT, " +
                        "`avatar` TEXT, " +
                        "`isDeleted` INTEGER NOT NULL DEFAULT 0)"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ChatGroup` (" +
                        "`id` INTEGER PRIMARY KEY NOT NULL, " +
                        "`appId` INTEGER DEFAULT NULL, " +
                        "`name` TEXT, " +
                        "`avatar` TEXT, " +
                        "`type` TEXT, " +
                        "`lastMessage` TEXT, " +
                        "`lastMessageDate` TEXT, " +
                        "`lastMessageSenderName` TEXT, " +
                        "`lastMessageSenderId` INTEGER DEFAULT NULL, " +
                        "`lastMessageType` TEXT, " +
                        "`groupUserId` INTEGER, " +
                        "`groupUserFirstName` TEXT, " +
                        "`groupUserLastName` TEXT, " +
                        "`groupUserTitle` TEXT, " +
                        "`unreadMessageCount` INTEGER NOT NULL DEFAULT 0)"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `GroupUsers` (" +
                        "`id` INTEGER PRIMARY KEY NOT NULL, " +
                        "`appId` INTEGER DEFAULT NULL, " +
                        "`chatGroupId` INTEGER DEFAULT NULL, " +
                        "`userId` INTEGER DEFAULT NULL, " +
                        "`groupJoined` INTEGER NOT NULL DEFAULT 0)"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Contacts` (" +
                        "`id` INTEGER PRIMARY KEY NOT NULL, " +
                        "`roleId` INTEGER NOT NULL DEFAULT NULL, " +
                        "`firstName` TEXT, " +
                        "`lastName` TEXT, " +
                        "`email` TEXT, " +
                        "`teamMember` INTEGER NOT NULL DEFAULT 0, " +
                        "`title` TEXT, " +
                        "`displayOrder` INTEGER NOT NULL DEFAULT 0, " +
                        "`otp` INTEGER NOT NULL DEFAULT 0, " +
                        "`profilePic` TEXT, " +
                        "`status` INTEGER NOT NULL DEFAULT 0, " +
                        "`username` TEXT, " +
                        "`point` INTEGER NOT NULL DEFAULT 0, " +
                        "`notification` INTEGER NOT NULL DEFAULT 0, " +
                        "`type` INTEGER NOT NULL DEFAULT 0, " +
                        "`userType` TEXT)"
            )
        }
    }
}
