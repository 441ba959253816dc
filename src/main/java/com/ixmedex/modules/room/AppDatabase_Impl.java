/*
 * Builds the SQLite open helper for a two-table database and hands out the client and office DAOs.
 * When the file is first opened, RoomOpenHelper calls the anonymous delegate: createAllTables for
 * a new file, onValidateSchema after opening or migrating, and onOpen to record the connection and
 * attach the invalidation tracker that watches ClientMaster and OfficeMaster. clearAllTables
 * empties both tables in one transaction, then checkpoints and compacts the file. Each DAO is
 * created lazily, once per database instance, and is shared by all threads.
 */
package com.ixmedex.modules.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.dao.ClientDao_Impl;
import com.ixmedex.modules.room.dao.OfficeDao;
import com.ixmedex.modules.room.dao.OfficeDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase (schema version 2). The CREATE TABLE statements and the
 * TableInfo checks match those of ClientMasterMigration, so a database migrated from version 1
 * validates. The identity hash is written to room_master_table on create and checked on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO built inside the synchronized block of getClientDao is seen fully
  // constructed by threads that take the unlocked fast path.
  private volatile ClientDao _clientDao;

  // Published the same lazy, once-only way as _clientDao, under the same lock in getOfficeDao.
  private volatile OfficeDao _officeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // After the version-2 delegate come two strings: the identity hash compared with the one
    // stored in room_master_table, and a legacy hash that is also accepted. An existing database
    // whose stored hash matches neither fails to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except the _id primary key is nullable TEXT, including latitude, longitude
        // and radius. onValidateSchema expects exactly these types and nullabilities.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClientMaster` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` TEXT, `isDefault` TEXT, `client_name` TEXT, `client_url` TEXT, `version` TEXT, `user_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfficeMaster` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `office_id` TEXT, `office_code` TEXT, `office_name` TEXT, `name` TEXT, `latitude` TEXT, `longitude` TEXT, `radius` TEXT)");
        // IF NOT EXISTS and INSERT OR REPLACE let this run again after dropAllTables, which leaves
        // room_master_table in place. The rerun keeps a single hash row instead of failing or
        // adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6fb2d7e323b8478263cbabdb4b6449a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. Each registered callback is then told about the
        // destructive migration; when mCallbacks is null, no callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `ClientMaster`");
        _db.execSQL("DROP TABLE IF EXISTS `OfficeMaster`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and tells each registered callback that the
      // tables now exist. Nothing is notified when mCallbacks is null.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase is recorded and the invalidation tracker is attached to this
      // connection before any callback's onOpen runs.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops Room's FTS sync triggers before any migration step changes the tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing extra runs after migrating; the migrated file is still checked by
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. Column arguments are name, type, not-null, primary-key position,
      // default and origin: _id is not-null at key position 1, and every other column is nullable
      // at position 0 with no default. The first mismatch returns false with both descriptions.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsClientMaster = new HashMap<String, TableInfo.Column>(7);
        _columnsClientMaster.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientMaster.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientMaster.put("isDefault", new TableInfo.Column("isDefault", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientMaster.put("client_name", new TableInfo.Column("client_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientMaster.put("client_url", new TableInfo.Column("client_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientMaster.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientMaster.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table declares foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientMaster = new TableInfo("ClientMaster", _columnsClientMaster, _foreignKeysClientMaster, _indicesClientMaster);
        final TableInfo _existingClientMaster = TableInfo.read(_db, "ClientMaster");
        if (! _infoClientMaster.equals(_existingClientMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "ClientMaster(com.ixmedex.modules.room.entity.ClientDataModel).\n"
                  + " Expected:\n" + _infoClientMaster + "\n"
                  + " Found:\n" + _existingClientMaster);
        }
        final HashMap<String, TableInfo.Column> _columnsOfficeMaster = new HashMap<String, TableInfo.Column>(8);
        _columnsOfficeMaster.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeMaster.put("office_id", new TableInfo.Column("office_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeMaster.put("office_code", new TableInfo.Column("office_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeMaster.put("office_name", new TableInfo.Column("office_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeMaster.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeMaster.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeMaster.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeMaster.put("radius", new TableInfo.Column("radius", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfficeMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfficeMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfficeMaster = new TableInfo("OfficeMaster", _columnsOfficeMaster, _foreignKeysOfficeMaster, _indicesOfficeMaster);
        final TableInfo _existingOfficeMaster = TableInfo.read(_db, "OfficeMaster");
        if (! _infoOfficeMaster.equals(_existingOfficeMaster)) {
          return new RoomOpenHelper.ValidationResult(false, "OfficeMaster(com.ixmedex.modules.appointment.datamodels.Office).\n"
                  + " Expected:\n" + _infoOfficeMaster + "\n"
                  + " Found:\n" + _existingOfficeMaster);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6fb2d7e323b8478263cbabdb4b6449a", "dddb988d938db0d0195677d8b213154e");
    // The file name comes from the configuration (null gives an in-memory database). The
    // RoomOpenHelper above is the callback, so every create, upgrade and open event goes through
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the real helper. No file is opened here; that happens on the
    // first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker watches only
    // the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ClientMaster","OfficeMaster");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction. If either throws, setTransactionSuccessful is skipped
      // and endTransaction rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ClientMaster`");
      _db.execSQL("DELETE FROM `OfficeMaster`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes committed. The FULL checkpoint copies the write-ahead log
      // into the main file, and the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the file is compacted only when no caller
      // transaction is still open; a call made inside runInTransaction skips it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares. Both DAOs
    // return empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClientDao.class, ClientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfficeDao.class, OfficeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ClientDao getClientDao() {
    // Double-checked lazy creation. The unlocked read returns an existing DAO without locking, and
    // the second null check inside the lock stops two threads that both saw null from building two
    // instances.
    if (_clientDao != null) {
      return _clientDao;
    } else {
      synchronized(this) {
        if(_clientDao == null) {
          _clientDao = new ClientDao_Impl(this);
        }
        return _clientDao;
      }
    }
  }

  @Override
  public OfficeDao getOfficeDao() {
    // Same pattern as getClientDao and the same lock object, so the two getters never run their
    // creation steps at the same time.
    if (_officeDao != null) {
      return _officeDao;
    } else {
      synchronized(this) {
        if(_officeDao == null) {
          _officeDao = new OfficeDao_Impl(this);
        }
        return _officeDao;
      }
    }
  }
}
