/*
 * Input carrying the sharing user's id, a hash string and a Long date.
 */
package com.veltelix.deals.models.vinculacion

data class VincularCarretillaInputDto(
    var idUsuarioCompartio: String,
    var hash: String,
    var fecha: Long

)
