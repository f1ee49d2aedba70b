/*
 * Caches favorite-list results, one row per store, page, brand and category, each with a date and
 * a result string. Insert adds or replaces a row, PurgarData deletes rows that are too old
 * compared with a supplied current date, and EliminarData empties the table. Two lookups return
 * the newest matching row: one as LiveData that runs its query again whenever the CacheFavoritos
 * table changes, and one that runs once on the calling thread. Each write runs in its own
 * transaction on the shared database handle.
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

import com.veltelix.deals.core.CacheFavoritos;
import com.veltelix.deals.db.converters.Converters;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CacheFavoritoDao_Impl implements CacheFavoritoDao {
  /**
   * Database that every statement and transaction here runs against; the LiveData lookup also
   * registers with its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper that binds a CacheFavoritos entity to the INSERT statement defined in
   * the constructor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCacheFavoritos;

  /**
   * One compiled age-based DELETE, taken and returned around each PurgarData call.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurgarData;

  /**
   * One compiled DELETE with no filter, taken and returned around each EliminarData call.
   */
  private final SharedSQLiteStatement __preparedStmtOfEliminarData;

  public CacheFavoritoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions must follow the column order of the INSERT (codigo, idTienda, pagina,
    // nombreMarca, nombreCategoria, fecha, resultado); a mismatch would store values in the wrong
    // columns.
    this.__insertionAdapterOfCacheFavoritos = new EntityInsertionAdapter<CacheFavoritos>(__db) {
      @Override
      public String createQuery() {
        // nullif stores NULL instead of a codigo of 0. OR REPLACE means a row that breaks a unique
        // constraint replaces the existing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `CacheFavoritos`(`codigo`,`idTienda`,`pagina`,`nombreMarca`,`nombreCategoria`,`fecha`,`resultado`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheFavoritos value) {
        stmt.bindLong(1, value.getCodigo());
        // Null strings need bindNull, because Android's bindString rejects a null value.
        if (value.getIdTienda() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdTienda());
        }
        stmt.bindLong(3, value.getPagina());
        if (value.getNombreMarca() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNombreMarca());
        }
        if (value.getNombreCategoria() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNombreCategoria());
        }
        final Long _tmp;
        // The Date is stored as the Long that Converters returns. A null result leaves fecha NULL,
        // and such a row is never purged by age.
        _tmp = Converters.dateToTimestamp(value.getFecha());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getResultado() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResultado());
        }
      }
    };
    this.__preparedStmtOfPurgarData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the current timestamp and the second is the allowed age. If
        // either value or fecha is NULL, the comparison is NULL rather than true, so the row is
        // kept.
        final String _query = "delete from cachefavoritos where (? - fecha) > ?";
        return _query;
      }
    };
    this.__preparedStmtOfEliminarData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from cachefavoritos";
        return _query;
      }
    };
  }

  @Override
  public void Insert(CacheFavoritos value) {
    // Room's guard for calls made under a suspending transaction; it throws instead of letting
    // this blocking write run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheFavoritos.insert(value);
      // Marks the transaction for commit. If insert throws, this line is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Minutos is compared with the raw difference of stored timestamps without any unit conversion,
   * so it must use the units that Converters produces. Example: current 10000, fecha 4000, Minutos
   * 5000 gives a difference of 6000, which is more than 5000, so the row is deleted; a row with
   * fecha 6000 has a difference of 4000 and stays.
   */
  @Override
  public void PurgarData(long Minutos, Date FechaActual) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement and rebinding replaces the previous call's
    // values. Releasing it in finally returns it even when the delete throws.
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
   * Removes every row, even those with a NULL fecha, which PurgarData would keep. Active
   * GetUltimoCache observers then run their query again and receive null.
   */
  @Override
  public void EliminarData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEliminarData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEliminarData.release(_stmt);
    }
  }

  /**
   * Returns the newest row for the given store, page, category and brand. Because "= NULL" is
   * never true in SQL, a null argument matches no row and the LiveData emits null.
   */
  @Override
  public LiveData<CacheFavoritos> GetUltimoCache(String idTienda, String categoria, String marca,
      int pagina) {
    // Newest means highest fecha. SQLite sorts NULLs last in descending order, so an undated row
    // is returned only when no dated row matches.
    final String _sql = "select * from CacheFavoritos where idTienda = ? and pagina = ? and nombreCategoria = ? and nombreMarca = ? order by fecha desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (idTienda == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTienda);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pagina);
    _argIndex = 3;
    if (categoria == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoria);
    }
    _argIndex = 4;
    if (marca == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, marca);
    }
    // The Callable is bound once and run again each time the CacheFavoritos table is invalidated
    // while the LiveData is active. Insert, PurgarData and EliminarData all trigger this, so
    // observers see the latest row without polling. false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CacheFavoritos"}, false, new Callable<CacheFavoritos>() {
      @Override
      public CacheFavoritos call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
          final int _cursorIndexOfIdTienda = CursorUtil.getColumnIndexOrThrow(_cursor, "idTienda");
          final int _cursorIndexOfPagina = CursorUtil.getColumnIndexOrThrow(_cursor, "pagina");
          final int _cursorIndexOfNombreMarca = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreMarca");
          final int _cursorIndexOfNombreCategoria = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCategoria");
          final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
          final int _cursorIndexOfResultado = CursorUtil.getColumnIndexOrThrow(_cursor, "resultado");
          final CacheFavoritos _result;
          // An empty result gives null instead of an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpCodigo;
            _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
            final String _tmpIdTienda;
            _tmpIdTienda = _cursor.getString(_cursorIndexOfIdTienda);
            final int _tmpPagina;
            _tmpPagina = _cursor.getInt(_cursorIndexOfPagina);
            final String _tmpNombreMarca;
            _tmpNombreMarca = _cursor.getString(_cursorIndexOfNombreMarca);
            final String _tmpNombreCategoria;
            _tmpNombreCategoria = _cursor.getString(_cursorIndexOfNombreCategoria);
            final Date _tmpFecha;
            final Long _tmp;
            // NULL is checked first because getLong would read it as 0, which would turn a missing
            // date into a 0 timestamp.
            if (_cursor.isNull(_cursorIndexOfFecha)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFecha);
            }
            _tmpFecha = Converters.fromTimestamp(_tmp);
            final String _tmpResultado;
            _tmpResultado = _cursor.getString(_cursorIndexOfResultado);
            _result = new CacheFavoritos(_tmpCodigo,_tmpIdTienda,_tmpPagina,_tmpNombreMarca,_tmpNombreCategoria,_tmpFecha,_tmpResultado);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must stay alive for every later run, so it goes back to Room's query pool
      // only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query as GetUltimoCache, run once and blocking on the caller's thread. Room rejects
   * queries on the main thread unless the database allows them.
   */
  @Override
  public CacheFavoritos GetUltimoCacheSync(String idTienda, String categoria, String marca,
      int pagina) {
    final String _sql = "select * from CacheFavoritos where idTienda = ? and pagina = ? and nombreCategoria = ? and nombreMarca = ? order by fecha desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (idTienda == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idTienda);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pagina);
    _argIndex = 3;
    if (categoria == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoria);
    }
    _argIndex = 4;
    if (marca == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, marca);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
      final int _cursorIndexOfIdTienda = CursorUtil.getColumnIndexOrThrow(_cursor, "idTienda");
      final int _cursorIndexOfPagina = CursorUtil.getColumnIndexOrThrow(_cursor, "pagina");
      final int _cursorIndexOfNombreMarca = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreMarca");
      final int _cursorIndexOfNombreCategoria = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCategoria");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfResultado = CursorUtil.getColumnIndexOrThrow(_cursor, "resultado");
      final CacheFavoritos _result;
      if(_cursor.moveToFirst()) {
        final int _tmpCodigo;
        _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        final String _tmpIdTienda;
        _tmpIdTienda = _cursor.getString(_cursorIndexOfIdTienda);
        final int _tmpPagina;
        _tmpPagina = _cursor.getInt(_cursorIndexOfPagina);
        final String _tmpNombreMarca;
        _tmpNombreMarca = _cursor.getString(_cursorIndexOfNombreMarca);
        final String _tmpNombreCategoria;
        _tmpNombreCategoria = _cursor.getString(_cursorIndexOfNombreCategoria);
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
        _result = new CacheFavoritos(_tmpCodigo,_tmpIdTienda,_tmpPagina,_tmpNombreMarca,_tmpNombreCategoria,_tmpFecha,_tmpResultado);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData version, the statement is used only once, so it is released right away
      // with the cursor.
      _statement.release();
    }
  }
}
