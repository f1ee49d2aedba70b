/*
 * Pairs a required user and password with three nullable ids.
 */
package com.veltelix.deals.models.cuenta

data class LoginDto (
        var user: String,
        var password: String,
        var idPedido:String?,
        var idTienda:String?,
        var idUsuarioCompartido:String?)
