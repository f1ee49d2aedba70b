/*
 * Mutable value holder; idPedido may be null, and idUsuarioCompartio defaults to null.
 */
package com.veltelix.deals.utils

data class CarretillaActual(
    var idPedido: String?,
    var nombre: String,
    var idUsuarioCompartio: String? = null
)
