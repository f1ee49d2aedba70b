/*
 * Holds a DatoGetPedidoSelectos config plus idDireccion and idSucursal strings as one input.
 */
package com.veltelix.deals.models.carretilla

data class InputEntregaSucursal(
    var configGetPedido: DatoGetPedidoSelectos,
    var idDireccion: String,
    var idSucursal: String
)
