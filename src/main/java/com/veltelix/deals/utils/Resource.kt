/*
 * Wraps an operation's outcome as a Status with an optional payload, message, status code, parsed
 * error body and throwable. The companion factories set the status and fill only the fields that
 * state uses.
 */
package com.veltelix.deals.utils

import com.veltelix.deals.api.RespuestaException

data class Resource<T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val respuestaGenericaBadRequest: RespuestaException?=null,
    val statusCode:Int,
    val exception: Throwable?=null
) {
    companion object {
        fun <T> success(data: T?): Resource<T> {
            // Success always reports code 200, with no message or error details.
            return Resource(Status.SUCCESS, data, null,null,200,null)
        }

        fun <T> error(msg: String, data: T?, respuestaGenericaBadRequest: RespuestaException?=null, statusCode:Int, exception: Throwable?=null): Resource<T> {
            return Resource(Status.ERROR, data, msg,respuestaGenericaBadRequest,statusCode,exception)
        }

        fun <T> loading(data: T?): Resource<T> {
            // Loading carries status code 0 and no message or error details.
            return Resource(Status.LOADING, data, null,null,0,null)
        }

        fun <T> unauthorized(data: T?, statusCode:Int): Resource<T> {
            return Resource(Status.UNAUTHORIZED, data, null,null,statusCode,null)
        }
    }
}
