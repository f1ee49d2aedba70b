package com.veltelix.deals.api

/**
 * Holds the bearer token that setTokenUsuario stores and passes to the interceptor.
 */
data class TokenUsuarioApi( val bearer: String)
