/*
 * Pairs a numeric code with a name for one country.
 */
package com.veltelix.deals.models.catalogos

data class Pais(
    val codigo: Int,
    val nombre: String
)
