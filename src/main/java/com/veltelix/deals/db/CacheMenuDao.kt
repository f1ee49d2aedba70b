/*
 * Caches menu results per store and parent category, returning the newest row by fecha and purging
 * rows older than a timeout.
 */
package com.veltelix.deals.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.veltelix.deals.core.CacheMenu
import java.util.Date

@Dao
interface CacheMenuDao {

    /**
     * A null idCategoriaPadre matches nothing, since SQL = against NULL is never true.
     */
    @Query("SELECT * FROM CacheMenu WHERE idTienda=:idTienda AND idCategoriaPadre=:idCategoriaPadre ORDER BY fecha DESC LIMIT 1")
    fun GetUltimoCache(idTienda: String, idCategoriaPadre: String?): LiveData<CacheMenu>

    @Insert
    fun Insert(cacheMenu: CacheMenu)

    @Query("DELETE FROM CacheMenu WHERE fecha < :actual - :timeout")
    fun PurgarData(timeout: Long, actual: Date = Date())
}
