/*
 * Balance lookup result holding a message and the balance, both read-only vals.
 */
package com.veltelix.deals.models.giftcard

data class ResultadoConsultaSaldoGiftCardOutputDto(
    val Mensaje: String,
    val Saldo: Double
)
