/*
 * Response body for a bad request, holding a list of error messages, empty by default.
 */
package com.veltelix.deals.api

data class RespuestaGenericaBadRequest (
    val error: MutableList<String> = mutableListOf()
    ): RespuestaException()
