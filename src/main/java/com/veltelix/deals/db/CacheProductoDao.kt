/*
 * Caches product lookups per store under either a barcode or a product id; each query takes the
 * newest matching row by fecha, and purging drops rows older than a timeout.
 */
package com.veltelix.deals.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.veltelix.deals.core.CacheProducto
import java.util.Date

@Dao
interface CacheProductoDao {

    /**
     * Rows saved with a null codigoBarra never match here and are found only through the
     * idProducto lookup.
     */
    @Query("SELECT * FROM CacheProducto WHERE idTienda=:idTienda AND codigoBarra=:codigoBarra ORDER BY fecha DESC LIMIT 1")
    fun GetUltimoCacheByBarra(idTienda: String, codigoBarra:String): LiveData<CacheProducto>

    @Query("SELECT * FROM CacheProducto WHERE idTienda=:idTienda AND idProducto=:idProducto ORDER BY fecha DESC LIMIT 1")
    fun GetUltimoCacheByIdProducto(idTienda: String, idProducto:String): LiveData<CacheProducto>

    @Insert
    fun Insert(cacheProducto: CacheProducto)

    @Query("DELETE FROM CacheProducto WHERE fecha < :actual - :timeout")
    fun PurgarData(timeout: Long, actual: Date = Date())
}
