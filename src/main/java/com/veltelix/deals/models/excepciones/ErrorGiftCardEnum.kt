/*
 * Gift-card error codes. Gson maps each constant to its @SerializedName string, which always
 * matches the decimal value of codigo.
 */
package com.veltelix.deals.models.excepciones

import com.google.gson.annotations.SerializedName

enum class ErrorGiftCardEnum (val codigo: Int) {
    @SerializedName("0")
    LimiteDeGiftCardsActivasAlcanzado(0),
    @SerializedName("1")
    LenghtGiftCardInvalido(1),
    @SerializedName("2")
    ErrorConsultaSaldo(2),
    @SerializedName("3")
    GiftCardNoPerteneceAUsuario(3)
}
