/*
 * Pairs a required accessToken and facebookId with three nullable ids.
 */
package com.veltelix.deals.models.cuenta

data class LoginFacebookDto (
    var accessToken : String,
    var facebookId : String,
    var idPedido:String?,
    var idTienda:String?,
    var idUsuarioCompartido:String?)
