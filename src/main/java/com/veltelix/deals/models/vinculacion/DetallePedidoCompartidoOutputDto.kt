/*
 * Bundles a shared order with its creator's id and name, the store's id and name, an ownership
 * flag, and the owner's details.
 */
package com.veltelix.deals.models.vinculacion

import com.veltelix.deals.models.carretilla.PedidoOutputDto

data class DetallePedidoCompartidoOutputDto(
    var idUsuarioCreoPedido: String,
    var nombre: String,
    var apellido: String,
    var idTiendaPedido: String,
    var nombreTienda: String,
    var esMio: Boolean,
    var pedidoCompartido: PedidoOutputDto,
    var propietario: Propietario
)
