/*
 * Stores and reads cached CacheSeccionEspecial rows in a Room database. Insert writes one row
 * inside its own transaction, PurgarData removes rows whose age exceeds a bound threshold, and
 * GetUltimoCache returns a LiveData that reruns its query whenever the CacheSeccionEspecial table
 * changes. All three go through the single RoomDatabase passed to the constructor. Dates cross
 * that boundary as Long values through Converters in both directions.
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

import com.veltelix.deals.core.CacheSeccionEspecial;
import com.veltelix.deals.db.converters.Converters;

import java.util.Date;
import java.util.concurrent.Callable;

public final class CacheSeccionEspecialDao_Impl implements CacheSeccionEspecialDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCacheSeccionEspecial;

  /**
   * One prepared delete statement is shared by every PurgarData call, so each call must acquire it
   * and then release it for later calls to reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgarData;

  public CacheSeccionEspecialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheSeccionEspecial = new EntityInsertionAdapter<CacheSeccionEspecial>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a codigo of 0 into NULL, and any other codigo is written as given. OR
        // REPLACE replaces a row that conflicts on a unique or primary key instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `CacheSeccionEspecial`(`codigo`,`fecha`,`resultado`,`idContenido`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheSeccionEspecial value) {
        stmt.bindLong(1, value.getCodigo());
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getFecha());
        // A null timestamp is stored as SQL NULL, so such a row never matches the age test in
        // PurgarData, because the subtraction yields NULL.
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
        stmt.bindLong(4, value.getIdContenido());
      }
    };
    this.__preparedStmtOfPurgarData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CacheSeccionEspecial where (? - fecha) > ?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(final CacheSeccionEspecial data) {
    // Fails fast when called from a suspending transaction. The row is committed only if insert
    // returns without throwing, because setTransactionSuccessful is skipped otherwise.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheSeccionEspecial.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void PurgarData(final long dias, final Date fechaActual) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgarData.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // If fechaActual converts to null, every difference is NULL and the comparison is never true,
    // so no row is deleted.
    _tmp = Converters.dateToTimestamp(fechaActual);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // dias is bound unchanged and compared with a strict greater-than. For example, a difference
    // of 5 with dias 3 deletes the row, while a difference of 3 with dias 3 keeps it.
    _stmt.bindLong(_argIndex, dias);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction even when the delete throws, which returns the shared
      // statement for the next call.
      __preparedStmtOfPurgarData.release(_stmt);
    }
  }

  @Override
  public LiveData<CacheSeccionEspecial> GetUltimoCache(final int idContenido) {
    // Picks the newest row for idContenido by fecha. SQLite sorts NULL lowest, so a row without a
    // fecha is chosen only when no dated row exists.
    final String _sql = "select * from CacheSeccionEspecial where idContenido = ? order by fecha desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idContenido);
    // The Callable runs again each time the tracked table is invalidated while the LiveData is
    // active, reusing the same bound statement. The false argument means the query does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CacheSeccionEspecial"}, false, new Callable<CacheSeccionEspecial>() {
      @Override
      public CacheSeccionEspecial call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfResultado = CursorUtil.getColumnIndexOrThrow(_cursor, "resultado");
          final int _cursorIndexOfIdContenido = CursorUtil.getColumnIndexOrThrow(_cursor, "idContenido");
          final CacheSeccionEspecial _result;
          // An empty result emits null to observers rather than throwing.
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
            final int _tmpIdContenido;
            _tmpIdContenido = _cursor.getInt(_cursorIndexOfIdContenido);
            _result = new CacheSeccionEspecial(_tmpCodigo,_tmpFecha,_tmpResultado,_tmpIdContenido);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this Callable is finalized, because every refresh of the
        // LiveData reuses it.
        _statement.release();
      }
    });
  }
}
