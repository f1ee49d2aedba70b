/*
 * Pairs a numeric code with a name for one marital status.
 */
package com.veltelix.deals.models.catalogos

data class EstadoCivil(
    var codigo: Int,
    var nombre: String) {
}
