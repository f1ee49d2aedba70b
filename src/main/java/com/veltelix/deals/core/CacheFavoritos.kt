/*
 * Room entity caching a result per store, page, brand name and category name. Those four columns
 * form the key, so codigo is a plain column.
 */
package com.veltelix.deals.core

import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "CacheFavoritos",
    primaryKeys = ["idTienda", "pagina", "nombreMarca", "nombreCategoria"],

)
class CacheFavoritos(
    var codigo : Int = 0,
    var idTienda: String,
    var pagina: Int,
    var nombreMarca: String = "",
    var nombreCategoria: String = "",
    override var fecha: Date = Date(),
    override var resultado: String) : ICache
