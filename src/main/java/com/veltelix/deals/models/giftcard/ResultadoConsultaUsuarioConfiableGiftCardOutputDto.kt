/*
 * Carries a single flag saying whether the user is trusted for gift cards.
 */
package com.veltelix.deals.models.giftcard

data class ResultadoConsultaUsuarioConfiableGiftCardOutputDto(
    var esUsuarioConfiable: Boolean
)
