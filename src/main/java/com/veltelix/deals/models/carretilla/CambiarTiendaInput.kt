/*
 * Pairs the current order selectors with the id of the new store.
 */
package com.veltelix.deals.models.carretilla

data class CambiarTiendaInput(
    var configGetPedido: DatoGetPedidoSelectos,
    var idTiendaNueva: String
)
