/*
 * Holds one named value attached to a product, under its own id.
 */
package com.veltelix.deals.models.producto

data class DatosProducto(
    var id: String,
    var nombreDato: String,
    var valor: String
)
