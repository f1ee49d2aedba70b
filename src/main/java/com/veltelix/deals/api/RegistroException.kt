/*
 * Wraps a mutable list of error strings and, unlike the other error classes, does not extend
 * RespuestaException.
 */
package com.veltelix.deals.api

data class RegistroException(var Error: ArrayList<String>)
