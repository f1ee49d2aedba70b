/*
 * Groups an owner's two ids with their first and last name.
 */
package com.veltelix.deals.models.vinculacion

data class Propietario(
    var idUsuarioCarretilla: String,
    var idCliente: String,
    var nombre: String,
    var apellido: String
)
