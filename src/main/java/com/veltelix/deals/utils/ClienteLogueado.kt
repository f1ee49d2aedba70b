/*
 * Mutable value holder of six non-null strings, compared by value.
 */
package com.veltelix.deals.utils

data class ClienteLogueado(
    var id : String,
    var nombre : String,
    var idUsuario : String,
    var email : String,
    var idTienda : String,
    var nombreTienda : String
)
