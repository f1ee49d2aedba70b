/*
 * Carries one popup's id, section, image URL, optional link and publication end date.
 */
package com.veltelix.deals.models.popups

import java.util.Date

data class PopUpSelectosOutputDTO(
    val idPopup: Int,
    val idSeccion: String,
    val urlImagen: String,
    val url: String? = null,
    val fechaFinPublicacion: Date
)
