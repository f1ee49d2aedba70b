/*
 * Bundles a DatoGetPedidoSelectos config with an idDireccion string as one mutable input.
 */
package com.veltelix.deals.models.carretilla

data class InputEntregaDomicilio(
    var configGetPedido: DatoGetPedidoSelectos,
    var idDireccion: String

)
