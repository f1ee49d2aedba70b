/*
 * Pairs a PedidoSelectosOutputDto with nullable string fields for its date, state, owner, value,
 * product count and delivery text.
 */
package com.veltelix.deals.models.cliente

data class ItemPedidoDto(
        var pedido: PedidoSelectosOutputDto,
        var fecha: String?,
        var estado: String?,
        var propietario: String?,
        var valor: String?,
        var cantidadProds: String?,
        var tipoEntregaTexto: String?
)
