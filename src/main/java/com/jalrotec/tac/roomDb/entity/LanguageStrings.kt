/*
 * Translated string row that serves as both a Room row and a Gson model. Each row pairs a term and
 * a language code with its translated text. LanguageStringsDao looks rows up by the term and
 * abbreviation columns.
 */
package com.jalrotec.tac.roomDb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.roomDb.Constants

@Entity(tableName = Constants.LanguageStringsTable.TABLE_NAME)
class LanguageStrings {
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    var id = 0

    @ColumnInfo(name = "app_id")
    @SerializedName("app_id")
    var appId = 0

    @ColumnInfo(name = "term")
    @SerializedName("term")
    var term: String = ""

    @ColumnInfo(name = "translated_value")
    @SerializedName("translated_value")
    var translatedValue: String = ""

    /**
     * The property is named languageCode, but both the column and the JSON key are abbreviation,
     * and that is the column getTranslatedValue filters on.
     */
    @ColumnInfo(name = "abbreviation")
    @SerializedName("abbreviation")
    var languageCode: String = ""

    /**
     * Stored as an Int flag. The lookup in LanguageStringsDao does not filter on it, so rows with
     * a nonzero value are still returned.
     */
    @ColumnInfo(name = "is_deleted")
    @SerializedName("is_deleted")
    var deleted: Int = 0

    /**
     * Room and Gson both create rows through this no-argument constructor.
     */
    constructor()
}
