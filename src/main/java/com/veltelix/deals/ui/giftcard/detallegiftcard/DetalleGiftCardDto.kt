/*
 * Holds display-ready gift card values that the detail layout binds to.
 */
package com.veltelix.deals.ui.giftcard.detallegiftcard

data class DetalleGiftCardDto (
    var giftCard: String,
    var saldoGiftCard: String,
    var usuario: String,
    var fechaIngreso: String,
    var activa: Boolean
)
