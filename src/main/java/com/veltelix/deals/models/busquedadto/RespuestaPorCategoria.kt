/*
 * Category search result holding a nullable result count, brand and category name lists, product
 * DTOs and a promotions flag.
 */
package com.veltelix.deals.models.busquedadto

data class RespuestaPorCategoria(
    var cantidadResultados: Long?,
    var nombreMarcas: MutableList<String>,
    var nombreCategorias: MutableList<String>,
    var productos: MutableList<ProductoSearchSelectosOutputDto>,
    var sonPromociones: Boolean
)
