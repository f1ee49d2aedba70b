/*
 * Immutable input that names a content id, a type id and a store id.
 */
package com.veltelix.deals.models.busquedadto.input

data class BusquedaSeccionEspecialDto(
    val idContenido: Int,
    val idTipo: Int,
    val idTienda: String
)
