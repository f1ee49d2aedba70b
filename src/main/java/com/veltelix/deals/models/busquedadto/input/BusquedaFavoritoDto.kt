/*
 * Search input for one store, with the page defaulting to 1 and the availability, brand and
 * category filters defaulting to off or empty.
 */
package com.veltelix.deals.models.busquedadto.input

data class BusquedaFavoritoDto(
    var idTienda: String,
    var pagina: Int = 1,
    var incluirSinDisponibilidad: Boolean = false,
    var nombreMarca: String = "",
    var nombreCategoria: String = ""
)
