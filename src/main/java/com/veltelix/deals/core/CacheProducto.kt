/*
 * Room row caching the result string of one product lookup with its fecha, keyed by store plus
 * either a product id or a barcode for CacheProductoDao.
 */
package com.veltelix.deals.core

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class CacheProducto (
    @PrimaryKey(autoGenerate = true)
    var codigo: Int = 0,
    var idProducto: String? = null,
    var idTienda: String,
    var codigoBarra: String? = null,

    override var fecha: Date,
    override var resultado: String
) :
    ICache
