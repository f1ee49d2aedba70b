/*
 * Needs the Facebook token and id plus user and password; only idPedido and idTienda may be null.
 */
package com.veltelix.deals.models.cuenta

data class VincularClienteFacebookDto(
        var accessToken: String,
        var facebookId: String,
        var user: String,
        var password: String,
        var idPedido: String?,
        var idTienda:String?)
