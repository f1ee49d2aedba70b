/*
 * Category search input where store and category ids are required, barcode, brand, category name
 * and keyword default to null, the offer filter is false and the page is 1.
 */
package com.veltelix.deals.models.busquedadto.input

data class BusquedaCategoriaDto(
    var idTienda: String,
    var idCategoria: String,
    var codigoBarra: String? = null,
    var esOferta: Boolean = false,
    var nombreMarca: String? = null,
    var nombreCategoria: String? = null,
    var palabraClave: String? = null,
    var pagina: Int = 1
)
