/*
 * Caches special-section content per idContenido, observing the newest row by fecha and purging
 * rows older than a timeout from now.
 */
package com.veltelix.deals.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.veltelix.deals.core.CacheSeccionEspecial
import java.util.Date

@Dao
interface CacheSeccionEspecialDao {

    /**
     * The LiveData emits null until a row for that idContenido exists.
     */
    @Query("SELECT * FROM CacheSeccionEspecial WHERE idContenido=:idContenido ORDER BY fecha DESC LIMIT 1")
    fun GetUltimoCache(idContenido: Int): LiveData<CacheSeccionEspecial>

    @Insert
    fun Insert(cacheSeccionEspecial: CacheSeccionEspecial)

    @Query("DELETE FROM CacheSeccionEspecial WHERE fecha < :actual - :timeout")
    fun PurgarData(timeout: Long, actual: Date = Date())
}
