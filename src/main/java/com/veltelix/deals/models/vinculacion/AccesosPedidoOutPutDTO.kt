/*
 * Holds one user's access to an order, with name and a creator flag.
 */
package com.veltelix.deals.models.vinculacion

data class AccesosPedidoOutPutDTO(
    var idPedido:String,
    var idCliente:String,
    var idUsuario:String,
    var nombre:String,
    var apellido:String,
    var esCreador:Boolean
)
