/*
 * Order selectors where only idTienda is required; the order, user and shared-user ids default to
 * null.
 */
package com.veltelix.deals.models.carretilla

data class DatoGetPedidoSelectos(
    var idPedido: String? = null,
    var idTienda: String,
    var idUsuario: String? = null,
    var idUsuarioCompartido: String? = null
)
