/*
 * Stores and reads group-membership rows in the GroupUsers table through Room. The constructor
 * compiles two reusable statements on the given database: an insert-or-replace writer for whole
 * rows and a delete of every row. Each write method runs its statement inside its own transaction.
 * The two reads build a pooled query on each call and map the cursor either to GroupUsers objects
 * or to a single int, closing the cursor and releasing the query in a finally block.
 */
package com.jalrotec.tac.roomDb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalrotec.tac.roomDb.entity.GroupUsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupUsersDao_Impl implements GroupUsersDao {
  // Database that every statement and query here runs against; it is passed in once and shared by
  // all methods.
  private final RoomDatabase __db;

  // Built once and reused for every insert: it compiles the SQL from createQuery and calls bind
  // once per row.
  private final EntityInsertionAdapter<GroupUsers> __insertionAdapterOfGroupUsers;

  // Compiled once and handed out by acquire; each acquire must be matched by a release, as
  // deleteAllGroupUsers does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroupUsers;

  public GroupUsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupUsers = new EntityInsertionAdapter<GroupUsers>(__db) {
      @Override
      public String createQuery() {
        // REPLACE: a row already stored is overwritten by the synced one.
        return "INSERT OR REPLACE INTO `GroupUsers` (`id`,`appId`,`chatGroupId`,`userId`,`groupJoined`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUsers value) {
        // Indices follow the placeholder order in createQuery: id, appId, chatGroupId, userId,
        // groupJoined. Example: id 7, appId null, chatGroupId 3, userId 12 and groupJoined 1 bind
        // 7, NULL, 3, 12, 1.
        stmt.bindLong(1, value.getId());
        // A null in any of the three boxed ids is written as SQL NULL, while id and groupJoined
        // are bound without a null check.
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAppId());
        }
        if (value.getChatGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getChatGroupId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        stmt.bindLong(5, value.getGroupJoined());
      }
    };
    this.__preparedStmtOfDeleteAllGroupUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM 'GroupUsers'";
        return _query;
      }
    };
  }

  // One transaction for the list: when one row fails, none of the list is kept.
  @Override
  public void insertGroupUsers(final List<GroupUsers> groupUsers) {
    // Room throws here if the thread is inside a suspending transaction, instead of running this
    // blocking insert there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupUsers.insert(groupUsers);
      // This is reached only if insert did not throw. Without this mark, endTransaction rolls back
      // the whole batch, and an empty list commits with no change.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGroupUsers() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after
    // endTransaction in finally, so a failing delete still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroupUsers.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, and the affected-row count it returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroupUsers.release(_stmt);
    }
  }

  // The @Query reads 'group_users'; the table of the GroupUsers entity is GroupUsers.
  @Override
  public List<GroupUsers> getAllGroupUsers() {
    final String _sql = "SELECT * FROM 'GroupUsers'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, and a missing column makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfChatGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatGroupId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "groupJoined");
      // The list is sized to the row count, so an empty table gives an empty list, not null.
      final List<GroupUsers> _result = new ArrayList<GroupUsers>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupUsers _item;
        _item = new GroupUsers();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpAppId;
        // Nullable columns are checked with isNull so that a stored NULL stays a null Integer
        // instead of turning into 0.
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final Integer _tmpChatGroupId;
        if (_cursor.isNull(_cursorIndexOfChatGroupId)) {
          _tmpChatGroupId = null;
        } else {
          _tmpChatGroupId = _cursor.getInt(_cursorIndexOfChatGroupId);
        }
        _item.setChatGroupId(_tmpChatGroupId);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final int _tmpGroupJoined;
        _tmpGroupJoined = _cursor.getInt(_cursorIndexOfGroupJoined);
        _item.setGroupJoined(_tmpGroupJoined);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The @Query's is_group_joined, user_id and chat_group_id are groupJoined, userId and
  // chatGroupId here. Placeholders follow their order in the text: the user id first, then the
  // group id. No matching row gives 0, as for a group not joined.
  @Override
  public int getGroupJoinStatus(final int id, final String rewardUserId) {
    final String _sql = "SELECT groupJoined FROM 'GroupUsers' WHERE userId = ? AND chatGroupId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null user id binds NULL, and userId = NULL is never true in SQL, so the method then
    // returns 0.
    if (rewardUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rewardUserId);
    }
    _argIndex = 2;
    // The group id is bound as a number in the second placeholder. Example: rewardUserId "12" and
    // id 3 look up the row with userId 12 and chatGroupId 3.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Only groupJoined is selected, so it is column 0, and with LIMIT 1 at most one row is
        // read.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every column here is bound and read as a plain number, so Room needs no
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
