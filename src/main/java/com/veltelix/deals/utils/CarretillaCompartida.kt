/*
 * Value holder where only idUsuarioPropietario is nullable and nombre is read-only.
 */
package com.veltelix.deals.utils

data class CarretillaCompartida(
    var idUsuarioPropietario: String?, val nombre: String, var idTienda: String, var nombreTienda: String
)
