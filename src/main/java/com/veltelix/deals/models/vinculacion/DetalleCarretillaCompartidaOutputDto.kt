/*
 * Describes one shared cart entry: the user who created the order, its store, an esMio flag, the
 * shared order and its id.
 */
package com.veltelix.deals.models.vinculacion

import com.veltelix.deals.models.carretilla.PedidoOutputDto

data class DetalleCarretillaCompartidaOutputDto( var idUsuarioCreoPedido:String,
                                                 var nombre:String,
                                                 var apellido:String,
                                                 var idTiendaPedido:String,
                                                 var nombreTienda:String,
                                                 var esMio:Boolean,
                                                 var pedidoCompartido: PedidoOutputDto,
                                                 var  idPedido: String,
                                                 var tienda: Tienda,
                                                 var propietario: Propietario)
