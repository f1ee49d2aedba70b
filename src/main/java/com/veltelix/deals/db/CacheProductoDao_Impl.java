/*
 * Caches product lookup results per store, found either by product id or by barcode, each row with
 * a date and a result string. Insert adds or replaces a row, and PurgarData deletes rows whose age
 * against a supplied current date is over a threshold. Two LiveData lookups return the newest row
 * for a store plus product id, or a store plus barcode. Both lookups run again when the
 * cacheproducto table is invalidated, so writes made through Insert or PurgarData update every
 * active observer.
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

import com.veltelix.deals.core.CacheProducto;
import com.veltelix.deals.db.converters.Converters;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CacheProductoDao_Impl implements CacheProductoDao {
  /**
   * Database for all statements and transactions here; both LiveData lookups register with its
   * invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper that binds a CacheProducto to the INSERT statement defined in the constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCacheProducto;

  /**
   * One compiled age-based DELETE, reused by each PurgarData call.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgarData;

  public CacheProductoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions follow the INSERT column list: codigo, idProducto, idTienda, codigoBarra,
    // fecha, resultado. A mismatch would put values in the wrong columns.
    this.__insertionAdapterOfCacheProducto = new EntityInsertionAdapter<CacheProducto>(__db) {
      @Override
      public String createQuery() {
        // A codigo of 0 becomes NULL through nullif. OR REPLACE replaces a row that breaks a
        // unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `CacheProducto`(`codigo`,`idProducto`,`idTienda`,`codigoBarra`,`fecha`,`resultado`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheProducto value) {
        stmt.bindLong(1, value.getCodigo());
        // idProducto and codigoBarra may each be null. A row with a null key is never found by the
        // lookup that filters on that key, because "= NULL" is never true.
        if (value.getIdProducto() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdProducto());
        }
        if (value.getIdTienda() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdTienda());
        }
        if (value.getCodigoBarra() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCodigoBarra());
        }
        final Long _tmp;
        // A null Long leaves fecha NULL, and such a row is never purged by age.
        _tmp = Converters.dateToTimestamp(value.getFecha());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getResultado() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResultado());
        }
      }
    };
    this.__preparedStmtOfPurgarData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes a row when current minus fecha is greater than the second parameter, with both
        // values in Converters' timestamp units. Example: 20000 - 5000 = 15000 > 12000, so the row
        // is deleted; 20000 - 9000 = 11000 keeps it. NULL on either side makes the comparison NULL
        // and keeps the row.
        final String _query = "delete from cacheproducto where (? - fecha) > ?";
        return _query;
      }
    };
  }

  @Override
  public void Insert(CacheProducto value) {
    // Room's guard that throws instead of running this blocking write from under a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheProducto.insert(value);
      // Reached only if insert returned; if insert throws, endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void PurgarData(long Minutos, Date FechaActual) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is rebound on every call, and releasing it in finally returns it even
    // after a failed delete.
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

  /**
   * Returns the newest row for the store and product id, or null when none matches or when either
   * argument is null.
   */
  @Override
  public LiveData<CacheProducto> GetUltimoCacheByIdProducto(String idTienda, String idProducto) {
    final String _sql = "select * from cacheproducto where idTienda = ? and idProducto = ? order by fecha desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idTienda == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTienda);
    }
    _argIndex = 2;
    if (idProducto == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProducto);
    }
    // The bound statement runs again each time the cacheproducto table is invalidated while the
    // LiveData is active; false means no transaction wraps the read.
    return __db.getInvalidationTracker().createLiveData(new String[] {"cacheproducto"}, false, new Callable<CacheProducto>() {
      @Override
      public CacheProducto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name on each run, and a missing column throws.
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfIdProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "idProducto");
          final int _cursorIndexOfIdTienda = CursorUtil.getColumnIndexOrThrow(_cursor, "idTienda");
          final int _cursorIndexOfCodigoBarra = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoBarra");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfResultado = CursorUtil.getColumnIndexOrThrow(_cursor, "resultado");
          final CacheProducto _result;
          // No row gives null instead of an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpCodigo;
            _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
            final String _tmpIdProducto;
            _tmpIdProducto = _cursor.getString(_cursorIndexOfIdProducto);
            final String _tmpIdTienda;
            _tmpIdTienda = _cursor.getString(_cursorIndexOfIdTienda);
            final String _tmpCodigoBarra;
            _tmpCodigoBarra = _cursor.getString(_cursorIndexOfCodigoBarra);
            final Date _tmpFecha;
            final Long _tmp;
            // NULL is tested first because getLong would report it as 0.
            if (_cursor.isNull(_cursorIndexOfFecha)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFecha);
            }
            _tmpFecha = Converters.fromTimestamp(_tmp);
            final String _tmpResultado;
            _tmpResultado = _cursor.getString(_cursorIndexOfResultado);
            _result = new CacheProducto(_tmpCodigo,_tmpIdProducto,_tmpIdTienda,_tmpCodigoBarra,_tmpFecha,_tmpResultado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released to Room's query pool only when the Callable is garbage collected, since every
      // later run reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as the product-id lookup but filtered on codigoBarra, so a product cached under only one
   * key is found only by the lookup for that key.
   */
  @Override
  public LiveData<CacheProducto> GetUltimoCacheByBarra(String idTienda, String codigoBarra) {
    // Descending fecha with limit 1 returns the newest match; SQLite puts NULL dates last, so an
    // undated row is returned only when no dated row matches.
    final String _sql = "select * from cacheproducto where idTienda = ? and codigoBarra = ? order by fecha desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idTienda == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTienda);
    }
    _argIndex = 2;
    if (codigoBarra == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigoBarra);
    }
    // Observes the same table as the product-id lookup, so any write to cacheproducto makes both
    // LiveData objects run their queries again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"cacheproducto"}, false, new Callable<CacheProducto>() {
      @Override
      public CacheProducto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfIdProducto = CursorUtil.getColumnIndexOrThrow(_cursor, "idProducto");
          final int _cursorIndexOfIdTienda = CursorUtil.getColumnIndexOrThrow(_cursor, "idTienda");
          final int _cursorIndexOfCodigoBarra = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoBarra");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfResultado = CursorUtil.getColumnIndexOrThrow(_cursor, "resultado");
          final CacheProducto _result;
          // An empty cursor gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpCodigo;
            _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
            final String _tmpIdProducto;
            _tmpIdProducto = _cursor.getString(_cursorIndexOfIdProducto);
            final String _tmpIdTienda;
            _tmpIdTienda = _cursor.getString(_cursorIndexOfIdTienda);
            final String _tmpCodigoBarra;
            _tmpCodigoBarra = _cursor.getString(_cursorIndexOfCodigoBarra);
            final Date _tmpFecha;
            final Long _tmp;
            // NULL is checked first so that a missing date becomes null instead of a 0 timestamp.
            if (_cursor.isNull(_cursorIndexOfFecha)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFecha);
            }
            _tmpFecha = Converters.fromTimestamp(_tmp);
            final String _tmpResultado;
            _tmpResultado = _cursor.getString(_cursorIndexOfResultado);
            _result = new CacheProducto(_tmpCodigo,_tmpIdProducto,_tmpIdTienda,_tmpCodigoBarra,_tmpFecha,_tmpResultado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as this Callable, because each later run needs its bindings.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
