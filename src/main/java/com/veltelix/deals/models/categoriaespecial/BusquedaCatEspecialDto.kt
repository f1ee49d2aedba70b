/*
 * Holds the mutable parameters of a paged search; only palabraClave may be null, the other text
 * fields default to empty strings, and pagina defaults to 1.
 */
package com.veltelix.deals.models.categoriaespecial

data class BusquedaCatEspecialDto (
    var tipoPromocion: Int,
    var idTienda: String,
    var palabraClave: String?,
    var nombreMarca: String = "",
    var nombreCategoria: String = "",
    var IdTipoPromoMm: String = "",
    var pagina: Int = 1
)
