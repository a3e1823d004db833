/*
 * Backs the app's Room database of notification channels and translated language strings.
 * createOpenHelper builds the SQLite helper, whose RoomOpenHelper delegate creates, drops and
 * validates the NotificationItem and LanguageStrings tables for schema version 4 and runs the
 * registered callbacks. createInvalidationTracker watches the same two tables. Each DAO accessor
 * creates its DAO on first use and returns that instance afterwards. clearAllTables empties both
 * tables in one transaction and must be called off the main thread.
 */
package com.jalrotec.tac.roomDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalrotec.tac.roomDb.dao.LanguageStringsDao;
import com.jalrotec.tac.roomDb.dao.LanguageStringsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until the first accessor call; volatile so that the double-checked creation in the
  // accessors hands other threads a fully built DAO.
  private volatile NotificationItemDao _notificationItemDao;

  private volatile LanguageStringsDao _languageStringsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the version stored in the file with 4: a new file goes to
    // createAllTables and a different version goes through the migrations. After that, the
    // identity hash stored in room_master_table is checked against the two hash strings passed
    // after this delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs only for a new database file. An older file is brought to version 4 by the
      // migrations in AppDatabase instead; the LanguageStrings columns here are the ones
      // MIGRATION_3_4 creates.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // channel_key is the only primary key column, and isEnabled keeps the boolean as an
        // INTEGER 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationItem` (`channel_key` TEXT NOT NULL, `channel_name` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`channel_key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanguageStrings` (`languageStringId` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `term` TEXT NOT NULL, `translatedValue` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`languageStringId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table keeps the schema identity hash. Later opens read it back and
        // compare it with the expected hash, and a mismatch makes the open fail instead of using a
        // schema of unknown shape.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f89cbe702df15044dcc5cdd878e9ee0b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on destructive migration; the callbacks are told only after both tables are
        // dropped.
        _db.execSQL("DROP TABLE IF EXISTS `NotificationItem`");
        _db.execSQL("DROP TABLE IF EXISTS `LanguageStrings`");
        // mCallbacks stays null when no callback was added to the builder, hence the check before
        // each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored and the invalidation tracker prepared before the user
        // callbacks run, so a callback's queries and observers work on a ready database.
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
        // Removes Room's FTS content-sync triggers before migrations run; neither table here is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checked after the migrations ran. Column defaults are not compared (none is declared
      // here), so the DEFAULT clauses of MIGRATION_3_4 pass.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column lists the name, the SQL type, NOT NULL, the position in the primary key and
        // the default. channel_key has position 1 as the only key column, and the other columns
        // have 0.
        final HashMap<String, TableInfo.Column> _columnsNotificationItem = new HashMap<String, TableInfo.Column>(3);
        _columnsNotificationItem.put("channel_key", new TableInfo.Column("channel_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItem.put("channel_name", new TableInfo.Column("channel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItem.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationItem = new TableInfo("NotificationItem", _columnsNotificationItem, _foreignKeysNotificationItem, _indicesNotificationItem);
        // TableInfo.read takes the table's real shape from SQLite. equals compares the name,
        // columns, foreign keys and indices, so a table that is absent or altered fails here.
        final TableInfo _existingNotificationItem = TableInfo.read(_db, "NotificationItem");
        if (! _infoNotificationItem.equals(_existingNotificationItem)) {
          // The failure carries the expected and found shapes, and RoomOpenHelper turns an invalid
          // result into an exception that names this entity.
          return new RoomOpenHelper.ValidationResult(false, "NotificationItem(com.jalrotec.tac.roomDb.NotificationItem).\n"
                  + " Expected:\n" + _infoNotificationItem + "\n"
                  + " Found:\n" + _existingNotificationItem);
        }
        final HashMap<String, TableInfo.Column> _columnsLanguageStrings = new HashMap<String, TableInfo.Column>(6);
        _columnsLanguageStrings.put("languageStringId", new TableInfo.Column("languageStringId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageStrings.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageStrings.put("term", new TableInfo.Column("term", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageStrings.put("translatedValue", new TableInfo.Column("translatedValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageStrings.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageStrings.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageStrings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguageStrings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguageStrings = new TableInfo("LanguageStrings", _columnsLanguageStrings, _foreignKeysLanguageStrings, _indicesLanguageStrings);
        final TableInfo _existingLanguageStrings = TableInfo.read(_db, "LanguageStrings");
        if (! _infoLanguageStrings.equals(_existingLanguageStrings)) {
          return new RoomOpenHelper.ValidationResult(false, "LanguageStrings(com.jalrotec.tac.roomDb.entity.LanguageStrings).\n"
                  + " Expected:\n" + _infoLanguageStrings + "\n"
                  + " Found:\n" + _existingLanguageStrings);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f89cbe702df15044dcc5cdd878e9ee0b", "06395aad907cd593cb117f8468e03500");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper opens the file named in the configuration and sends open, create and upgrade
    // events to the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and the tracker watches only the
    // two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationItem","LanguageStrings");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the two tables are emptied together, or on failure
      // both keep their rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NotificationItem`");
      _db.execSQL("DELETE FROM `LanguageStrings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint moves the changes into the main file. VACUUM
      // then shrinks the file, but only when no outer transaction is still open, since SQLite
      // refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs; NotificationItemDao_Impl reports an empty
    // list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationItemDao.class, NotificationItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguageStringsDao.class, LanguageStringsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NotificationItemDao notificationItemDao() {
    // Once the field is set, this fast path takes no lock. Otherwise the null check is repeated
    // under the lock, so two threads never build two DAOs.
    if (_notificationItemDao != null) {
      return _notificationItemDao;
    } else {
      synchronized(this) {
        if(_notificationItemDao == null) {
          _notificationItemDao = new NotificationItemDao_Impl(this);
        }
        return _notificationItemDao;
      }
    }
  }

  @Override
  public LanguageStringsDao languageStringsDao() {
    // Same double-checked creation, here for the LanguageStrings DAO.
    if (_languageStringsDao != null) {
      return _languageStringsDao;
    } else {
      synchronized(this) {
        if(_languageStringsDao == null) {
          _languageStringsDao = new LanguageStringsDao_Impl(this);
        }
        return _languageStringsDao;
      }
    }
  }
}
