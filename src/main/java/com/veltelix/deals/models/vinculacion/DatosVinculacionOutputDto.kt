/*
 * Bundles the order-access entries with the shared order details into one result.
 */
package com.veltelix.deals.models.vinculacion

data class DatosVinculacionOutputDto(var accesos:ArrayList<AccesosPedidoOutPutDTO>, var pedidosCompartidos:ArrayList<DetallePedidoCompartidoOutputDto>)
