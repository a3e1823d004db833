/*
 * Implements NotificationItemDao over the database passed in. Inserts, updates and deletes each
 * run in their own transaction, and reads map cursor rows back to NotificationItem objects. The
 * constructor builds the insert adapter and the two shared statements once, and every call reuses
 * them. Each shared statement is acquired for one call and released in a finally block. isEnabled
 * travels to and from the table as 0 or 1.
 */
package com.jalrotec.tac.roomDb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationItemDao_Impl implements NotificationItemDao {
  private final RoomDatabase __db;

  // Prepared once and rebound for every item. It uses INSERT OR REPLACE, so a row with the same
  // channel_key is replaced whole, isEnabled included.
  private final EntityInsertionAdapter<NotificationItem> __insertionAdapterOfNotificationItem;

  // acquire hands out the cached compiled statement when it is free and a fresh one when another
  // call holds it, so each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationItem = new EntityInsertionAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NotificationItem` (`channel_key`,`channel_name`,`isEnabled`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationItem value) {
        // Binding indexes are 1-based and follow the column order of createQuery: key 1, name 2,
        // flag 3.
        if (value.getChannel_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannel_key());
        }
        if (value.getChannel_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannel_name());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfUpdateItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NotificationItem SET isEnabled = ? WHERE channel_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationItem";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<NotificationItem> items) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any item fails, none of the list is stored, and
    // an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The flag is stored as 1 or 0.
  @Override
  public void updateItem(final String channelName, final boolean isEnabled) {
    // Throws when called inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItem.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isEnabled ? 1 : 0;
    // The flag binds to placeholder 1 and the name to placeholder 2, following their order in the
    // UPDATE text.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (channelName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelName);
    }
    __db.beginTransaction();
    try {
      // Rows are matched by channel_name, which is not the key, so every row sharing the name is
      // updated; the count of changed rows is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateItem.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NotificationItem> getAll() {
    final String _sql = "SELECT * FROM NotificationItem";
    // A pooled query object with no arguments; it is released in the finally block together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, and a missing column throws
      // instead of reading the wrong slot.
      final int _cursorIndexOfChannel_key = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_key");
      final int _cursorIndexOfChannel_name = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationItem _item;
        final String _tmpChannel_key;
        if (_cursor.isNull(_cursorIndexOfChannel_key)) {
          _tmpChannel_key = null;
        } else {
          _tmpChannel_key = _cursor.getString(_cursorIndexOfChannel_key);
        }
        final String _tmpChannel_name;
        if (_cursor.isNull(_cursorIndexOfChannel_name)) {
          _tmpChannel_name = null;
        } else {
          _tmpChannel_name = _cursor.getString(_cursorIndexOfChannel_name);
        }
        // isEnabled is not a constructor parameter, so it is set after construction. Any stored
        // nonzero value reads as true: for example, 1 gives true and 0 gives false.
        _item = new NotificationItem(_tmpChannel_key,_tmpChannel_name);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        _item.setEnabled(_tmpIsEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Null when no row has this channel name.
  @Override
  public NotificationItem getItem(final String channelName) {
    // There is no ORDER BY, so if several rows share the name, SQLite picks which one LIMIT 1
    // keeps.
    final String _sql = "SELECT * FROM NotificationItem WHERE channel_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannel_key = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_key");
      final int _cursorIndexOfChannel_name = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final NotificationItem _result;
      if (_cursor.moveToFirst()) {
        final String _tmpChannel_key;
        if (_cursor.isNull(_cursorIndexOfChannel_key)) {
          _tmpChannel_key = null;
        } else {
          _tmpChannel_key = _cursor.getString(_cursorIndexOfChannel_key);
        }
        final String _tmpChannel_name;
        if (_cursor.isNull(_cursorIndexOfChannel_name)) {
          _tmpChannel_name = null;
        } else {
          _tmpChannel_name = _cursor.getString(_cursorIndexOfChannel_name);
        }
        _result = new NotificationItem(_tmpChannel_key,_tmpChannel_name);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        _result.setEnabled(_tmpIsEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column maps directly to a String or to a 0/1 integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
