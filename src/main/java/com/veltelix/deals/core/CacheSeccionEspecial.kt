/*
 * Room row caching the content of one special section with its fecha, looked up by idContenido in
 * CacheSeccionEspecialDao.
 */
package com.veltelix.deals.core

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class CacheSeccionEspecial(
    @PrimaryKey(autoGenerate = true)
    var codigo: Int = 0,
    override var fecha: Date,
    override var resultado: String,

    var idContenido: Int
) :
    ICache
