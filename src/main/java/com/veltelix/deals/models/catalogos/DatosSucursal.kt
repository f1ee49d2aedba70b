/*
 * Holds one named data entry with its value for a branch.
 */
package com.veltelix.deals.models.catalogos

data class DatosSucursal (
    var id: String,
    var nombreDato: String,
    var valor: String
)
