/*
 * Pairs a promotion-type code with its name and help text.
 */
package com.veltelix.deals.models.catalogos

data class TipoPromocionMM(val codigo: String, val nombre: String, val textoAyuda: String)
