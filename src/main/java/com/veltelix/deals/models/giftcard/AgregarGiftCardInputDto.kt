/*
 * Input holding the gift-card number the client wants to add.
 */
package com.veltelix.deals.models.giftcard

data class AgregarGiftCardInputDto(
    var numeroGiftCard: String
)
