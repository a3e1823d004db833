/*
 * Backs Room's chat database, with the Message, ChatGroup, GroupUsers and Contacts tables at
 * schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * checks those four tables and runs registered callbacks on create, open and destructive
 * migration. The invalidation tracker observes the same four table names, so queries on them can
 * be refreshed after writes. Each DAO accessor builds its DAO on first use under the database lock
 * and returns that instance afterwards. clearAllTables deletes every row of all four tables and
 * must be called off the main thread.
 */
package com.jalrotec.tac.roomDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalrotec.tac.roomDb.dao.ChatGroupDao;
import com.jalrotec.tac.roomDb.dao.ChatGroupDao_Impl;
import com.jalrotec.tac.roomDb.dao.ChatMembersDao;
import com.jalrotec.tac.roomDb.dao.ChatMembersDao_Impl;
import com.jalrotec.tac.roomDb.dao.GroupUsersDao;
import com.jalrotec.tac.roomDb.dao.GroupUsersDao_Impl;
import com.jalrotec.tac.roomDb.dao.MessageDao;
import com.jalrotec.tac.roomDb.dao.MessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TempDatabase_Impl extends TempDatabase {
  // Each DAO field stays null until its accessor first runs; volatile makes the instance built
  // under the lock visible to threads that take the unlocked fast path.
  private volatile MessageDao _messageDao;

  private volatile ChatGroupDao _chatGroupDao;

  private volatile GroupUsersDao _groupUsersDao;

  private volatile ChatMembersDao _chatMembersDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 1 with the version stored in the file when it opens. After
    // the create or migration step, it checks the stored identity hash against the two strings
    // passed after this delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // The ChatGroup columns are the ones the committed ChatGroupDao_Impl writes and reads.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is the primary key. isRead and isDeleted are NOT NULL INTEGER flags, and the
        // other columns accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER NOT NULL, `appId` INTEGER, `chatGroupId` INTEGER, `userId` INTEGER, `message` TEXT, `messageType` TEXT, `isRead` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `name` TEXT, `avatar` TEXT, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Besides id, unreadMessageCount is the only NOT NULL column, so a row without a count
        // cannot be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatGroup` (`id` INTEGER NOT NULL, `appId` INTEGER, `name` TEXT, `groupUniqueId` TEXT, `avatar` TEXT, `type` TEXT, `lastMessage` TEXT, `lastMessageDate` TEXT, `lastMessageSenderName` TEXT, `lastMessageSenderId` INTEGER, `lastMessageType` TEXT, `groupUserId` INTEGER, `groupUserFirstName` TEXT, `groupUserLastName` TEXT, `groupUserTitle` TEXT, `unreadMessageCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // groupJoined is a NOT NULL flag. The ids that link a row to a group and a user may be
        // NULL, and no foreign key ties them to ChatGroup or Contacts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupUsers` (`id` INTEGER NOT NULL, `appId` INTEGER, `chatGroupId` INTEGER, `userId` INTEGER, `groupJoined` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Contacts is the table behind ChatMembersDao, named by Constants.ChatMembersTable. Its
        // integer columns other than id are NOT NULL, and its text columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contacts` (`id` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `teamMember` INTEGER NOT NULL, `title` TEXT, `displayOrder` INTEGER NOT NULL, `otp` INTEGER NOT NULL, `profilePic` TEXT, `status` INTEGER NOT NULL, `username` TEXT, `point` INTEGER NOT NULL, `notification` INTEGER NOT NULL, `type` INTEGER NOT NULL, `userType` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into row 42. A later open compares it with the expected hash
        // and refuses a file whose schema was built from other entity definitions.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd69376da894b1c84bb92bedcbad9da0a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No foreign keys link the tables, so the drop order does not matter; callbacks hear of
        // the destructive migration only after all four drops.
        _db.execSQL("DROP TABLE IF EXISTS `Message`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupUsers`");
        _db.execSQL("DROP TABLE IF EXISTS `Contacts`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run only when the file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is recorded and the invalidation tracker set up before the user onOpen
        // callbacks, so a callback can already query and observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration; none of these tables is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Only reached when a migration was run; with destructive fallback and no migrations
      // defined, a version change drops and recreates the tables instead.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacities match the column counts: 12 for Message, 16 for ChatGroup, 5 for
        // GroupUsers and 16 for Contacts.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(12);
        // The arguments are the name, the SQL type, NOT NULL, the position in the primary key and
        // the default. id is position 1 of a one-column key. appId, for example, has false and 0,
        // matching its plain INTEGER declaration in the CREATE statement.
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("appId", new TableInfo.Column("appId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("chatGroupId", new TableInfo.Column("chatGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        // TableInfo.read reads the real columns, foreign keys and indices from SQLite. A table
        // that is missing, or differs in any column's type, nullability or key position, fails
        // equals.
        final TableInfo _existingMessage = TableInfo.read(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          // The tables are checked in order, and the first mismatch returns at once, so a message
          // names only that table even when later ones differ too.
          return new RoomOpenHelper.ValidationResult(false, "Message(com.jalrotec.tac.roomDb.entity.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // ChatGroup expects 16 columns, and only id and unreadMessageCount are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsChatGroup = new HashMap<String, TableInfo.Column>(16);
        _columnsChatGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("appId", new TableInfo.Column("appId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("groupUniqueId", new TableInfo.Column("groupUniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("lastMessageDate", new TableInfo.Column("lastMessageDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("lastMessageSenderName", new TableInfo.Column("lastMessageSenderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("lastMessageSenderId", new TableInfo.Column("lastMessageSenderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("lastMessageType", new TableInfo.Column("lastMessageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("groupUserId", new TableInfo.Column("groupUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("groupUserFirstName", new TableInfo.Column("groupUserFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("groupUserLastName", new TableInfo.Column("groupUserLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatGroup.put("groupUserTitle", new TableInfo.Column("groupUserTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The NOT NULL flags expected here must match the CREATE statement; if the two differ,
        // validation fails whenever it runs.
        _columnsChatGroup.put("unreadMessageCount", new TableInfo.Column("unreadMessageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGroup = new TableInfo("ChatGroup", _columnsChatGroup, _foreignKeysChatGroup, _indicesChatGroup);
        final TableInfo _existingChatGroup = TableInfo.read(_db, "ChatGroup");
        if (! _infoChatGroup.equals(_existingChatGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatGroup(com.jalrotec.tac.roomDb.entity.ChatGroup).\n"
                  + " Expected:\n" + _infoChatGroup + "\n"
                  + " Found:\n" + _existingChatGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupUsers = new HashMap<String, TableInfo.Column>(5);
        _columnsGroupUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupUsers.put("appId", new TableInfo.Column("appId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupUsers.put("chatGroupId", new TableInfo.Column("chatGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupUsers.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupUsers.put("groupJoined", new TableInfo.Column("groupJoined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupUsers = new TableInfo("GroupUsers", _columnsGroupUsers, _foreignKeysGroupUsers, _indicesGroupUsers);
        final TableInfo _existingGroupUsers = TableInfo.read(_db, "GroupUsers");
        if (! _infoGroupUsers.equals(_existingGroupUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupUsers(com.jalrotec.tac.roomDb.entity.GroupUsers).\n"
                  + " Expected:\n" + _infoGroupUsers + "\n"
                  + " Found:\n" + _existingGroupUsers);
        }
        // Besides id, eight INTEGER columns are expected to be NOT NULL here, matching the
        // Contacts CREATE statement; a file where any of them allows NULL fails.
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(16);
        _columnsContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("teamMember", new TableInfo.Column("teamMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("otp", new TableInfo.Column("otp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("profilePic", new TableInfo.Column("profilePic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("notification", new TableInfo.Column("notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContacts.put("userType", new TableInfo.Column("userType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("Contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(_db, "Contacts");
        if (! _infoContacts.equals(_existingContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "Contacts(com.jalrotec.tac.roomDb.entity.Contacts).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d69376da894b1c84bb92bedcbad9da0a", "aa3ddc2b439a6951f5a905d7c0eec3c1");
    // The helper gets the configured file name and the callback above, which receives the create,
    // upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation is chosen
    // there rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so both maps are empty; the listed names are the tables
    // observers can subscribe to.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Message","ChatGroup","GroupUsers","Contacts");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so a failure partway through leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Message`");
      _db.execSQL("DELETE FROM `ChatGroup`");
      _db.execSQL("DELETE FROM `GroupUsers`");
      _db.execSQL("DELETE FROM `Contacts`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves the WAL content into the main file. VACUUM then reclaims space,
      // but it is skipped while a caller's outer transaction is still open, since SQLite rejects
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists the converters each DAO needs, so Room can check that every one of them was registered
    // on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatGroupDao.class, ChatGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupUsersDao.class, GroupUsersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatMembersDao.class, ChatMembersDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MessageDao messageDao() {
    // Unlocked fast path. When the field is null, the check is repeated under the lock, so
    // concurrent callers share one MessageDao.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public ChatGroupDao chatGroupDao() {
    // Same double-checked creation as messageDao, guarding _chatGroupDao.
    if (_chatGroupDao != null) {
      return _chatGroupDao;
    } else {
      synchronized(this) {
        if(_chatGroupDao == null) {
          _chatGroupDao = new ChatGroupDao_Impl(this);
        }
        return _chatGroupDao;
      }
    }
  }

  @Override
  public GroupUsersDao groupUsersDao() {
    // Same pattern. Every accessor locks on this database, so first calls to different DAOs
    // briefly wait on one another.
    if (_groupUsersDao != null) {
      return _groupUsersDao;
    } else {
      synchronized(this) {
        if(_groupUsersDao == null) {
          _groupUsersDao = new GroupUsersDao_Impl(this);
        }
        return _groupUsersDao;
      }
    }
  }

  @Override
  public ChatMembersDao contactsDao() {
    // The accessor is named contactsDao, but it fills _chatMembersDao with a ChatMembersDao_Impl,
    // the DAO over the Contacts table.
    if (_chatMembersDao != null) {
      return _chatMembersDao;
    } else {
      synchronized(this) {
        if(_chatMembersDao == null) {
          _chatMembersDao = new ChatMembersDao_Impl(this);
        }
        return _chatMembersDao;
      }
    }
  }
}
