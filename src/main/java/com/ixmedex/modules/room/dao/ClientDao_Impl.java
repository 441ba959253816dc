/*
 * Stores and edits client rows in ClientMaster. The constructor prepares one insertion adapter and
 * five reusable statements. Each write method binds its arguments into one of them, runs it inside
 * a database transaction, and then hands the statement back for reuse. updateDefault and
 * switchDefault both write isDefault: the first selects rows by client_id, the second by the
 * current isDefault value. getAll lists rows with the largest isDefault first. Only getAll returns
 * anything; the writes report no counts or generated ids.
 */
package com.ixmedex.modules.room.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixmedex.modules.room.entity.ClientDataModel;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Room implementation of ClientDao. Each write runs in its own transaction; getAll reads every
 * ClientMaster column into a ClientDataModel made with the no-argument constructor, so the
 * {@code @Ignore} fields keep their defaults.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDao_Impl implements ClientDao {
  // The shared database: every adapter and statement below is bound to it, and its begin and end
  // calls wrap each write.
  private final RoomDatabase __db;

  // Compiles the insert once and reuses it. bind fills all seven placeholders from one
  // ClientDataModel.
  private final EntityInsertionAdapter<ClientDataModel> __insertionAdapterOfClientDataModel;

  // Each SharedSQLiteStatement compiles its SQL once and hands out that same statement on acquire
  // while it is free. For that reason, every acquire below is paired with a release in a finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByClientId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDefault;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserName;

  private final SharedSQLiteStatement __preparedStmtOfSwitchDefault;

  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientDataModel = new EntityInsertionAdapter<ClientDataModel>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row whose _id already exists is skipped without error and the stored
        // row stays. nullif(?, 0) turns a table id of 0 into NULL, so SQLite assigns the next
        // AUTOINCREMENT id. A model with id 0 is added as a new row; one with id 5, when row 5
        // exists, is dropped.
        return "INSERT OR IGNORE INTO `ClientMaster` (`_id`,`client_id`,`isDefault`,`client_name`,`client_url`,`version`,`user_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientDataModel value) {
        // The table id is always bound as a long. Each String field binds NULL when its getter
        // returns null, because bindString does not accept null.
        stmt.bindLong(1, value.getTable_id());
        if (value.getPortal_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortal_id());
        }
        if (value.getIsDefault() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIsDefault());
        }
        if (value.getClient_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClient_name());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVersion());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClientMaster";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByClientId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // client_id has no unique constraint, so every row carrying that id is removed, not only
        // the first.
        final String _query = "DELETE FROM ClientMaster   WHERE client_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDefault = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ClientMaster SET isDefault=? WHERE client_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ClientMaster SET user_name=?   WHERE client_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSwitchDefault = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row whose isDefault equals the second argument, whatever its client_id.
        final String _query = "UPDATE ClientMaster SET isDefault=? WHERE isDefault=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ClientDataModel clientModel) {
    // Rejects use inside a suspending Room transaction. The insert then gets its own transaction,
    // which nests inside one the caller already began.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClientDataModel.insert(clientModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. release in finally returns it for
    // reuse even when the DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteByClientId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClientId.acquire();
    int _argIndex = 1;
    // Placeholders are 1-based. A null id binds NULL, which SQL equality never matches, so
    // deleteByClientId(null) deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByClientId.release(_stmt);
    }
  }

  // Sets isDefault to Y on every row whose client_id equals id. Y fills placeholder 1 and id fills
  // placeholder 2, following their order in the SQL.
  @Override
  public void updateDefault(final String Y, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefault.acquire();
    int _argIndex = 1;
    if (Y == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Y);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDefault.release(_stmt);
    }
  }

  // Same binding order as updateDefault: name fills user_name and id fills the WHERE clause. A
  // null id reaches no row.
  @Override
  public void updateUserName(final String name, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserName.release(_stmt);
    }
  }

  // Example: with rows whose isDefault values are 'a', 'b' and 'b', switchDefault("c", "b") turns
  // the last two into 'c' and leaves the first. A null second argument matches no row.
  @Override
  public void switchDefault(final String N, final String Y) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSwitchDefault.acquire();
    int _argIndex = 1;
    if (N == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, N);
    }
    _argIndex = 2;
    if (Y == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Y);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSwitchDefault.release(_stmt);
    }
  }

  @Override
  public List<ClientDataModel> getAll() {
    // DESC compares the TEXT values, so 'b' sorts before 'a'. SQLite ranks NULL lowest, so rows
    // with a null isDefault come last.
    final String _sql = "SELECT * from ClientMaster ORDER BY isDefault DESC";
    // A pooled query with zero bound arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and has no cancellation signal, so it reads from the
    // database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong position.
      final int _cursorIndexOfTableid = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPortalid = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfClientname = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "client_url");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<ClientDataModel> _result = new ArrayList<ClientDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientDataModel _item;
        // Each row gets a new model from the no-argument constructor, and only these seven columns
        // are set on it.
        _item = new ClientDataModel();
        final int _tmpTable_id;
        _tmpTable_id = _cursor.getInt(_cursorIndexOfTableid);
        _item.setTable_id(_tmpTable_id);
        final String _tmpPortal_id;
        // getString returns null for a NULL cell, so nullable columns come back as null fields.
        _tmpPortal_id = _cursor.getString(_cursorIndexOfPortalid);
        _item.setPortal_id(_tmpPortal_id);
        final String _tmpIsDefault;
        _tmpIsDefault = _cursor.getString(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        final String _tmpClient_name;
        _tmpClient_name = _cursor.getString(_cursorIndexOfClientname);
        _item.setClient_name(_tmpClient_name);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing happen even if a getter or setter throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to int or String without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
