/*
 * Implements CacheCatalogoDao over Room for two cache tables, CacheCatalogo and CacheBanner, each
 * with codigo, fecha and resultado columns. The constructor builds one insert adapter and one
 * shared delete statement per table. The insert and purge methods reuse these inside their own
 * transactions. The two getters return LiveData that re-runs a newest-row query whenever its table
 * changes. Dates pass in and out of the database only through Converters, so fecha is stored as
 * the long that dateToTimestamp yields.
 */
package com.veltelix.deals.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltelix.deals.core.CacheBanner;
import com.veltelix.deals.core.CacheCatalogo;
import com.veltelix.deals.db.converters.Converters;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheCatalogoDao_Impl implements CacheCatalogoDao {
  // Database handle used for transactions, queries and the invalidation tracker behind the
  // LiveData getters.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheCatalogo> __insertionAdapterOfCacheCatalogo;

  private final EntityInsertionAdapter<CacheBanner> __insertionAdapterOfCacheBanner;

  // acquire hands out a compiled delete statement, and release must follow every use so later
  // purge calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfPurgarData;

  private final SharedSQLiteStatement __preparedStmtOfPurgarDataBanner;

  public CacheCatalogoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheCatalogo = new EntityInsertionAdapter<CacheCatalogo>(__db) {
      @Override
      public String createQuery() {
        // nullif writes a codigo of 0 as NULL. OR REPLACE makes a row that conflicts on a unique
        // key overwrite the stored one instead of failing.
        return "INSERT OR REPLACE INTO `CacheCatalogo`(`codigo`,`fecha`,`resultado`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheCatalogo value) {
        stmt.bindLong(1, value.getCodigo());
        // A null result from the converter is stored as SQL NULL rather than a number.
        final Long _tmp = Converters.dateToTimestamp(value.getFecha());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // resultado may be null, so it is bound as NULL explicitly rather than passed to
        // bindString.
        if (value.getResultado() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultado());
        }
      }
    };
    this.__insertionAdapterOfCacheBanner = new EntityInsertionAdapter<CacheBanner>(__db) {
      @Override
      public String createQuery() {
        // Same statement shape as the catalogue insert, aimed at CacheBanner.
        return "INSERT OR REPLACE INTO `CacheBanner`(`codigo`,`fecha`,`resultado`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheBanner value) {
        stmt.bindLong(1, value.getCodigo());
        final Long _tmp = Converters.dateToTimestamp(value.getFecha());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getResultado() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResultado());
        }
      }
    };
    this.__preparedStmtOfPurgarData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows whose age (now minus fecha) is strictly greater than the second argument.
        // For example, now 1000 and fecha 400 give 600, which is removed with a limit of 500 and
        // kept with a limit of 600. Rows with NULL fecha give NULL and are never deleted.
        final String _query = "delete from cachecatalogo where (? - fecha) > ?";
        return _query;
      }
    };
    this.__preparedStmtOfPurgarDataBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CacheBanner where (? - fecha) > ?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final CacheCatalogo mCacheCatalogo) {
    // Guard that refuses to run this blocking call inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheCatalogo.insert(mCacheCatalogo);
      // Marked successful only after the insert returns; if the insert throws, endTransaction
      // rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void InsertCacheBanner(final CacheBanner mCacheCatalogo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheBanner.insert(mCacheCatalogo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void PurgarData(final long mDiasConservar, final Date mFechaSistema) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgarData.acquire();
    int _argIndex = 1;
    // Uses the same converter as the stored fecha, so both operands are in one unit. A null
    // conversion binds NULL, every difference becomes NULL, and nothing is deleted.
    final Long _tmp = Converters.dateToTimestamp(mFechaSistema);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // mDiasConservar is bound as it is and compared with the raw timestamp difference.
    _stmt.bindLong(_argIndex, mDiasConservar);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement returns to its shared slot whether the
      // delete succeeded or threw.
      __preparedStmtOfPurgarData.release(_stmt);
    }
  }

  @Override
  public void PurgarDataBanner(final long mDiasConservar, final Date mFechaSistema) {
    // Same steps as PurgarData, applied to CacheBanner with its own shared statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgarDataBanner.acquire();
    int _argIndex = 1;
    final Long _tmp = Converters.dateToTimestamp(mFechaSistema);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mDiasConservar);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgarDataBanner.release(_stmt);
    }
  }

  @Override
  public LiveData<CacheCatalogo> GetUltimoCache() {
    // SQLite sorts NULL lowest, so under desc order a row with NULL fecha is returned only when no
    // dated row exists.
    final String _sql = "select * from CacheCatalogo order by fecha desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs call whenever CacheCatalogo is written, so observers see the newest row
    // after each insert or purge. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CacheCatalogo"}, false, new Callable<CacheCatalogo>() {
      @Override
      public CacheCatalogo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are resolved by name, so a missing column throws instead of reading the wrong
          // index.
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfResultado = CursorUtil.getColumnIndexOrThrow(_cursor, "resultado");
          final CacheCatalogo _result;
          if(_cursor.moveToFirst()) {
            final int _tmpCodigo;
            _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
            final Date _tmpFecha;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFecha)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFecha);
            }
            _tmpFecha = Converters.fromTimestamp(_tmp);
            final String _tmpResultado;
            _tmpResultado = _cursor.getString(_cursorIndexOfResultado);
            _result = new CacheCatalogo(_tmpCodigo,_tmpFecha,_tmpResultado);
          } else {
            // An empty table yields null, which the LiveData emits as its value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<CacheBanner> GetUltimoCacheBanner() {
    // Same newest-row query and observer wiring as GetUltimoCache, for CacheBanner.
    final String _sql = "select * from CacheBanner order by fecha desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CacheBanner"}, false, new Callable<CacheBanner>() {
      @Override
      public CacheBanner call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfResultado = CursorUtil.getColumnIndexOrThrow(_cursor, "resultado");
          final CacheBanner _result;
          if(_cursor.moveToFirst()) {
            final int _tmpCodigo;
            _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
            final Date _tmpFecha;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFecha)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFecha);
            }
            _tmpFecha = Converters.fromTimestamp(_tmp);
            final String _tmpResultado;
            _tmpResultado = _cursor.getString(_cursorIndexOfResultado);
            _result = new CacheBanner(_tmpCodigo,_tmpFecha,_tmpResultado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if building the entity throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
