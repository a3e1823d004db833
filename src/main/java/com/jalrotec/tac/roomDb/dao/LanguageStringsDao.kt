/*
 * Room data access for translated UI strings, keyed by a term and a language code. A sync stores a
 * batch with REPLACE, and lookups read the rows for one term in one language.
 */
package com.jalrotec.tac.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrotec.tac.roomDb.Constants
import com.jalrotec.tac.roomDb.entity.LanguageStrings

@Dao
interface LanguageStringsDao {

    @Query("SELECT * FROM '${Constants.LanguageStringsTable.TABLE_NAME}'")
    fun getAllStrings(): List<LanguageStrings>

    /**
     * Returns a list because the primary key is id, so several rows may share one term and code.
     * An unknown pair gives an empty list.
     */
    @Query("SELECT * FROM '${Constants.LanguageStringsTable.TABLE_NAME}' where term = :term AND abbreviation = :languageCode")
    fun getTranslatedValue(term: String, languageCode : String): List<LanguageStrings>

    /**
     * Rows are matched by id, so a resent translation overwrites its stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(languageStringsList: List<LanguageStrings>)

}
