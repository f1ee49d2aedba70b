/*
 * Defines a SQLite database of seven tables: six hold cached results with a date and a text body,
 * and one holds popup records. createOpenHelper builds a RoomOpenHelper callback that creates,
 * drops, opens and validates those tables at schema version 4, and hands it to the configured
 * helper factory. createInvalidationTracker registers the same seven tables so observers learn of
 * writes. clearAllTables empties them in one transaction. The DAO accessors build each DAO on
 * first call and share it afterwards, with every DAO receiving this database instance.
 */
package com.veltelix.deals.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class whose table names appear, in the same order, in the create, drop,
 * validate, tracking and clear steps; adding or renaming a table means keeping all five lists in
 * step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectosDb_Impl extends SelectosDb {
  // Each DAO field stays null until its accessor first runs. It is volatile so a thread taking the
  // unlocked fast path sees a fully built instance published by another thread.
  private volatile CacheCatalogoDao _cacheCatalogoDao;

  private volatile CacheProductoDao _cacheProductoDao;

  private volatile CacheFavoritoDao _cacheFavoritoDao;

  private volatile CacheMenuDao _cacheMenuDao;

  private volatile CacheSeccionEspecialDao _cacheSeccionEspecialDao;

  private volatile PopupDao _popupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is the schema version. When the stored version differs, RoomOpenHelper runs
    // migrations and then validateMigration. The first hash string passed after this delegate must
    // equal the one written into room_master_table by createAllTables, or opening the database
    // fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs only on a database that has no schema yet. IF NOT EXISTS keeps a rerun from failing
      // on tables already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table uses an autoincrementing codigo as its single primary key; the cache tables
        // pair a fecha integer with a non-null resultado text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheCatalogo` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fecha` INTEGER NOT NULL, `resultado` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheProducto` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idProducto` TEXT, `idTienda` TEXT NOT NULL, `codigoBarra` TEXT, `fecha` INTEGER NOT NULL, `resultado` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheFavoritos` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idTienda` TEXT NOT NULL, `pagina` INTEGER NOT NULL, `nombreMarca` TEXT NOT NULL, `nombreCategoria` TEXT NOT NULL, `fecha` INTEGER NOT NULL, `resultado` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheMenu` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idTienda` TEXT NOT NULL, `idCategoriaPadre` TEXT, `fecha` INTEGER NOT NULL, `resultado` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheBanner` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fecha` INTEGER NOT NULL, `resultado` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheSeccionEspecial` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fecha` INTEGER NOT NULL, `resultado` TEXT NOT NULL, `idContenido` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Popup` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idPopup` INTEGER NOT NULL, `idSeccion` TEXT NOT NULL, `urlImagen` TEXT NOT NULL, `url` TEXT, `fechaFinPublicacion` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single row that holds the identity hash. INSERT OR REPLACE overwrites
        // it rather than adding a duplicate when tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eba4786ac5ef8808876eb35c569e8e45')");
      }

      // Drops the seven data tables but not room_master_table, whose row createAllTables replaces
      // afterwards; IF EXISTS lets this run on a partly built database.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CacheCatalogo`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheProducto`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheFavoritos`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheMenu`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheBanner`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheSeccionEspecial`");
        _db.execSQL("DROP TABLE IF EXISTS `Popup`");
      }

      // Forwards creation to each registered callback in list order; with no callbacks registered
      // the list is null and nothing happens.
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
        // The database reference is stored before the invalidation tracker is set up and before
        // callbacks run, so both can already use it.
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
        // Removes full-text-search sync triggers before migrations alter tables; none of the
        // tables declared here are full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is rebuilt after migrating, since no triggers or derived tables are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected layout, reads the actual one from the
      // database, and compares them. The first mismatch throws with both layouts in the message,
      // so later tables are not checked. Example: a migration that left CacheProducto.idProducto
      // as NOT NULL reads back notNull true against the expected false, and opening stops with
      // that table named.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCacheCatalogo = new HashMap<String, TableInfo.Column>(3);
        // The last argument is the column's position in the primary key: 1 for codigo as the first
        // and only key column, 0 for columns outside the key. The boolean is whether the column is
        // NOT NULL.
        _columnsCacheCatalogo.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 1));
        _columnsCacheCatalogo.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0));
        _columnsCacheCatalogo.put("resultado", new TableInfo.Column("resultado", "TEXT", true, 0));
        // Neither foreign keys nor indices are expected on any table, so each set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheCatalogo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheCatalogo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheCatalogo = new TableInfo("CacheCatalogo", _columnsCacheCatalogo, _foreignKeysCacheCatalogo, _indicesCacheCatalogo);
        final TableInfo _existingCacheCatalogo = TableInfo.read(_db, "CacheCatalogo");
        if (! _infoCacheCatalogo.equals(_existingCacheCatalogo)) {
          throw new IllegalStateException("Migration didn't properly handle CacheCatalogo(com.veltelix.deals.core.CacheCatalogo).\n"
                  + " Expected:\n" + _infoCacheCatalogo + "\n"
                  + " Found:\n" + _existingCacheCatalogo);
        }
        // Column types and nullability must match the CREATE TABLE text exactly, or a fresh
        // install and a migrated install would disagree.
        final HashMap<String, TableInfo.Column> _columnsCacheProducto = new HashMap<String, TableInfo.Column>(6);
        _columnsCacheProducto.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 1));
        // idProducto and codigoBarra are the only nullable columns of CacheProducto, matching
        // their lack of NOT NULL in the create statement.
        _columnsCacheProducto.put("idProducto", new TableInfo.Column("idProducto", "TEXT", false, 0));
        _columnsCacheProducto.put("idTienda", new TableInfo.Column("idTienda", "TEXT", true, 0));
        _columnsCacheProducto.put("codigoBarra", new TableInfo.Column("codigoBarra", "TEXT", false, 0));
        _columnsCacheProducto.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0));
        _columnsCacheProducto.put("resultado", new TableInfo.Column("resultado", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheProducto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheProducto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheProducto = new TableInfo("CacheProducto", _columnsCacheProducto, _foreignKeysCacheProducto, _indicesCacheProducto);
        final TableInfo _existingCacheProducto = TableInfo.read(_db, "CacheProducto");
        if (! _infoCacheProducto.equals(_existingCacheProducto)) {
          throw new IllegalStateException("Migration didn't properly handle CacheProducto(com.veltelix.deals.core.CacheProducto).\n"
                  + " Expected:\n" + _infoCacheProducto + "\n"
                  + " Found:\n" + _existingCacheProducto);
        }
        // CacheFavoritos is the table name even where the related DAO uses the singular Favorito.
        final HashMap<String, TableInfo.Column> _columnsCacheFavoritos = new HashMap<String, TableInfo.Column>(7);
        _columnsCacheFavoritos.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 1));
        _columnsCacheFavoritos.put("idTienda", new TableInfo.Column("idTienda", "TEXT", true, 0));
        _columnsCacheFavoritos.put("pagina", new TableInfo.Column("pagina", "INTEGER", true, 0));
        _columnsCacheFavoritos.put("nombreMarca", new TableInfo.Column("nombreMarca", "TEXT", true, 0));
        _columnsCacheFavoritos.put("nombreCategoria", new TableInfo.Column("nombreCategoria", "TEXT", true, 0));
        _columnsCacheFavoritos.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0));
        _columnsCacheFavoritos.put("resultado", new TableInfo.Column("resultado", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheFavoritos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheFavoritos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheFavoritos = new TableInfo("CacheFavoritos", _columnsCacheFavoritos, _foreignKeysCacheFavoritos, _indicesCacheFavoritos);
        final TableInfo _existingCacheFavoritos = TableInfo.read(_db, "CacheFavoritos");
        if (! _infoCacheFavoritos.equals(_existingCacheFavoritos)) {
          throw new IllegalStateException("Migration didn't properly handle CacheFavoritos(com.veltelix.deals.core.CacheFavoritos).\n"
                  + " Expected:\n" + _infoCacheFavoritos + "\n"
                  + " Found:\n" + _existingCacheFavoritos);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheMenu = new HashMap<String, TableInfo.Column>(5);
        _columnsCacheMenu.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 1));
        _columnsCacheMenu.put("idTienda", new TableInfo.Column("idTienda", "TEXT", true, 0));
        // idCategoriaPadre is nullable, so a menu row may carry no parent category.
        _columnsCacheMenu.put("idCategoriaPadre", new TableInfo.Column("idCategoriaPadre", "TEXT", false, 0));
        _columnsCacheMenu.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0));
        _columnsCacheMenu.put("resultado", new TableInfo.Column("resultado", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheMenu = new TableInfo("CacheMenu", _columnsCacheMenu, _foreignKeysCacheMenu, _indicesCacheMenu);
        final TableInfo _existingCacheMenu = TableInfo.read(_db, "CacheMenu");
        if (! _infoCacheMenu.equals(_existingCacheMenu)) {
          throw new IllegalStateException("Migration didn't properly handle CacheMenu(com.veltelix.deals.core.CacheMenu).\n"
                  + " Expected:\n" + _infoCacheMenu + "\n"
                  + " Found:\n" + _existingCacheMenu);
        }
        // CacheBanner is created, validated, tracked and cleared like the others, though this
        // class exposes no DAO accessor for it.
        final HashMap<String, TableInfo.Column> _columnsCacheBanner = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheBanner.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 1));
        _columnsCacheBanner.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0));
        _columnsCacheBanner.put("resultado", new TableInfo.Column("resultado", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheBanner = new TableInfo("CacheBanner", _columnsCacheBanner, _foreignKeysCacheBanner, _indicesCacheBanner);
        final TableInfo _existingCacheBanner = TableInfo.read(_db, "CacheBanner");
        if (! _infoCacheBanner.equals(_existingCacheBanner)) {
          throw new IllegalStateException("Migration didn't properly handle CacheBanner(com.veltelix.deals.core.CacheBanner).\n"
                  + " Expected:\n" + _infoCacheBanner + "\n"
                  + " Found:\n" + _existingCacheBanner);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheSeccionEspecial = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheSeccionEspecial.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 1));
        _columnsCacheSeccionEspecial.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0));
        _columnsCacheSeccionEspecial.put("resultado", new TableInfo.Column("resultado", "TEXT", true, 0));
        // idContenido comes after resultado here, as in the create statement; the comparison
        // matches columns by name, not by order.
        _columnsCacheSeccionEspecial.put("idContenido", new TableInfo.Column("idContenido", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheSeccionEspecial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheSeccionEspecial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheSeccionEspecial = new TableInfo("CacheSeccionEspecial", _columnsCacheSeccionEspecial, _foreignKeysCacheSeccionEspecial, _indicesCacheSeccionEspecial);
        final TableInfo _existingCacheSeccionEspecial = TableInfo.read(_db, "CacheSeccionEspecial");
        if (! _infoCacheSeccionEspecial.equals(_existingCacheSeccionEspecial)) {
          throw new IllegalStateException("Migration didn't properly handle CacheSeccionEspecial(com.veltelix.deals.core.CacheSeccionEspecial).\n"
                  + " Expected:\n" + _infoCacheSeccionEspecial + "\n"
                  + " Found:\n" + _existingCacheSeccionEspecial);
        }
        final HashMap<String, TableInfo.Column> _columnsPopup = new HashMap<String, TableInfo.Column>(6);
        _columnsPopup.put("codigo", new TableInfo.Column("codigo", "INTEGER", true, 1));
        _columnsPopup.put("idPopup", new TableInfo.Column("idPopup", "INTEGER", true, 0));
        _columnsPopup.put("idSeccion", new TableInfo.Column("idSeccion", "TEXT", true, 0));
        _columnsPopup.put("urlImagen", new TableInfo.Column("urlImagen", "TEXT", true, 0));
        // url is the only nullable Popup column; urlImagen and idSeccion must be present.
        _columnsPopup.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsPopup.put("fechaFinPublicacion", new TableInfo.Column("fechaFinPublicacion", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopup = new TableInfo("Popup", _columnsPopup, _foreignKeysPopup, _indicesPopup);
        final TableInfo _existingPopup = TableInfo.read(_db, "Popup");
        if (! _infoPopup.equals(_existingPopup)) {
          throw new IllegalStateException("Migration didn't properly handle Popup(com.veltelix.deals.core.Popup).\n"
                  + " Expected:\n" + _infoPopup + "\n"
                  + " Found:\n" + _existingPopup);
        }
      }
    }, "eba4786ac5ef8808876eb35c569e8e45", "4cb19c5f2ceb2ca37744ed16f8193f94");
    // The database name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text shadow tables and no views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to the seven listed tables trigger invalidation, so a table left out here would
    // never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CacheCatalogo","CacheProducto","CacheFavoritos","CacheMenu","CacheBanner","CacheSeccionEspecial","Popup");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and the VACUUM that follow block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the seven deletes land together: either every table is emptied or,
      // on failure, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CacheCatalogo`");
      _db.execSQL("DELETE FROM `CacheProducto`");
      _db.execSQL("DELETE FROM `CacheFavoritos`");
      _db.execSQL("DELETE FROM `CacheMenu`");
      _db.execSQL("DELETE FROM `CacheBanner`");
      _db.execSQL("DELETE FROM `CacheSeccionEspecial`");
      _db.execSQL("DELETE FROM `Popup`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. Without setTransactionSuccessful having run, ending the
      // transaction rolls back every delete.
      super.endTransaction();
      // A full write-ahead log checkpoint copies pending pages into the main file before VACUUM.
      // The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had an outer
      // transaction open and the nested end left it active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Checks the field without locking first, then locks this database and checks again, so
  // concurrent first calls share one DAO; every accessor below follows the same pattern.
  @Override
  public CacheCatalogoDao cacheCatalogoDao() {
    if (_cacheCatalogoDao != null) {
      return _cacheCatalogoDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each building
        // their own instance.
        if(_cacheCatalogoDao == null) {
          _cacheCatalogoDao = new CacheCatalogoDao_Impl(this);
        }
        return _cacheCatalogoDao;
      }
    }
  }

  @Override
  public CacheProductoDao cacheProductoDao() {
    // Same lazy, lock-on-first-use creation as the catalog DAO, for the product cache.
    if (_cacheProductoDao != null) {
      return _cacheProductoDao;
    } else {
      synchronized(this) {
        if(_cacheProductoDao == null) {
          _cacheProductoDao = new CacheProductoDao_Impl(this);
        }
        return _cacheProductoDao;
      }
    }
  }

  @Override
  public CacheFavoritoDao cacheFavoritoDao() {
    // Lazily built favorites DAO, shared by all callers after its first creation.
    if (_cacheFavoritoDao != null) {
      return _cacheFavoritoDao;
    } else {
      synchronized(this) {
        if(_cacheFavoritoDao == null) {
          _cacheFavoritoDao = new CacheFavoritoDao_Impl(this);
        }
        return _cacheFavoritoDao;
      }
    }
  }

  @Override
  public CacheMenuDao cacheMenuDao() {
    // Lazily built menu DAO; later calls return the stored instance without locking.
    if (_cacheMenuDao != null) {
      return _cacheMenuDao;
    } else {
      synchronized(this) {
        if(_cacheMenuDao == null) {
          _cacheMenuDao = new CacheMenuDao_Impl(this);
        }
        return _cacheMenuDao;
      }
    }
  }

  @Override
  public CacheSeccionEspecialDao cacheSeccionEspecialDao() {
    // Lazily built special-section DAO using the same double check.
    if (_cacheSeccionEspecialDao != null) {
      return _cacheSeccionEspecialDao;
    } else {
      synchronized(this) {
        if(_cacheSeccionEspecialDao == null) {
          _cacheSeccionEspecialDao = new CacheSeccionEspecialDao_Impl(this);
        }
        return _cacheSeccionEspecialDao;
      }
    }
  }

  @Override
  public PopupDao popupDao() {
    // Lazily built popup DAO; like the others it receives this database so its queries run through
    // the same open helper.
    if (_popupDao != null) {
      return _popupDao;
    } else {
      synchronized(this) {
        if(_popupDao == null) {
          _popupDao = new PopupDao_Impl(this);
        }
        return _popupDao;
      }
    }
  }
}
