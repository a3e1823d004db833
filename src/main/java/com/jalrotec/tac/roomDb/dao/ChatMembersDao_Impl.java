/*
 * Reads and writes rows of the Contacts table through Room's SQLite layer on behalf of the
 * ChatMembersDao interface. The constructor builds two insertion adapters and three shared
 * update/delete statements, all bound to the one database, and the write methods reuse them. Each
 * write binds its arguments, runs inside its own transaction and returns any acquired statement
 * afterwards. Each read builds a fresh query, maps cursor rows onto new Contacts objects through
 * column indexes looked up by name, and closes the cursor and releases the query in a finally
 * block. Every public call first asserts it is not inside a suspending transaction.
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

import com.jalrotec.tac.roomDb.entity.Contacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMembersDao_Impl implements ChatMembersDao {
  // Database that every adapter and statement below is bound to; its beginTransaction and
  // endTransaction calls wrap each write method.
  private final RoomDatabase __db;

  // The two adapters carry the same INSERT OR REPLACE text and the same binding, but each has its
  // own compiled statement. insertAllContacts uses this one and insertContact uses the other.
  private final EntityInsertionAdapter<Contacts> __insertionAdapterOfContacts;

  private final EntityInsertionAdapter<Contacts> __insertionAdapterOfContacts_1;

  // Shared statements are compiled once and reused. acquire hands out the cached statement when it
  // is free and a new one otherwise, so every acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContacts;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactUserName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactProfilePicture;

  // Only stores the database and creates the adapter and statement objects; no SQL runs against
  // the database while the constructor executes.
  public ChatMembersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used by insertAllContacts (REPLACE): a member already stored is overwritten by the synced one.
    this.__insertionAdapterOfContacts = new EntityInsertionAdapter<Contacts>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns line up with sixteen placeholders, and bind below must use the same
        // positions; for example profilePic is column 10, so it binds at index 10. OR REPLACE
        // means a row that clashes on a key is removed and written again in full. Any field that
        // is null in the object therefore ends up NULL in the table.
        return "INSERT OR REPLACE INTO `Contacts` (`id`,`roleId`,`firstName`,`lastName`,`email`,`teamMember`,`title`,`displayOrder`,`otp`,`profilePic`,`status`,`username`,`point`,`notification`,`type`,`userType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contacts value) {
        // Indexes are 1-based and follow the column list, from id at 1 to userType at 16. Int
        // getters go straight to bindLong with no null handling.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRoleId());
        // String fields are tested for null first, because a Java null has to be bound with
        // bindNull rather than passed to bindString.
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        stmt.bindLong(6, value.getTeamMember());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        stmt.bindLong(8, value.getDisplayOrder());
        stmt.bindLong(9, value.getOtp());
        if (value.getProfilePic() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProfilePic());
        }
        stmt.bindLong(11, value.getStatus());
        if (value.getUsername() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUsername());
        }
        stmt.bindLong(13, value.getPoint());
        stmt.bindLong(14, value.getNotification());
        stmt.bindLong(15, value.getType());
        if (value.getUserType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserType());
        }
      }
    };
    // Used by insertContact: an id that is already stored replaces that row.
    this.__insertionAdapterOfContacts_1 = new EntityInsertionAdapter<Contacts>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Contacts` (`id`,`roleId`,`firstName`,`lastName`,`email`,`teamMember`,`title`,`displayOrder`,`otp`,`profilePic`,`status`,`username`,`point`,`notification`,`type`,`userType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contacts value) {
        // Same positions as the first adapter. If a column is added or moved, both query strings
        // and both bind methods must change together or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRoleId());
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        stmt.bindLong(6, value.getTeamMember());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        stmt.bindLong(8, value.getDisplayOrder());
        stmt.bindLong(9, value.getOtp());
        if (value.getProfilePic() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProfilePic());
        }
        stmt.bindLong(11, value.getStatus());
        if (value.getUsername() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUsername());
        }
        stmt.bindLong(13, value.getPoint());
        stmt.bindLong(14, value.getNotification());
        stmt.bindLong(15, value.getType());
        if (value.getUserType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserType());
        }
      }
    };
    // No WHERE clause and no placeholders, so nothing is bound before it runs and every row of the
    // table is removed.
    this.__preparedStmtOfDeleteAllContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM 'Contacts'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactUserName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in text order: firstName is 1, lastName 2, id 3. Only the row whose id
        // matches is changed; an id with no row changes nothing and raises no error.
        final String _query = "UPDATE 'Contacts' SET firstName= ?, lastName= ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactProfilePicture = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // profilePic is placeholder 1 and id is placeholder 2.
        final String _query = "UPDATE 'Contacts' SET profilePic= ? WHERE id=?";
        return _query;
      }
    };
  }

  // One transaction for the list: when one row fails, none of the list is kept.
  @Override
  public void insertAllContacts(final List<Contacts> contacts) {
    // Checked before the transaction opens, so a call from inside a suspending transaction fails
    // before anything is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element of the list. An empty list
      // writes nothing, yet the transaction still opens and commits.
      __insertionAdapterOfContacts.insert(contacts);
      // Reached only if every insert returned normally. An exception skips this line, so the
      // endTransaction below rolls the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertContact(final Contacts contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single row, still wrapped in a transaction, so a failed insert leaves the table as it
      // was.
      __insertionAdapterOfContacts_1.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllContacts() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, so no other call can be
    // handed this statement while it is still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContacts.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and this method discards that
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back whether the delete
      // succeeded or threw.
      __preparedStmtOfDeleteAllContacts.release(_stmt);
    }
  }

  // Placeholders follow their order in the text: first name, last name, then the id.
  @Override
  public void updateContactUserName(final int id, final String firstName, final String lastName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactUserName.acquire();
    // Both arguments are bound before the transaction begins; a null name stores SQL NULL in that
    // column rather than leaving the old value.
    int _argIndex = 1;
    if (firstName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firstName);
    }
    _argIndex = 2;
    if (lastName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastName);
    }
    _argIndex = 3;
    // The int id widens to long for bindLong; every int value fits, so no overflow can occur here.
    _stmt.bindLong(_argIndex, id);
    // The transaction wraps a single UPDATE, so a failure rolls back only this one change.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContactUserName.release(_stmt);
    }
  }

  @Override
  public void updateContactProfilePicture(final int id, final String profilePicUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactProfilePicture.acquire();
    int _argIndex = 1;
    // A null URL binds NULL, which clears the stored picture for that id rather than skipping the
    // update.
    if (profilePicUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profilePicUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContactProfilePicture.release(_stmt);
    }
  }

  @Override
  public List<Contacts> getAllContacts() {
    final String _sql = "SELECT * FROM 'Contacts'";
    // The second argument is the placeholder count, zero here. The query object is pooled, so it
    // is returned through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by column name before the loop, so the physical column order of
      // the table does not matter; a column that is missing throws at this point.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfTeamMember = CursorUtil.getColumnIndexOrThrow(_cursor, "teamMember");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfOtp = CursorUtil.getColumnIndexOrThrow(_cursor, "otp");
      final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      // getCount sizes the list up front. An empty table skips the loop and returns an empty list,
      // never null.
      final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext reads exactly one row until it
      // returns false. Each row becomes a new Contacts whose setters are fed column by column.
      while (_cursor.moveToNext()) {
        final Contacts _item;
        _item = new Contacts();
        final int _tmpId;
        // Int columns are read without any isNull check, unlike the string columns below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRoleId;
        _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        _item.setRoleId(_tmpRoleId);
        final String _tmpFirstName;
        // String columns are tested with isNull first, so SQL NULL reaches the setter as Java null
        // rather than going through getString.
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final int _tmpTeamMember;
        _tmpTeamMember = _cursor.getInt(_cursorIndexOfTeamMember);
        _item.setTeamMember(_tmpTeamMember);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final int _tmpOtp;
        _tmpOtp = _cursor.getInt(_cursorIndexOfOtp);
        _item.setOtp(_tmpOtp);
        final String _tmpProfilePic;
        if (_cursor.isNull(_cursorIndexOfProfilePic)) {
          _tmpProfilePic = null;
        } else {
          _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
        }
        _item.setProfilePic(_tmpProfilePic);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.setUsername(_tmpUsername);
        final int _tmpPoint;
        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        _item.setPoint(_tmpPoint);
        final int _tmpNotification;
        _tmpNotification = _cursor.getInt(_cursorIndexOfNotification);
        _item.setNotification(_tmpNotification);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Null when no contact has this id.
  @Override
  public Contacts getContactById(final int id) {
    final String _sql = "SELECT * FROM 'Contacts' WHERE id= ?";
    // One placeholder, filled with the id on the next lines before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfTeamMember = CursorUtil.getColumnIndexOrThrow(_cursor, "teamMember");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfOtp = CursorUtil.getColumnIndexOrThrow(_cursor, "otp");
      final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final Contacts _result;
      // moveToFirst is false when no row matches, which selects the null branch. Only the first
      // row is mapped; if several rows shared this id, the rest would not be read.
      if (_cursor.moveToFirst()) {
        _result = new Contacts();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpRoleId;
        _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        _result.setRoleId(_tmpRoleId);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final int _tmpTeamMember;
        _tmpTeamMember = _cursor.getInt(_cursorIndexOfTeamMember);
        _result.setTeamMember(_tmpTeamMember);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
        final int _tmpOtp;
        _tmpOtp = _cursor.getInt(_cursorIndexOfOtp);
        _result.setOtp(_tmpOtp);
        final String _tmpProfilePic;
        if (_cursor.isNull(_cursorIndexOfProfilePic)) {
          _tmpProfilePic = null;
        } else {
          _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
        }
        _result.setProfilePic(_tmpProfilePic);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
        final int _tmpPoint;
        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        _result.setPoint(_tmpPoint);
        final int _tmpNotification;
        _tmpNotification = _cursor.getInt(_cursorIndexOfNotification);
        _result.setNotification(_tmpNotification);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        }
        _result.setUserType(_tmpUserType);
      } else {
        // Assigned here so the final local is set on both branches; callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every Contacts column is bound and read directly as an int or a
  // String, with no type converter involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
