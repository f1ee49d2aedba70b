/*
 * Reads and writes the catalog and banner caches: each getter observes only the newest row by
 * fecha, inserts add rows, and the purge methods delete rows older than a timeout before now.
 */
package com.veltelix.deals.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.veltelix.deals.core.CacheBanner
import com.veltelix.deals.core.CacheCatalogo
import java.util.Date

@Dao
interface CacheCatalogoDao {

    /**
     * The LiveData emits null while the table is empty and emits again whenever the table changes.
     */
    @Query("SELECT * FROM CacheCatalogo ORDER BY fecha DESC LIMIT 1")
    fun GetUltimoCache(): LiveData<CacheCatalogo>

    @Query("SELECT * FROM CacheBanner ORDER BY fecha DESC LIMIT 1")
    fun GetUltimoCacheBanner(): LiveData<CacheBanner>

    @Insert
    fun Insert(cacheCatalogo: CacheCatalogo)

    @Insert
    fun InsertCacheBanner(cacheBanner: CacheBanner)

    /**
     * Bound actual 10_000_000 and timeout 3_600_000 give cutoff 6_400_000; fecha must share that
     * scale.
     */
    @Query("DELETE FROM CacheCatalogo WHERE fecha < :actual - :timeout")
    fun PurgarData(timeout: Long, actual: Date = Date())

    /**
     * Applies the same cutoff as PurgarData to the CacheBanner table.
     */
    @Query("DELETE FROM CacheBanner WHERE fecha < :actual - :timeout")
    fun PurgarDataBanner(timeout: Long, actual: Date = Date())
}
