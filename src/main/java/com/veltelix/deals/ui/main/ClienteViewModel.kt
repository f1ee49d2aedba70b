/*
 * Loads customer info, clears cached favorites, refreshes the cart total and links shared carts
 * from stored links. The customer and cart-total streams use a trigger pattern: a trigger method
 * writes an input LiveData, and switchMap then fetches a new repository LiveData. Linking runs on
 * the network executor. Each stored link is resolved to its parameters, either directly or through
 * a short-link redirect, and sent synchronously to the linking endpoint. The outcome decides
 * whether the link is removed and the cart saved.
 */
package com.veltelix.deals.ui.main

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.App
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.models.excepciones.ErrorPedidoEnum
import com.veltelix.deals.models.vinculacion.VincularCarretillaInputDto
import com.veltelix.deals.utils.AppExecutors
import com.veltelix.deals.utils.CarretillaCompartida
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.UrlVincular

import java.net.HttpURLConnection

import timber.log.Timber

/**
 * ViewModel para la informacion del cliente
 */

class ClienteViewModel(application: Application) : AndroidViewModel(application) {

    private val inputGetCliente=MutableLiveData<Unit>()
    /**
     * Each GetInfoCliente call, made on the main thread, re-requests the customer from the
     * repository while this LiveData is observed.
     */
    private val observableInfoCliente=Transformations.switchMap(inputGetCliente){
        App.repositorioCliente.GetCliente()
    }

    public fun getObservableInfoCliente():LiveData<Resource<ClienteOutputDto>>
    {
        return observableInfoCliente
    }

    public fun GetInfoCliente()
    {
        inputGetCliente.value=Unit
    }

    public fun LimpiarCacheFavoritos()
    {
        App.repositorioBusqueda.BorrarCacheFavoritos()
    }

    /**
     * Procesa las vinculaciones de carretilla compartidas
     */
    fun procesarVinculacionesPendientes(): LiveData<Resource<CarretillaCompartida>> {
        // A value is posted only once, after every stored link has been tried, so observers get a
        // single result.
        val resultado = MutableLiveData<Resource<CarretillaCompartida>>()

        AppExecutors.networkIO().execute {
            val app = getApplication<App>()
            var lastValue: Resource<CarretillaCompartida>? = null

            // Links are tried oldest fechaSolicita first, and only the last link's outcome reaches
            // the observer.
            ManejoVariablesGlobales
                .getUrlsVinculacion(app)
                .urls
                .sortedBy { it.fechaSolicita }
                .forEach {
                    try {
                        // A null result comes from a link that neither carries the parameters nor
                        // redirects. It keeps the link stored and replaces any earlier outcome.
                        lastValue = procesarLink(it)

                        val carretillaCompartida = lastValue?.data
                        if (carretillaCompartida != null) {
                            // A successful link is removed and its cart saved. Failures other than
                            // an expired link leave the link stored for a later run.
                            ManejoVariablesGlobales.borrarUrlVinculacion(app, it.url)
                            ManejoVariablesGlobales.agregarCarretillaVinculada(
                                app,
                                carretillaCompartida
                            )
                        }
                        // Any exception in this block, such as from the cast or a failed call, is
                        // turned into an error result by the catch below.
                        val error = lastValue?.respuestaGenericaBadRequest as PedidoException?
                        if (error != null && error.tipoError == ErrorPedidoEnum.EnlanceCompartidoVencido) {
                            // Si el error no permite recuperarse del mismo, la borramos
                            ManejoVariablesGlobales.borrarUrlVinculacion(app, it.url)
                        }
                    } catch (e: Throwable) {
                        // Thrown errors, including missing query parameters or network failures
                        // inside procesarLink, report status code 0.
                        lastValue = Resource.error(
                            msg = (e.message
                                ?: "Ocurrió un error al intentar vincular la carretilla compartida"),
                            data = null,
                            respuestaGenericaBadRequest = null,
                            statusCode = 0
                        )
                        Timber.e(e)
                    }
                }

            // With no stored links, or with a null last result, observers get success with no
            // data.
            resultado.postValue(lastValue ?: Resource.success(null))
        }

        return resultado
    }

    /**
     * Procesa el link para vincular la carretilla compartida
     */
    private fun procesarLink(url: UrlVincular): Resource<CarretillaCompartida>? {
        /**
         * 1. Extraemos los valores de los parámetros
         * 2. Validamos si los parameteos son validos
         * 3a. En caso de ser validos llamaremos al endpoint VincularCarretilla
         * 3b. En caso de no ser validos haremos la peticion para convertir el link corto
         *          a uno largo y volvemos al paso 1.3
         */

        // 1.1 Lista de parametros que buscamos en el link
        val listParametros = listOf("idUsuario", "fecha", "hash")

        // 1.2 Si todos los parametros existen en el link
        val datosVincular = if (listParametros.all { url.url.contains(it) }) {
            // The check above is only a substring test, so each parameter is still read from the
            // query. A missing one throws, and the caller catches it.
            val uri = Uri.parse(url.url)
            val idUsuario = uri.getQueryParameter("idUsuario")!!
            val fecha = uri.getQueryParameter("fecha")!!.toLong()
            VincularCarretillaInputDto(
                idUsuario,
                uri.getQueryParameter("hash")!!,
                fecha
            )
        } else {
            // 1.3 Haremos la peticion al URL corto
            // 1.4 Revisamos si la respuesta es indica que se trata de un 301,302,303,307
            // 1.5 Sacamos el location header y lo parseamos como URI para recrear el link y repetir el paso 1.2
            App.repositorioVinculacion
                .hacerPeticionUrlCorta(url.url)
                .execute()
                .takeIf {
                    // Only 301, 302, 303 and 307 replies are accepted. Any other code gives null,
                    // and the cart is not linked.
                    listOf(
                        HttpURLConnection.HTTP_MOVED_PERM,
                        HttpURLConnection.HTTP_MOVED_TEMP,
                        HttpURLConnection.HTTP_SEE_OTHER,
                        307
                    ).contains(it.code())
                }?.let {
                    // The redirect target in the location header is parsed the same way as a
                    // direct link.
                    val uri = Uri.parse(it.headers()["location"]!!)
                    val idUsuario = uri.getQueryParameter("idUsuario")!!
                    val fecha = uri.getQueryParameter("fecha")!!.toLong()
                    VincularCarretillaInputDto(
                        idUsuario,
                        uri.getQueryParameter("hash")!!,
                        fecha
                    )
                }
        }

        return datosVincular?.let {
            App.repositorioVinculacion
                .VincularCarretilaSync(it)
                .execute()
                .let {
                    if (it.isSuccessful) {
                        // On success, the shared cart holds the owner's user id, the full name as
                        // nombre and apellido joined by a space, and the store id and name.
                        val body = it.body()!!
                        Resource.success(
                            CarretillaCompartida(
                                body.propietario.idUsuarioCarretilla,
                                "${body.nombre} ${body.apellido}",
                                body.idTiendaPedido,
                                body.nombreTienda
                            )
                        )
                    } else {
                        // Uses the error body text when present and falls back to the HTTP status
                        // message.
                        val msg = it.errorBody()?.string() ?: it.message()
                        tryToGetRespuestaGenerica(msg)
                    }
                }
        }
    }

    private fun tryToGetRespuestaGenerica(msgError: String?): Resource<CarretillaCompartida> {
        val respuesta = try {
            val typeOfT = object : TypeToken<PedidoException>() {}.type
            // Malformed JSON throws, and the catch maps it to null.
            Gson().fromJson<PedidoException>(msgError, typeOfT)
        } catch (ex: Throwable) {
            null
        }

        // The status code is always 400 here, whatever the actual reply. For example, a body with
        // an empty mensajes list gives an error with no PedidoException, so the link is not
        // removed as expired.
        return Resource.error(
            msg = msgError ?: "",
            data = null,
            respuestaGenericaBadRequest = if (respuesta == null || respuesta.mensajes.isEmpty())
                null // Solo se usa la respuesta si trae mensajes
            else
                respuesta,
            statusCode = 400
        )
    }

    private val inputGetCarretillaLiveData = MutableLiveData<DatoGetPedidoSelectos>()

    /**
     * Vuelve a obtener el monto total de la carretilla
     */
    val getMontoCarretillaObservable =
        Transformations.switchMap(inputGetCarretillaLiveData) { d ->
            App.repositorioCarretilla.getMontoCarretilla(d)
        }

    fun actualizarMontoCarretilla(datoGetPedido: DatoGetPedidoSelectos){
        // This uses setValue, so call it on the main thread. Each call re-queries the repository
        // total for the given data.
        inputGetCarretillaLiveData.value = datoGetPedido
    }


}
