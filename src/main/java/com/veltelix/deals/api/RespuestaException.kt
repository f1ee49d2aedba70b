/*
 * Sealed base of the response error classes. It extends no Throwable type, so its subclasses are
 * plain data holders, and they must be declared in this package and module.
 */
package com.veltelix.deals.api

sealed class RespuestaException
