/*
 * Room entity caching a result per store and parent category, which form the key. Its unique index
 * also requires codigo to differ between rows.
 */
package com.veltelix.deals.core

import androidx.room.Entity
import androidx.room.Index
import java.util.Date

@Entity(tableName = "CacheMenu",
primaryKeys = ["idTienda", "idCategoriaPadre"],
indices = [
    Index(value = ["codigo"], unique = true)])
data class CacheMenu(
    var codigo: Int = 0,
    var idTienda: String,
    var idCategoriaPadre: String?,
    override var fecha: Date = Date(),
    override var resultado: String) : ICache
