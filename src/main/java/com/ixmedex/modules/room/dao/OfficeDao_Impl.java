/*
 * Saves and reads office rows in OfficeMaster. insertAll writes a whole list through one insertion
 * adapter, deleteAll empties the table with a reusable statement, and getAll reads every row back
 * as Office objects. replaceAll adds only the enclosing transaction around the interface's own
 * body. The nested begin and end calls made by the methods it reaches commit only when that outer
 * transaction does.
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
import com.ixmedex.modules.appointment.datamodels.Office;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Room implementation of OfficeDao. replaceAll is a Kotlin interface method with a body, so it
 * is reached through OfficeDao.DefaultImpls (which kotlinc writes next to the JVM default method)
 * inside one transaction: its deleteAll and insertAll calls come back to this class and join that
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfficeDao_Impl implements OfficeDao {
  // The shared database whose transactions wrap every write below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Office> __insertionAdapterOfOffice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfficeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOffice = new EntityInsertionAdapter<Office>(__db) {
      @Override
      public String createQuery() {
        // Unlike ClientMaster's OR IGNORE, OR REPLACE deletes a row with the same _id and writes
        // the new one in its place. Through nullif(?, 0), an Office with id 0 gets a fresh
        // AUTOINCREMENT id, while one with id 3 overwrites row 3 if it exists.
        return "INSERT OR REPLACE INTO `OfficeMaster` (`_id`,`office_id`,`office_code`,`office_name`,`name`,`latitude`,`longitude`,`radius`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Office value) {
        // The id is always bound as a long. String fields bind NULL when their getter returns
        // null, because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getStrOfficeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrOfficeId());
        }
        if (value.getStrOfficeCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrOfficeCode());
        }
        if (value.getStrOfficeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrOfficeName());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLongitude());
        }
        if (value.getRadius() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRadius());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfficeMaster";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends Office> orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn inside one transaction, so a failure partway
      // through rolls back the rows already written. An empty list writes nothing and still
      // commits.
      __insertionAdapterOfOffice.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<? extends Office> officeList) {
    // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back all of its work, so the table is never left emptied without the new rows.
    __db.beginTransaction();
    try {
      // Inner setTransactionSuccessful calls do not make changes permanent by themselves;
      // everything commits only when this outer transaction ends successfully.
      OfficeDao.DefaultImpls.replaceAll(OfficeDao_Impl.this, officeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in finally, so the compiled DELETE is
    // reused even after a failure.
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
  public List<Office> getAll() {
    // There is no ORDER BY, so the order of the returned offices follows SQLite's scan of the
    // table and is not guaranteed.
    final String _sql = "SELECT * from OfficeMaster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name. A missing column throws instead of shifting
      // the other reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfStrOfficeId = CursorUtil.getColumnIndexOrThrow(_cursor, "office_id");
      final int _cursorIndexOfStrOfficeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "office_code");
      final int _cursorIndexOfStrOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      // An empty table gives an empty list, never null.
      final List<Office> _result = new ArrayList<Office>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Office _item;
        // Each row gets a new Office. getString returns NULL cells as null, and latitude,
        // longitude and radius stay text, exactly as stored.
        _item = new Office();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStrOfficeId;
        _tmpStrOfficeId = _cursor.getString(_cursorIndexOfStrOfficeId);
        _item.setStrOfficeId(_tmpStrOfficeId);
        final String _tmpStrOfficeCode;
        _tmpStrOfficeCode = _cursor.getString(_cursorIndexOfStrOfficeCode);
        _item.setStrOfficeCode(_tmpStrOfficeCode);
        final String _tmpStrOfficeName;
        _tmpStrOfficeName = _cursor.getString(_cursorIndexOfStrOfficeName);
        _item.setStrOfficeName(_tmpStrOfficeName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpRadius;
        _tmpRadius = _cursor.getString(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a setter throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
