/*
 * Carries a DatoGetPedidoSelectos together with an idDetalle string as one mutable input.
 */
package com.veltelix.deals.models.carretilla

data class EliminarDetalleSelectosInputDto(
    var datoPedido: DatoGetPedidoSelectos,
    var idDetalle: String
)
