/*
 * Implements the LanguageStrings DAO on a Room database, writing lists of translation rows and
 * reading them back as LanguageStrings objects. The constructor builds one insertion adapter, and
 * insertAll runs it inside a transaction. Both queries follow the same path: acquire a pooled
 * RoomSQLiteQuery, bind arguments, run it through DBUtil, copy each cursor row column by column
 * into a new entity, then close the cursor and release the statement. Every method first asserts
 * that it is not running inside a suspending transaction.
 */
package com.jalrotec.tac.roomDb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrotec.tac.roomDb.entity.LanguageStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageStringsDao_Impl implements LanguageStringsDao {
  // Shared by the insertion adapter and both queries; all reads and writes go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call.
  private final EntityInsertionAdapter<LanguageStrings> __insertionAdapterOfLanguageStrings;



  public LanguageStringsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageStrings = new EntityInsertionAdapter<LanguageStrings>(__db) {

      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a key or unique constraint replaces the stored
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `LanguageStrings` (`languageStringId`,`appId`,`term`,`translatedValue`,`languageCode`,`isDeleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageStrings value) {
        // Placeholders are 1-based and must follow the column order in createQuery; isDeleted is
        // number 6.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAppId());
        // Null text fields are written as SQL NULL through bindNull rather than passed to
        // bindString.
        if (value.getTerm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTerm());
        }
        if (value.getTranslatedValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTranslatedValue());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguageCode());
        }
        // isDeleted is stored as an integer flag; getTranslatedValue only returns rows where it is
        // 0.
        stmt.bindLong(6, value.getDeleted());
      }
    };

  }

  @Override
  public void insertAll(final List<LanguageStrings> languageStringsList) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so no row from the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanguageStrings.insert(languageStringsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LanguageStrings> getAllStrings() {
    final String _sql = "SELECT * FROM LanguageStrings";
    // The query takes no arguments, so the statement is acquired with 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because SELECT * fixes no column order; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageStringId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfTranslatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedValue");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<LanguageStrings> _result = new ArrayList<LanguageStrings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LanguageStrings _item;
        _item = new LanguageStrings();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpTerm;
        // The isNull check keeps a NULL column as a null field on the entity.
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        }
        _item.setTerm(_tmpTerm);
        final String _tmpTranslatedValue;
        if (_cursor.isNull(_cursorIndexOfTranslatedValue)) {
          _tmpTranslatedValue = null;
        } else {
          _tmpTranslatedValue = _cursor.getString(_cursorIndexOfTranslatedValue);
        }
        _item.setTranslatedValue(_tmpTranslatedValue);
        final String _tmpLanguageCode;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguageCode = null;
        } else {
          _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        _item.setLanguageCode(_tmpLanguageCode);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even if mapping throws. The statement goes back to Room's pool here and must not
      // be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LanguageStrings> getTranslatedValue(final String term, final String languageCode) {
    // UPPER on both sides makes the term match ignore case: "save" matches a stored "Save".
    // languageCode must match exactly, soft-deleted rows are skipped, and results come back in
    // ascending appId order.
    final String _sql = "SELECT * FROM LanguageStrings WHERE UPPER(term) = UPPER(?) AND languageCode = ? AND isDeleted = 0 ORDER BY appId ASC";
    // The 2 slots match the two ? placeholders, filled in order: term first, then languageCode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. In SQL, a comparison with NULL is never true, so a
    // null term or languageCode returns an empty list.
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 2;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageStringId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfTranslatedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedValue");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      // Row mapping is the same as in getAllStrings; a change to the entity's columns must be made
      // in both places.
      final List<LanguageStrings> _result = new ArrayList<LanguageStrings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LanguageStrings _item;
        _item = new LanguageStrings();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        }
        _item.setTerm(_tmpTerm);
        final String _tmpTranslatedValue;
        if (_cursor.isNull(_cursorIndexOfTranslatedValue)) {
          _tmpTranslatedValue = null;
        } else {
          _tmpTranslatedValue = _cursor.getString(_cursorIndexOfTranslatedValue);
        }
        _item.setTranslatedValue(_tmpTranslatedValue);
        final String _tmpLanguageCode;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguageCode = null;
        } else {
          _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        _item.setLanguageCode(_tmpLanguageCode);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The DAO uses no type converters, so this returns an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
