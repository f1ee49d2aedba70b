/*
 * Pairs a Double monto with the idPedido and idTienda identifiers and estaAutenticado, all as
 * read-only vals.
 */
package com.veltelix.deals.models.carretilla

data class TotalCarretillaOutputDto(
    val estaAutenticado: Boolean,
    val idPedido: String,
    val idTienda: String,
    val monto: Double
)
