/*
 * Pairs a numeric document-type code with its display name.
 */
package com.veltelix.deals.models.catalogos

data class TipoDocumento (val codigo: Int, val nombre: String)
