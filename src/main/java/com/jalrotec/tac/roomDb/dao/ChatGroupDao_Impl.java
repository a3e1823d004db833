/*
 * Stores, updates, deletes and reads chat group rows in one SQLite table through Room, mapping
 * each row to a ChatGroup object of sixteen columns. Writes go through one insertion adapter and
 * two shared statements set up in the constructor, and each write runs inside its own transaction
 * on the database passed in. Reads build a query, look up every column index once, then copy each
 * row field by field into a new ChatGroup, turning SQL NULL into Java null for the nullable
 * columns. Each method closes its cursor and returns its statement in a finally block, so the
 * shared objects stay usable after a failed call.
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

import com.jalrotec.tac.roomDb.entity.ChatGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room Dao for {@link ChatGroup} entity
 */
public final class ChatGroupDao_Impl implements ChatGroupDao {
    /**
     * Database that every statement, transaction and query in this class runs against; set once by
     * the constructor and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Holds the insert-or-replace query and binds one ChatGroup into it; insertChatGroup is its
     * only caller here.
     */
    private final EntityInsertionAdapter<ChatGroup> __insertionAdapterOfChatGroup;

    /**
     * Shared compiled statement for the read-count update; each use must pair acquire with
     * release, as updateReadCount does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateReadCount;

    /**
     * Shared compiled statement that empties the table; used only by deleteAllChatGroups.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllChatGroups;

    /**
     * Creates the adapter and both shared statements but runs no SQL itself; each object supplies
     * its query text through createQuery when a statement is needed.
     */
    public ChatGroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChatGroup = new EntityInsertionAdapter<ChatGroup>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when the new row clashes with an existing row on a unique
                // or primary key column, SQLite deletes the old row and inserts this one.
                // Inserting twice with the same key therefore leaves one row holding the second
                // object's values. The sixteen placeholders follow the column list order, which
                // bind below must match position for position.
                return "INSERT OR REPLACE INTO `ChatGroup` (`id`,`appId`,`name`,`groupUniqueId`,`avatar`,`type`,`lastMessage`,`lastMessageDate`,`lastMessageSenderName`,`lastMessageSenderId`,`lastMessageType`,`groupUserId`,`groupUserFirstName`,`groupUserLastName`,`groupUserTitle`,`unreadMessageCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatGroup value) {
                // Placeholder positions start at 1 and follow the column list in createQuery: id
                // is 1, appId 2, and so on up to unreadMessageCount at 16. Reordering either the
                // list or these calls without the other writes values into the wrong columns.
                stmt.bindLong(1, value.getId());
                // Each nullable field is checked before binding so a Java null is stored as SQL
                // NULL. The Integer fields use bindLong and the String fields use bindString, and
                // the query methods read them back with getInt and getString respectively.
                if (value.getAppId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getAppId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getGroupUniqueId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGroupUniqueId());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAvatar());
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
                if (value.getLastMessage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastMessage());
                }
                if (value.getLastMessageDate() == null) {
                    stmt.bindNull(8);
                } else {
                    // lastMessageDate is stored as text, and that text is what getAllChatGroups
                    // sorts on.
                    stmt.bindString(8, value.getLastMessageDate());
                }
                if (value.getLastMessageSenderName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLastMessageSenderName());
                }
                if (value.getLastMessageSenderId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getLastMessageSenderId());
                }
                if (value.getLastMessageType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLastMessageType());
                }
                if (value.getGroupUserId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getGroupUserId());
                }
                if (value.getGroupUserFirstName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getGroupUserFirstName());
                }
                if (value.getGroupUserLastName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getGroupUserLastName());
                }
                if (value.getGroupUserTitle() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getGroupUserTitle());
                }
                // unreadMessageCount, like id at position 1, is bound with no null branch, and the
                // read methods likewise load both with getInt straight into an int.
                stmt.bindLong(16, value.getUnreadMessageCount());
            }
        };
        this.__preparedStmtOfUpdateReadCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The unreadMessageCount <> 0 guard leaves a row untouched once its count is zero.
                // For a row with id 5 and count 3, updateReadCount(5, 0) sets the count to 0, but
                // a later updateReadCount(5, 4) changes nothing because the row now fails the
                // guard. The first placeholder is the new count and the second is the id.
                final String _query = "UPDATE chatgroup SET unreadMessageCount = ? WHERE id = ? AND unreadMessageCount <> 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllChatGroups = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM chatgroup";
                return _query;
            }
        };
    }

    @Override
    public void insertChatGroup(final ChatGroup chatGroup) {
        // Checked before any transaction is opened, so a call made from within a suspending
        // transaction fails before anything is written.
        __db.assertNotSuspendingTransaction();
        // The insert counts only if setTransactionSuccessful is reached. endTransaction in the
        // finally block then commits or rolls back, so an exception from insert never leaves a
        // transaction open.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChatGroup.insert(chatGroup);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets the unread count of one group, but only while that count is still non-zero, as the
     * guard in the query above requires.
     */
    @Override
    public void updateReadCount(final int id, final int count) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; it must be returned with release once
        // the update is done, which the finally block does even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadCount.acquire();
        int _argIndex = 1;
        // Count is bound to placeholder 1 and id to placeholder 2 because the UPDATE names the new
        // count before the WHERE id. Swapping them would write the id value as the count of
        // whichever row has an id equal to count.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction opens; only the execute and the commit sit inside
        // it.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows, but this method returns
            // void, so a caller cannot tell whether the guard or an unknown id made the update
            // change nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement goes back for reuse whether the
            // update committed or rolled back.
            __preparedStmtOfUpdateReadCount.release(_stmt);
        }
    }

    /**
     * Removes every chat group row in a single transaction.
     */
    @Override
    public void deleteAllChatGroups() {
        __db.assertNotSuspendingTransaction();
        // Follows the same acquire, execute in a transaction, release pattern as updateReadCount,
        // with no arguments to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChatGroups.acquire();
        __db.beginTransaction();
        try {
            // On an empty table this changes no rows and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllChatGroups.release(_stmt);
        }
    }

    /**
     * Returns every group, ordered by the text of lastMessageDate from highest to lowest.
     */
    @Override
    public List<ChatGroup> getAllChatGroups() {
        // lastMessageDate is a text column, so DESC sorts by string comparison: "9" comes before
        // "10" because the character 9 is greater than 1. Rows with a NULL lastMessageDate sort
        // last, since SQLite treats NULL as smaller than any other value.
        final String _sql = "SELECT * FROM chatgroup ORDER BY lastMessageDate DESC";
        // The second argument is the number of placeholders, zero here. The statement comes from a
        // shared pool and is handed back by release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread and returns a cursor that must be closed, which the
        // finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved once by name before the loop, so the mapping does not depend on
            // the column order SELECT * produces. getColumnIndexOrThrow throws if any of these
            // sixteen columns is absent from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGroupUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUniqueId");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
            final int _cursorIndexOfLastMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageDate");
            final int _cursorIndexOfLastMessageSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderName");
            final int _cursorIndexOfLastMessageSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderId");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
            final int _cursorIndexOfGroupUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserId");
            final int _cursorIndexOfGroupUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserFirstName");
            final int _cursorIndexOfGroupUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserLastName");
            final int _cursorIndexOfGroupUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserTitle");
            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
            // getCount sizes the list up front; with no rows the method returns an empty list,
            // never null.
            final List<ChatGroup> _result = new ArrayList<ChatGroup>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once in ORDER
            // BY order, and each row becomes a new ChatGroup.
            while (_cursor.moveToNext()) {
                final ChatGroup _item;
                _item = new ChatGroup();
                final int _tmpId;
                // id has no isNull check and is read straight into an int.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpAppId;
                // isNull is tested first so that a stored NULL becomes a Java null; getInt returns
                // a primitive and so could never yield null itself.
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                }
                _item.setAppId(_tmpAppId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpGroupUniqueId;
                if (_cursor.isNull(_cursorIndexOfGroupUniqueId)) {
                    _tmpGroupUniqueId = null;
                } else {
                    _tmpGroupUniqueId = _cursor.getString(_cursorIndexOfGroupUniqueId);
                }
                _item.setGroupUniqueId(_tmpGroupUniqueId);
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _item.setAvatar(_tmpAvatar);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpLastMessage;
                if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
                }
                _item.setLastMessage(_tmpLastMessage);
                final String _tmpLastMessageDate;
                if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
                    _tmpLastMessageDate = null;
                } else {
                    _tmpLastMessageDate = _cursor.getString(_cursorIndexOfLastMessageDate);
                }
                _item.setLastMessageDate(_tmpLastMessageDate);
                final String _tmpLastMessageSenderName;
                if (_cursor.isNull(_cursorIndexOfLastMessageSenderName)) {
                    _tmpLastMessageSenderName = null;
                } else {
                    _tmpLastMessageSenderName = _cursor.getString(_cursorIndexOfLastMessageSenderName);
                }
                _item.setLastMessageSenderName(_tmpLastMessageSenderName);
                final Integer _tmpLastMessageSenderId;
                if (_cursor.isNull(_cursorIndexOfLastMessageSenderId)) {
                    _tmpLastMessageSenderId = null;
                } else {
                    _tmpLastMessageSenderId = _cursor.getInt(_cursorIndexOfLastMessageSenderId);
                }
                _item.setLastMessageSenderId(_tmpLastMessageSenderId);
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                _item.setLastMessageType(_tmpLastMessageType);
                final Integer _tmpGroupUserId;
                if (_cursor.isNull(_cursorIndexOfGroupUserId)) {
                    _tmpGroupUserId = null;
                } else {
                    _tmpGroupUserId = _cursor.getInt(_cursorIndexOfGroupUserId);
                }
                _item.setGroupUserId(_tmpGroupUserId);
                final String _tmpGroupUserFirstName;
                if (_cursor.isNull(_cursorIndexOfGroupUserFirstName)) {
                    _tmpGroupUserFirstName = null;
                } else {
                    _tmpGroupUserFirstName = _cursor.getString(_cursorIndexOfGroupUserFirstName);
                }
                _item.setGroupUserFirstName(_tmpGroupUserFirstName);
                final String _tmpGroupUserLastName;
                if (_cursor.isNull(_cursorIndexOfGroupUserLastName)) {
                    _tmpGroupUserLastName = null;
                } else {
                    _tmpGroupUserLastName = _cursor.getString(_cursorIndexOfGroupUserLastName);
                }
                _item.setGroupUserLastName(_tmpGroupUserLastName);
                final String _tmpGroupUserTitle;
                if (_cursor.isNull(_cursorIndexOfGroupUserTitle)) {
                    _tmpGroupUserTitle = null;
                } else {
                    _tmpGroupUserTitle = _cursor.getString(_cursorIndexOfGroupUserTitle);
                }
                _item.setGroupUserTitle(_tmpGroupUserTitle);
                final int _tmpUnreadMessageCount;
                // unreadMessageCount is read like id, with no null check, into an int.
                _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
                _item.setUnreadMessageCount(_tmpUnreadMessageCount);
                _result.add(_item);
            }
            // Returned only after every row has been copied; the cursor is closed in finally, and
            // the list holds only the copied objects.
            return _result;
        } finally {
            // Cursor and pooled query are both released here on every path, including when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the groups whose type equals the argument exactly, ordered by name.
     */
    @Override
    public List<ChatGroup> getAllPublicGroups(final String type) {
        // COLLATE NOCASE makes the name order ignore case for ASCII letters only, so "beta" sorts
        // after both "Alpha" and "alpha". Rows with a NULL name come first in ascending order.
        final String _sql = "SELECT * FROM chatgroup WHERE type = ? ORDER BY name COLLATE NOCASE ASC";
        // One placeholder, filled with type just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null type binds NULL, and type = NULL is never true in SQL, so a null argument returns
        // an empty list rather than the groups whose type is NULL.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGroupUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUniqueId");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
            final int _cursorIndexOfLastMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageDate");
            final int _cursorIndexOfLastMessageSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderName");
            final int _cursorIndexOfLastMessageSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderId");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
            final int _cursorIndexOfGroupUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserId");
            final int _cursorIndexOfGroupUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserFirstName");
            final int _cursorIndexOfGroupUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserLastName");
            final int _cursorIndexOfGroupUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserTitle");
            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
            // From here on, the row copying is the same as in getAllChatGroups; the filter and
            // order change only which rows arrive and in what order.
            final List<ChatGroup> _result = new ArrayList<ChatGroup>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatGroup _item;
                _item = new ChatGroup();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                }
                _item.setAppId(_tmpAppId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpGroupUniqueId;
                if (_cursor.isNull(_cursorIndexOfGroupUniqueId)) {
                    _tmpGroupUniqueId = null;
                } else {
                    _tmpGroupUniqueId = _cursor.getString(_cursorIndexOfGroupUniqueId);
                }
                _item.setGroupUniqueId(_tmpGroupUniqueId);
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _item.setAvatar(_tmpAvatar);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpLastMessage;
                if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
                }
                _item.setLastMessage(_tmpLastMessage);
                final String _tmpLastMessageDate;
                if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
                    _tmpLastMessageDate = null;
                } else {
                    _tmpLastMessageDate = _cursor.getString(_cursorIndexOfLastMessageDate);
                }
                _item.setLastMessageDate(_tmpLastMessageDate);
                final String _tmpLastMessageSenderName;
                if (_cursor.isNull(_cursorIndexOfLastMessageSenderName)) {
                    _tmpLastMessageSenderName = null;
                } else {
                    _tmpLastMessageSenderName = _cursor.getString(_cursorIndexOfLastMessageSenderName);
                }
                _item.setLastMessageSenderName(_tmpLastMessageSenderName);
                final Integer _tmpLastMessageSenderId;
                if (_cursor.isNull(_cursorIndexOfLastMessageSenderId)) {
                    _tmpLastMessageSenderId = null;
                } else {
                    _tmpLastMessageSenderId = _cursor.getInt(_cursorIndexOfLastMessageSenderId);
                }
                _item.setLastMessageSenderId(_tmpLastMessageSenderId);
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                _item.setLastMessageType(_tmpLastMessageType);
                final Integer _tmpGroupUserId;
                if (_cursor.isNull(_cursorIndexOfGroupUserId)) {
                    _tmpGroupUserId = null;
                } else {
                    _tmpGroupUserId = _cursor.getInt(_cursorIndexOfGroupUserId);
                }
                _item.setGroupUserId(_tmpGroupUserId);
                final String _tmpGroupUserFirstName;
                if (_cursor.isNull(_cursorIndexOfGroupUserFirstName)) {
                    _tmpGroupUserFirstName = null;
                } else {
                    _tmpGroupUserFirstName = _cursor.getString(_cursorIndexOfGroupUserFirstName);
                }
                _item.setGroupUserFirstName(_tmpGroupUserFirstName);
                final String _tmpGroupUserLastName;
                if (_cursor.isNull(_cursorIndexOfGroupUserLastName)) {
                    _tmpGroupUserLastName = null;
                } else {
                    _tmpGroupUserLastName = _cursor.getString(_cursorIndexOfGroupUserLastName);
                }
                _item.setGroupUserLastName(_tmpGroupUserLastName);
                final String _tmpGroupUserTitle;
                if (_cursor.isNull(_cursorIndexOfGroupUserTitle)) {
                    _tmpGroupUserTitle = null;
                } else {
                    _tmpGroupUserTitle = _cursor.getString(_cursorIndexOfGroupUserTitle);
                }
                _item.setGroupUserTitle(_tmpGroupUserTitle);
                final int _tmpUnreadMessageCount;
                _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
                _item.setUnreadMessageCount(_tmpUnreadMessageCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one group by id and returns it, or null when there is none.
     */
    @Override
    public ChatGroup getChatGroupById(final int id) {
        // Filters on id alone; if several rows matched, only the first one read would be returned.
        final String _sql = "SELECT * FROM chatgroup WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to a long for binding, without loss.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGroupUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUniqueId");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
            final int _cursorIndexOfLastMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageDate");
            final int _cursorIndexOfLastMessageSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderName");
            final int _cursorIndexOfLastMessageSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderId");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
            final int _cursorIndexOfGroupUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserId");
            final int _cursorIndexOfGroupUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserFirstName");
            final int _cursorIndexOfGroupUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserLastName");
            final int _cursorIndexOfGroupUserTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUserTitle");
            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageCount");
            final ChatGroup _result;
            // moveToFirst is false when no row has this id. In that case the method returns null
            // instead of throwing, so callers must check for null.
            if (_cursor.moveToFirst()) {
                // Field copying matches getAllChatGroups, applied to the first row only.
                _result = new ChatGroup();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Integer _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                }
                _result.setAppId(_tmpAppId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpGroupUniqueId;
                if (_cursor.isNull(_cursorIndexOfGroupUniqueId)) {
                    _tmpGroupUniqueId = null;
                } else {
                    _tmpGroupUniqueId = _cursor.getString(_cursorIndexOfGroupUniqueId);
                }
                _result.setGroupUniqueId(_tmpGroupUniqueId);
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _result.setAvatar(_tmpAvatar);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpLastMessage;
                if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
                }
                _result.setLastMessage(_tmpLastMessage);
                final String _tmpLastMessageDate;
                if (_cursor.isNull(_cursorIndexOfLastMessageDate)) {
                    _tmpLastMessageDate = null;
                } else {
                    _tmpLastMessageDate = _cursor.getString(_cursorIndexOfLastMessageDate);
                }
                _result.setLastMessageDate(_tmpLastMessageDate);
                final String _tmpLastMessageSenderName;
                if (_cursor.isNull(_cursorIndexOfLastMessageSenderName)) {
                    _tmpLastMessageSenderName = null;
                } else {
                    _tmpLastMessageSenderName = _cursor.getString(_cursorIndexOfLastMessageSenderName);
                }
                _result.setLastMessageSenderName(_tmpLastMessageSenderName);
                final Integer _tmpLastMessageSenderId;
                if (_cursor.isNull(_cursorIndexOfLastMessageSenderId)) {
                    _tmpLastMessageSenderId = null;
                } else {
                    _tmpLastMessageSenderId = _cursor.getInt(_cursorIndexOfLastMessageSenderId);
                }
                _result.setLastMessageSenderId(_tmpLastMessageSenderId);
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                _result.setLastMessageType(_tmpLastMessageType);
                final Integer _tmpGroupUserId;
                if (_cursor.isNull(_cursorIndexOfGroupUserId)) {
                    _tmpGroupUserId = null;
                } else {
                    _tmpGroupUserId = _cursor.getInt(_cursorIndexOfGroupUserId);
                }
                _result.setGroupUserId(_tmpGroupUserId);
                final String _tmpGroupUserFirstName;
                if (_cursor.isNull(_cursorIndexOfGroupUserFirstName)) {
                    _tmpGroupUserFirstName = null;
                } else {
                    _tmpGroupUserFirstName = _cursor.getString(_cursorIndexOfGroupUserFirstName);
                }
                _result.setGroupUserFirstName(_tmpGroupUserFirstName);
                final String _tmpGroupUserLastName;
                if (_cursor.isNull(_cursorIndexOfGroupUserLastName)) {
                    _tmpGroupUserLastName = null;
                } else {
                    _tmpGroupUserLastName = _cursor.getString(_cursorIndexOfGroupUserLastName);
                }
                _result.setGroupUserLastName(_tmpGroupUserLastName);
                final String _tmpGroupUserTitle;
                if (_cursor.isNull(_cursorIndexOfGroupUserTitle)) {
                    _tmpGroupUserTitle = null;
                } else {
                    _tmpGroupUserTitle = _cursor.getString(_cursorIndexOfGroupUserTitle);
                }
                _result.setGroupUserTitle(_tmpGroupUserTitle);
                final int _tmpUnreadMessageCount;
                _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
                _result.setUnreadMessageCount(_tmpUnreadMessageCount);
            } else {
                // Reached when the table holds no row with the requested id, including when the
                // table is empty.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The empty list says this DAO needs no type converters: every column maps directly to an int,
     * Integer or String through the binds and reads above.
     */
    public static java.util.List<java.lang.Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
