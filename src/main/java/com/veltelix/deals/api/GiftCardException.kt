/*
 * Holds a gift card error category and a message, both null until they are assigned.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.excepciones.ErrorGiftCardEnum

class GiftCardException : RespuestaException() {
    var tipoError: ErrorGiftCardEnum? = null

    var message: String? = null
}
