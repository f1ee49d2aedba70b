/*
 * Starts an asynchronous Retrofit request as soon as a subclass is constructed and publishes its
 * progress through a MediatorLiveData of Resource. The init block calls fetchFromNetwork. That
 * method gets the call from the subclass's createCall, publishes a loading state, and then maps
 * the callback outcome: success becomes the body, a transport failure becomes an error with code
 * 0, 401 and 403 become unauthorized, and 400 becomes an error carrying a Gson-parsed body chosen
 * by the TIPOERROR header. Callers read the outcome through asLiveData.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.api.ContrasenaException
import com.veltelix.deals.api.GiftCardException
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.api.RespuestaGenericaBadRequest
import com.veltelix.deals.utils.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class NetworkResource<RequestType>{

    private val result = MediatorLiveData<Resource<RequestType>>()

    /**
     * Because the request starts from the base constructor, createCall runs before any subclass
     * property initializers, so its implementation must not read subclass state set in those
     * initializers.
     */
    init {
        fetchFromNetwork()
    }

    private fun fetchFromNetwork(){
        val apiResponse = createCall()
        // Loading is published after createCall returns but before enqueue, so observers see it
        // before any callback result.
        setValue(Resource.loading(null))
        apiResponse.enqueue(object : Callback<RequestType> {
            override fun onFailure(call: Call<RequestType>, t: Throwable) {
                t.printStackTrace()
                // A failure with no HTTP response has no status, so code 0 marks it, and the
                // throwable's message is used when present.
                setValue(Resource.error(t.message ?: "Error al extraer datos del servidor", null, null, 0, t))
            }

            override fun onResponse(call: Call<RequestType>, response: Response<RequestType>) {
                if (response.isSuccessful) {
                    setValue(Resource.success(response.body()))
                } else {
                    // Falls back to the HTTP status message when the error body is missing or
                    // empty; for example, an empty 400 body yields the reason phrase, such as "Bad
                    // Request".
                    val msgError = response.errorBody()?.string()?.let { it.ifEmpty { null }
                        ?: response.message() } ?: response.message()
                    when (response.code()) {
                        400 -> {
                            // The TIPOERROR header tells which exception type the body holds
                            val tipoerror = response.headers()["TIPOERROR"]
                            // Each recognised header value selects one parser, and a missing or
                            // unrecognised value falls through to the generic bad-request parse.
                            if (tipoerror != null && tipoerror == "PEDIDOEXCEPTION") {
                                setValue(parsearPedidoException(msgError))
                            } else if(tipoerror != null && tipoerror == "CONTRASENAEXCEPTION"){
                                setValue(parsearContrasenaException(msgError))
                            } else if(tipoerror != null && tipoerror == "GIFTCARDEXCEPTION"){
                                setValue(parsearGiftCardException(msgError))
                            }else{
                                setValue(tryToGetRespuestaGenerica(msgError))
                            }
                        }
                        // 403 and 401 are both reported as unauthorized, but the real status code
                        // is kept so observers can tell them apart.
                        403 -> {
                            setValue(Resource.unauthorized(null, response.code()))
                        }
                        401 -> {
                            setValue(Resource.unauthorized(null, response.code()))
                        }
                        else -> {
                            // Any other status, for example 500, becomes a plain error with the
                            // raw body text and its code.
                            setValue(Resource.error(msgError, null, null, response.code(), null))
                        }
                    }
                }
            }
        })
    }

    /**
     * Attaches the parsed object only when it parsed and its error field is non-empty; malformed
     * JSON is caught by runCatching and yields an error with just the text.
     */
    private fun tryToGetRespuestaGenerica(msgError: String): Resource<RequestType> {
        val respuestaGenericaBadRequest = runCatching {
            val type = object : TypeToken<RespuestaGenericaBadRequest>() {}.type
            Gson().fromJson<RespuestaGenericaBadRequest>(msgError, type)
        }.getOrNull()
        if (respuestaGenericaBadRequest != null && respuestaGenericaBadRequest.error.isNotEmpty()) {
            return Resource.error(msgError, null, respuestaGenericaBadRequest, 400, null)
        } else {
            return Resource.error(msgError, null, null, 400, null)
        }
    }


    /**
     * Unlike the generic path, this attaches the parse result even when parsing failed, in which
     * case it is null, and the same holds for the two parsers below.
     */
    private fun parsearPedidoException(errorBody: String): Resource<RequestType> {
        val pedidoExcep = runCatching {
            val type = object : TypeToken<PedidoException>() {}.type
            Gson().fromJson<PedidoException>(errorBody, type)
        }.getOrNull()
        return Resource.error(errorBody, null, pedidoExcep, 400, null)
    }

    private fun parsearContrasenaException(errorBody: String): Resource<RequestType>{
        val contrasenaException = runCatching {
            val type = object : TypeToken<ContrasenaException>() {}.type
            Gson().fromJson<ContrasenaException>(errorBody, type)
        }.getOrNull()
        return Resource.error(errorBody, null, contrasenaException, 400, null)
    }

    private fun parsearGiftCardException(errorBody: String): Resource<RequestType>{
        val giftcardException = runCatching {
            val type = object : TypeToken<GiftCardException>() {}.type
            Gson().fromJson<GiftCardException>(errorBody, type)
        }.getOrNull()
        return Resource.error(errorBody, null, giftcardException, 400, null)
    }

    /**
     * Skips the assignment when the new Resource equals the current one, so observers are not
     * notified again with an equal value.
     */
    private fun setValue(newValue: Resource<RequestType>) {
        if (result.value != newValue) result.value = newValue
    }

    /**
     * Exposes the mediator only as read-only LiveData, so outside code cannot push values into it.
     */
    fun asLiveData() : LiveData<Resource<RequestType>> = result

    protected abstract fun createCall(): Call<RequestType>
}
