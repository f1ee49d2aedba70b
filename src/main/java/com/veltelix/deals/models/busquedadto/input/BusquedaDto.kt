/*
 * General search input where the keyword is nullable with no default, brand and category names
 * default to empty strings rather than null, the promotions-only filter is false and the page is
 * 1.
 */
package com.veltelix.deals.models.busquedadto.input

data class BusquedaDto (
    var idTienda: String,
    var palabraClave: String?,
    var nombreMarca: String = "",
    var nombreCategoria: String = "",
    var soloProductosEnPromocion: Boolean = false,
    var pagina: Int = 1
)
