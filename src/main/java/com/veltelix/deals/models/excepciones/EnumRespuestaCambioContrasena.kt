/*
 * Password-change error codes. Gson reads and writes each constant by its @SerializedName string.
 */
package com.veltelix.deals.models.excepciones

import com.google.gson.annotations.SerializedName

enum class EnumRespuestaCambioContrasena(val codigo: Int) {
    @SerializedName("0")
    EmailInactivoNoExiste(0),
    @SerializedName("1")
    FormatoInvalido(1)
}
