/*
 * Links a product id to a client id, and has its own id.
 */
package com.veltelix.deals.models.cliente

data class FavoritoOutputDto(
    var idProducto: String,
    var idCliente: String,
    var id: String
)
