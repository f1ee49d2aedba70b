/*
 * Holds an id plus one named text value, the same shape as DatosDepartamento.
 */
package com.veltelix.deals.models.catalogos

data class DatosMunicipio(
    var id: String,
    var nombreDato: String,
    var valor: String
)
