/*
 * Carries a password-change error category as a nullable enum that stays null until it is
 * assigned.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.excepciones.EnumRespuestaCambioContrasena

class ContrasenaException : RespuestaException() {
    var tipoError: EnumRespuestaCambioContrasena? = null

}
