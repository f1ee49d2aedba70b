/*
 * Caches menu results per store and parent category, each row with a date and a result string.
 * Insert adds or replaces a row, PurgarData deletes rows whose age against a supplied current date
 * is over a threshold, and GetUltimoCache returns the newest row for a store and parent category
 * as LiveData. That LiveData runs its query again whenever the CacheMenu table is invalidated, so
 * writes made through Insert or PurgarData update observers. Each write runs in its own
 * transaction.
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

import com.veltelix.deals.core.CacheMenu;
import com.veltelix.deals.db.converters.Converters;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CacheMenuDao_Impl implements CacheMenuDao {
  /**
   * Database that the statements and transactions run against; the LiveData lookup registers with
   * its invalidation tracker.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCacheMenu;

  /**
   * One compiled age-based DELETE, reused by every PurgarData call.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgarData;

  public CacheMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions follow the INSERT column list: codigo, idTienda, idCategoriaPadre, fecha,
    // resultado.
    this.__insertionAdapterOfCacheMenu = new EntityInsertionAdapter<CacheMenu>(__db) {
      @Override
      public String createQuery() {
        // A codigo of 0 is written as NULL by nullif. OR REPLACE swaps out a row that breaks a
        // unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `CacheMenu`(`codigo`,`idTienda`,`idCategoriaPadre`,`fecha`,`resultado`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheMenu value) {
        stmt.bindLong(1, value.getCodigo());
        if (value.getIdTienda() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdTienda());
        }
        if (value.getIdCategoriaPadre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdCategoriaPadre());
        }
        final Long _tmp;
        // A null Long from Converters leaves fecha NULL; such rows are never purged by age.
        _tmp = Converters.dateToTimestamp(value.getFecha());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getResultado() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResultado());
        }
      }
    };
    this.__preparedStmtOfPurgarData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes a row when current minus fecha is greater than the second parameter, in the
        // units that Converters produces. Example: 9000 - 2000 = 7000 > 6000 deletes the row. NULL
        // values make the test NULL, so those rows stay.
        final String _query = "delete from cachemenu where (? - fecha) > ?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(CacheMenu value) {
    // Room's guard that throws instead of running this blocking write from under a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheMenu.insert(value);
      // Commits only if insert returned normally; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void PurgarData(long Minutos, Date FechaActual) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is rebound on every call and released in finally, so a failed delete
    // still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgarData.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(FechaActual);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, Minutos);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPurgarData.release(_stmt);
    }
  }

  @Override
  public LiveData<CacheMenu> GetUltimoCache(String idTienda, String idCategoriaPadre) {
    final String _sql = "select * from CacheMenu where idTienda = ? and idCategoriaPadre = ? order by fecha desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idTienda == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTienda);
    }
    _argIndex = 2;
    if (idCategoriaPadre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idCategoriaPadre);
    }
    // The same bound statement runs again each time the CacheMenu table is invalidated while
    // observed; ordering by fecha descending with limit 1 picks the newest row, and NULL dates
    // sort last.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CacheMenu"}, false, new Callable<CacheMenu>() {
      @Override
      public CacheMenu call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfIdTienda = CursorUtil.getColumnIndexOrThrow(_cursor, "idTienda");
          final int _cursorIndexOfIdCategoriaPadre = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategoriaPadre");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfResultado = CursorUtil.getColumnIndexOrThrow(_cursor, "resultado");
          final CacheMenu _result;
          // No matching row gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpCodigo;
            _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
            final String _tmpIdTienda;
            _tmpIdTienda = _cursor.getString(_cursorIndexOfIdTienda);
            final String _tmpIdCategoriaPadre;
            _tmpIdCategoriaPadre = _cursor.getString(_cursorIndexOfIdCategoriaPadre);
            final Date _tmpFecha;
            final Long _tmp;
            // Checked before getLong, which would read NULL as 0.
            if (_cursor.isNull(_cursorIndexOfFecha)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFecha);
            }
            _tmpFecha = Converters.fromTimestamp(_tmp);
            final String _tmpResultado;
            _tmpResultado = _cursor.getString(_cursorIndexOfResultado);
            _result = new CacheMenu(_tmpCodigo,_tmpIdTienda,_tmpIdCategoriaPadre,_tmpFecha,_tmpResultado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the Callable is garbage collected, because each later run needs the
      // bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
