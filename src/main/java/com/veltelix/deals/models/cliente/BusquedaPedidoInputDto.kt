/*
 * Pairs an order number with a store id as input for an order search.
 */
package com.veltelix.deals.models.cliente

data class BusquedaPedidoInputDto(
    var idPedido: Int,
    var idTienda: String
)
