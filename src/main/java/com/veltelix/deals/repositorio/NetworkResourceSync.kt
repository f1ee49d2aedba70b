/*
 * Runs a Retrofit call synchronously on the calling thread and returns the outcome directly as a
 * Resource instead of through LiveData. Each call to ejecutar takes a fresh call from createCall
 * and blocks on execute. It maps success to the body, a thrown exception to an error with code 0,
 * 401 and 403 to unauthorized, and 400 and 404 to an error carrying a Gson-parsed
 * RespuestaException.
 */
package com.veltelix.deals.repositorio

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.api.RespuestaException
import com.veltelix.deals.utils.Resource
import retrofit2.Call

abstract class NetworkResourceSync<RequestType>{

    fun ejecutar(): Resource<RequestType> {
        val apiResponse = createCall()
        // execute blocks until the response arrives and throws on I/O failure, and runCatching
        // turns that into a Result so the failure can be returned as a Resource.
        val response = runCatching {
            apiResponse.execute()
        }
        if (response.isFailure) {
            return Resource.error("Error en peticion", null, null, 0, response.exceptionOrNull())
        }
        val resp = response.getOrThrow()

        if (resp.isSuccessful) {
            return Resource.success(resp.body())
        } else {
            // As in the asynchronous class, the status message replaces a missing or empty error
            // body.
            val msgError = resp.errorBody()?.string()?.let { it.ifEmpty { null }
                ?: resp.message() } ?: resp.message()
            when (resp.code()) {
                400 -> {
                    return parsearErrorOutputException(msgError, resp.code())
                }
                403 -> {
                    return Resource.unauthorized(null, resp.code())
                }
                401 -> {
                    return Resource.unauthorized(null, resp.code())
                }
                // 404 gets the same structured parse as 400 and passes its own code through.
                404 -> {
                    return parsearErrorOutputException(msgError, resp.code())
                }
                else -> {
                    return Resource.error(msgError, null, null, resp.code(), null)
                }
            }
        }
    }

    /**
     * A body that is not valid JSON leaves the parsed object null, but the raw text and status
     * code are still returned.
     */
    private fun parsearErrorOutputException(errorBody: String, statusCode: Int): Resource<RequestType> {
        val outputException = runCatching {
            val type = object : TypeToken<RespuestaException>() {}.type
            Gson().fromJson<RespuestaException>(errorBody, type)
        }.getOrNull()
        return Resource.error(errorBody, null, outputException, statusCode, null)
    }

    abstract fun createCall(): Call<RequestType>
}
