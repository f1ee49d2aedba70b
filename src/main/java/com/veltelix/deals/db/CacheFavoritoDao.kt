/*
 * Caches favorites listings per store, category, brand and page; lookups take the newest row by
 * fecha, and rows stay until PurgarData removes them by age or EliminarData clears them all.
 */
package com.veltelix.deals.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.veltelix.deals.core.CacheFavoritos
import java.util.Date

@Dao
interface CacheFavoritoDao {

    /**
     * A null nombreMarca matches no row, since SQL = against NULL is never true.
     */
    @Query("SELECT * FROM CacheFavoritos WHERE idTienda=:idTienda AND nombreCategoria=:nombreCategoria AND nombreMarca=:nombreMarca AND pagina=:pagina ORDER BY fecha DESC LIMIT 1")
    fun GetUltimoCache(idTienda: String, nombreCategoria: String, nombreMarca: String?, pagina: Int): LiveData<CacheFavoritos>

    /**
     * Blocking variant that returns null when nothing matches; run it off the main thread, because
     * the builder does not allow main-thread queries.
     */
    @Query("SELECT * FROM CacheFavoritos WHERE idTienda=:idTienda AND nombreCategoria=:nombreCategoria AND nombreMarca=:nombreMarca AND pagina=:pagina ORDER BY fecha DESC LIMIT 1")
    fun GetUltimoCacheSync(idTienda: String, nombreCategoria: String, nombreMarca: String?, pagina: Int): CacheFavoritos?

    @Insert
    fun Insert(cacheFavoritos: CacheFavoritos)

    @Query("DELETE FROM CacheFavoritos WHERE fecha < :actual - :timeout")
    fun PurgarData(timeout: Long, actual: Date = Date())

    @Query("DELETE FROM CacheFavoritos")
    fun EliminarData()
}
