/*
 * Pairs a title with a mutable list of product DTOs for a special section.
 */
package com.veltelix.deals.models.busquedadto

data class RespuestaSeccionEspecialOutputDto(
    val titulo: String,
    val productosOutPut: MutableList<ProductoSearchSelectosOutputDto>
)
