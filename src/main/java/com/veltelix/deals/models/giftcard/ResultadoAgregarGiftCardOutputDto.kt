/*
 * Result of adding a gift card. Its fields match GiftCardOutputDto one for one.
 */
package com.veltelix.deals.models.giftcard

import java.util.Date

data class ResultadoAgregarGiftCardOutputDto (
    var codigo: Int,
    var giftcard: String,
    var activa: Boolean,
    var fechaIngreso: Date
)
