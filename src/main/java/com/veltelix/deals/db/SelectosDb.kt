/*
 * Room database holding the cache tables and popups as a process-wide singleton; getInstancia
 * builds it once and hands out the DAOs, and older database files are upgraded through a chain of
 * migrations that each add one table.
 */
package com.veltelix.deals.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.veltelix.deals.db.converters.Converters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.veltelix.deals.core.CacheBanner
import com.veltelix.deals.core.CacheCatalogo
import com.veltelix.deals.core.CacheFavoritos
import com.veltelix.deals.core.CacheMenu
import com.veltelix.deals.core.CacheProducto
import com.veltelix.deals.core.CacheSeccionEspecial
import com.veltelix.deals.core.Popup
import com.veltelix.deals.Constantes

/**
 * Raising version needs a matching Migration added in getInstancia; otherwise Room fails to open
 * an older database, because no destructive fallback is set.
 */
@Database(entities = [CacheCatalogo::class, CacheFavoritos::class, CacheMenu::class, CacheProducto::class, CacheBanner::class, CacheSeccionEspecial::class, Popup::class], version = 4)
@TypeConverters(Converters::class)
abstract class SelectosDb : RoomDatabase() {

    abstract fun cacheCatalogoDao(): CacheCatalogoDao
    abstract fun cacheFavoritoDao(): CacheFavoritoDao
    abstract fun cacheMenuDao(): CacheMenuDao
    abstract fun cacheProductoDao(): CacheProductoDao
    abstract fun cacheSeccionEspecialDao(): CacheSeccionEspecialDao
    abstract fun popupDao(): PopupDao

    companion object {
        /**
         * Held for the lifetime of the process; only getInstancia assigns it.
         */
        private var instancia: SelectosDb? = null

        /**
         * Room checks created tables against the entity definitions on open, so each CREATE
         * statement must match its entity's columns, types and nullability exactly.
         */
        val MIGRATION_1_2: Migration = object: Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `CacheBanner` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fecha` INTEGER NOT NULL, `resultado` TEXT NOT NULL)")
            }
        }

        val MIGRATION_2_3: Migration = object: Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `CacheSeccionEspecial` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fecha` INTEGER NOT NULL, `resultado` TEXT NOT NULL, `idContenido` INTEGER NOT NULL)")
            }
        }

        /**
         * url is the only nullable column, matching the nullable url of Popup.
         */
        val MIGRATION_3_4: Migration = object: Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `Popup` (`codigo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idPopup` INTEGER NOT NULL, `idSeccion` TEXT NOT NULL, `urlImagen` TEXT NOT NULL, `url` TEXT , `fechaFinPublicacion` INTEGER NOT NULL)")
            }
        }

        /**
         * Synchronized so that two threads racing on first use cannot build two databases.
         */
        @Synchronized
        fun getInstancia(context: Context): SelectosDb {
            if (instancia == null) {
                // A database at version 1 runs MIGRATION_1_2, MIGRATION_2_3 and MIGRATION_3_4 in
                // that order to reach version 4.
                instancia = Room.databaseBuilder(context, SelectosDb::class.java, Constantes.NOMBRE_DB)
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                    .build()
            }

            return instancia!!
        }
    }
}
