/*
 * Bundles a linking URL with an order id, its store and owner.
 */
package com.veltelix.deals.models.vinculacion

data class UrlVincularPedidoOutputDto(
    var urlVinculacion: String,
    var idPedido: String,
    var tienda: Tienda,
    var propietario: Propietario
)
