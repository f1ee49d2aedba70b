/*
 * Persists Popup rows through Room and looks them up by section or by codigo. Insert writes a
 * whole list in one transaction, and borrarPopup deletes one row by its codigo. The two getters
 * run a one-row query on the calling thread and map the cursor to a Popup, or return null when
 * nothing matches. Both getters repeat the same column-by-name mapping, and the insert binding
 * fixes the column order, so a schema change must be reflected in all three places.
 * fechaFinPublicacion is stored as a Long and rebuilt through Converters.
 */
package com.veltelix.deals.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltelix.deals.core.Popup;
import com.veltelix.deals.db.converters.Converters;

import java.util.Date;
import java.util.List;

public final class PopupDao_Impl implements PopupDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used for each element passed to Insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPopup;

  /**
   * Used here only for deletion, and it matches rows on codigo alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPopup;

  public PopupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopup = new EntityInsertionAdapter<Popup>(__db) {
      @Override
      public String createQuery() {
        // A codigo of 0 is written as NULL through nullif, and other values are written as given.
        // OR REPLACE replaces a row that conflicts on a unique or primary key instead of aborting
        // the batch.
        return "INSERT OR REPLACE INTO `Popup`(`codigo`,`idPopup`,`idSeccion`,`urlImagen`,`url`,`fechaFinPublicacion`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Popup value) {
        // Bind indexes 1 to 6 must follow the column list in createQuery. The three strings and
        // the date are bound as NULL when null, while codigo and idPopup are bound as numbers
        // without a null check.
        stmt.bindLong(1, value.getCodigo());
        stmt.bindLong(2, value.getIdPopup());
        if (value.getIdSeccion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdSeccion());
        }
        if (value.getUrlImagen() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlImagen());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getFechaFinPublicacion());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPopup = new EntityDeletionOrUpdateAdapter<Popup>(__db) {
      @Override
      public String createQuery() {
        // Other fields of the Popup passed in are ignored, so an object with only codigo set still
        // deletes the stored row.
        return "DELETE FROM `Popup` WHERE `codigo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Popup value) {
        stmt.bindLong(1, value.getCodigo());
      }
    };
  }

  @Override
  public void Insert(final List<Popup> data) {
    // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPopup.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void borrarPopup(final Popup aBorrar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of removed rows, which is discarded here. A codigo with no stored
      // row simply deletes nothing.
      __deletionAdapterOfPopup.handle(aBorrar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Popup getPopupBySeccion(final String codigo) {
    // Among rows for the section, the lowest idPopup wins. For example, rows with idPopup 7 and 3
    // return the one with 3.
    final String _sql = "select * from Popup where idSeccion = ? order by idPopup limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null codigo binds NULL, and idSeccion = NULL is never true in SQL, so the method then
    // returns null.
    if (codigo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codigo);
    }
    // Runs synchronously on the calling thread and refuses to run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of select *.
      // A missing column throws instead of reading the wrong field.
      final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
      final int _cursorIndexOfIdPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "idPopup");
      final int _cursorIndexOfIdSeccion = CursorUtil.getColumnIndexOrThrow(_cursor, "idSeccion");
      final int _cursorIndexOfUrlImagen = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImagen");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFechaFinPublicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaFinPublicacion");
      final Popup _result;
      if(_cursor.moveToFirst()) {
        final int _tmpCodigo;
        _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        final int _tmpIdPopup;
        _tmpIdPopup = _cursor.getInt(_cursorIndexOfIdPopup);
        final String _tmpIdSeccion;
        _tmpIdSeccion = _cursor.getString(_cursorIndexOfIdSeccion);
        final String _tmpUrlImagen;
        _tmpUrlImagen = _cursor.getString(_cursorIndexOfUrlImagen);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Date _tmpFechaFinPublicacion;
        final Long _tmp;
        // isNull is checked first so that a NULL end date stays null in the Popup rather than
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfFechaFinPublicacion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFechaFinPublicacion);
        }
        _tmpFechaFinPublicacion = Converters.fromTimestamp(_tmp);
        _result = new Popup(_tmpCodigo,_tmpIdPopup,_tmpIdSeccion,_tmpUrlImagen,_tmpUrl,_tmpFechaFinPublicacion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released even when mapping throws, so the query
      // object can be reused.
      _statement.release();
    }
  }

  @Override
  public Popup getPopupByCodigo(final int codigo) {
    // codigo is matched exactly, and limit 1 stops after one row because only the first row is
    // mapped.
    final String _sql = "select * from Popup where codigo = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, codigo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
      final int _cursorIndexOfIdPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "idPopup");
      final int _cursorIndexOfIdSeccion = CursorUtil.getColumnIndexOrThrow(_cursor, "idSeccion");
      final int _cursorIndexOfUrlImagen = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImagen");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFechaFinPublicacion = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaFinPublicacion");
      final Popup _result;
      // A codigo with no stored row yields null, which callers must handle.
      if(_cursor.moveToFirst()) {
        final int _tmpCodigo;
        _tmpCodigo = _cursor.getInt(_cursorIndexOfCodigo);
        final int _tmpIdPopup;
        _tmpIdPopup = _cursor.getInt(_cursorIndexOfIdPopup);
        final String _tmpIdSeccion;
        _tmpIdSeccion = _cursor.getString(_cursorIndexOfIdSeccion);
        final String _tmpUrlImagen;
        _tmpUrlImagen = _cursor.getString(_cursorIndexOfUrlImagen);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Date _tmpFechaFinPublicacion;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFechaFinPublicacion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFechaFinPublicacion);
        }
        _tmpFechaFinPublicacion = Converters.fromTimestamp(_tmp);
        _result = new Popup(_tmpCodigo,_tmpIdPopup,_tmpIdSeccion,_tmpUrlImagen,_tmpUrl,_tmpFechaFinPublicacion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
