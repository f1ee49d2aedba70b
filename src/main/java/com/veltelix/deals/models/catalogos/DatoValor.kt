/*
 * Pairs a name with a text value; Catalogos looks messages up by nombre.
 */
package com.veltelix.deals.models.catalogos

data class DatoValor(
    var nombre: String,
    var valor: String
)
