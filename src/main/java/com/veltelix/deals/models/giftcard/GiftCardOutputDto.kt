/*
 * A gift card as returned to the client: code, number, active flag and entry date.
 */
package com.veltelix.deals.models.giftcard

import java.util.Date

data class GiftCardOutputDto(
    var codigo: Int,
    var giftcard: String,
    var activa: Boolean,
    var fechaIngreso: Date
)
