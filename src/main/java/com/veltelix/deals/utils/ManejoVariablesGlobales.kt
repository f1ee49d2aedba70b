/*
 * Keeps the app's session state in the package-named private SharedPreferences: the selected
 * store, the current order, the logged-in client, pending link URLs, linked shared carts and the
 * cart amount. Objects are stored as Gson JSON, and the amount is stored as a plain string.
 * Setters serialize the value and write it with apply(); getters read it back and return null or a
 * default when the key is absent. The list-valued entries are handled as read-modify-write: the
 * caller loads the container, changes its list, and the whole JSON is rewritten.
 * getDatoPedidoSelectos and MoverAcarretillaPropia combine the stored order, store and client, so
 * they rely on those entries having been written first.
 */
package com.veltelix.deals.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import java.lang.reflect.Type
import java.util.Date
import timber.log.Timber

object ManejoVariablesGlobales {

    private val keyTiendaSeleccionada = "tiendaselecccionada"

    private val keyPedido = "pedidoactual"

    private val keyClienteLogueado = "keyClienteLogueado"

    private val keyUrlsVincular = "keyUrlsVincular"

    private val keycarretillasVinculadas = "keycarretillasVinculadas"

    private val keyMontoCarretilla = "keyMontoCarretilla"

    /**
     * Every accessor reopens the same preferences file named after the package, and the key fields
     * are the only state this object holds.
     */
    private fun getSharedPrefDefault(context: Context): SharedPreferences {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun setTiendaSeleccionada(context: Context, tiendaSeleccionada: TiendaSeleccionada) {
        getSharedPrefDefault(context).edit().putString(
            keyTiendaSeleccionada,
            Gson().toJson(tiendaSeleccionada, TiendaSeleccionada::class.java)
        ).apply()
    }

    /**
     * Returns null when no store has been saved yet.
     */
    fun getTiendaSeleccionada(context: Context): TiendaSeleccionada? {
        var tiendaSeleccionada: TiendaSeleccionada? = null
        val stringJson = getSharedPrefDefault(context).getString(keyTiendaSeleccionada, null)
        if (stringJson != null) {
            val type: Type = object : TypeToken<TiendaSeleccionada?>() {}.type
            tiendaSeleccionada = Gson().fromJson<TiendaSeleccionada>(stringJson, type)
        }
        return tiendaSeleccionada
    }

    fun setPedidoActual(context: Context, carretillaActual: CarretillaActual) {
        getSharedPrefDefault(context).edit().putString(
            keyPedido,
            Gson().toJson(carretillaActual, CarretillaActual::class.java)
        ).apply()
    }

    fun getPedidoActual(context: Context): CarretillaActual? {
        var pedido: CarretillaActual? = null
        val stringJson = getSharedPrefDefault(context).getString(keyPedido, null)
        if (stringJson != null) {
            val type: Type = object : TypeToken<CarretillaActual?>() {}.type
            pedido = Gson().fromJson<CarretillaActual>(stringJson, type)
        }
        return pedido
    }

    /**
     * After the key is removed, getPedidoActual returns null until setPedidoActual is called
     * again.
     */
    fun eliminarPedidoActual(context: Context) {
        getSharedPrefDefault(context).edit().remove(keyPedido).apply()
    }

    fun setClienteLogueado(context: Context, clienteLogueado: ClienteLogueado) {
        getSharedPrefDefault(context).edit().putString(
            keyClienteLogueado,
            Gson().toJson(clienteLogueado, ClienteLogueado::class.java)
        ).apply()
    }

    fun getClienteLogueado(context: Context): ClienteLogueado? {
        var usuario: ClienteLogueado? = null
        val stringJson = getSharedPrefDefault(context).getString(keyClienteLogueado, null)
        if (stringJson != null) {
            val type: Type = object : TypeToken<ClienteLogueado?>() {}.type
            usuario = Gson().fromJson<ClienteLogueado>(stringJson, type)
        }
        return usuario
    }

    fun eliminarClienteLogueado(context: Context) {
        getSharedPrefDefault(context).edit().remove(keyClienteLogueado).apply()
    }



    /**
     * Works as an upsert. If the URI is already stored, only its request date is refreshed, so
     * repeating a URI never adds a second entry. Otherwise a new entry is appended with the
     * current time.
     */
    fun guardarUrlVinculacion(context: Context, uri: String) {
        val sharedPreference = getSharedPrefDefault(context)
        val urlContainer = getUrlsVinculacion(context)

        val urlVinculacion = urlContainer.urls.firstOrNull { it.url == uri }
        if(urlVinculacion == null){
            val nuevaUrl = UrlVincular(uri, Date())
            urlContainer.urls.add(nuevaUrl)
        }else{
            urlVinculacion.fechaSolicita = Date()
        }

        sharedPreference.edit().putString(
            keyUrlsVincular,
            Gson().toJson(urlContainer, UrlContainer::class.java)
        ).apply()
    }

    /**
     * A missing key reads as "{}", an empty JSON object. If default parsing throws, for example on
     * dates the default parser rejects, it retries with the explicit "MMM dd, yyyy HH:mm:ss"
     * pattern. If that also fails, the error goes to Crashlytics and a freshly constructed
     * UrlContainer is returned, so callers still get a container.
     */
    fun getUrlsVinculacion(context: Context): UrlContainer {
        val sharedPreference = getSharedPrefDefault(context)
        val jsonString = sharedPreference.getString(keyUrlsVincular, "{}")!!

        var urlsContainer = UrlContainer()
        try {
            val type: Type = object : TypeToken<UrlContainer?>() {}.type
            urlsContainer = Gson().fromJson<UrlContainer>(jsonString, type)
        }catch (e: Throwable){
            Timber.e(e)
            val gson = GsonBuilder()
                .setDateFormat("MMM dd, yyyy HH:mm:ss")
                .create()
            runCatching {
                gson.fromJson(jsonString, UrlContainer::class.java)
            }.onSuccess {
                urlsContainer = it
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
        return urlsContainer
    }

    /**
     * A null url empties the whole list; otherwise every entry with that url is removed. The
     * result is always written back.
     */
    fun borrarUrlVinculacion(context: Context, url: String? = null) {
        val sharedPreference = getSharedPrefDefault(context)
        val strJson = sharedPreference.getString(keyUrlsVincular, "{}")!!
        val type: Type = object : TypeToken<UrlContainer?>() {}.type

        val urlsContainer = Gson().fromJson<UrlContainer>(strJson, type)

        if (url == null) {
            urlsContainer.urls.clear()
        }else{
            urlsContainer.urls.removeAll { it.url == url }
        }

        sharedPreference.edit().putString(
            keyUrlsVincular,
            Gson().toJson(urlsContainer, UrlContainer::class.java)
        ).apply()

    }

    /**
     * A missing key decodes from "{}". The helpers below change the returned container's list and
     * then pass it to guardarCarretillasVinculadas to persist it.
     */
    fun getCarretillasVinculadas(context: Context): ContainerCarretillas {
        val sharedPreference = getSharedPrefDefault(context)
        val strJson = sharedPreference.getString(keycarretillasVinculadas, "{}")!!
        val type: Type = object : TypeToken<ContainerCarretillas?>() {}.type

        return Gson().fromJson<ContainerCarretillas>(strJson, type)
    }

    /**
     * Linked carts are unique by idUsuarioPropietario. A cart from an owner already present is
     * ignored rather than replaced, and in that case nothing is written.
     */
    fun agregarCarretillaVinculada(context: Context, carretillaCompartida: CarretillaCompartida) {
        val listaCarretillas = getCarretillasVinculadas(context).carretillas
        val carrtillaExiste = listaCarretillas.any { it.idUsuarioPropietario == carretillaCompartida.idUsuarioPropietario }
        if(!carrtillaExiste){
            listaCarretillas.add(carretillaCompartida)
            guardarCarretillasVinculadas(context, listaCarretillas)
        }
    }

    /**
     * Replaces the stored list wholesale: it reloads the container, clears it, copies in the given
     * list and rewrites it. The argument usually comes from an earlier getCarretillasVinculadas
     * call. Each Gson parse builds new objects, so clearing the reloaded list does not empty the
     * caller's list before addAll.
     */
    fun guardarCarretillasVinculadas(context: Context, carretillas: List<CarretillaCompartida>) {
        val sharedPreference = getSharedPrefDefault(context)
        val strJson = sharedPreference.getString(keycarretillasVinculadas, "{}")!!
        val type: Type = object : TypeToken<ContainerCarretillas?>() {}.type

        val carretillasContainer = Gson().fromJson<ContainerCarretillas>(strJson, type)
        carretillasContainer.carretillas.clear() // Limpiamos las carretillas anteriores
        carretillasContainer.carretillas.addAll(carretillas) // Agregamos las nuevas carretillas

        sharedPreference.edit().putString(
            keycarretillasVinculadas,
            Gson().toJson(carretillasContainer, ContainerCarretillas::class.java)
        ).apply()
    }

    fun borrarCarretillasVinculadas(context: Context) {
        guardarCarretillasVinculadas(context, emptyList())
    }

    fun setMontoCarrito(context: Context, cantidad: Double) {
        getSharedPrefDefault(context).edit().putString(
            keyMontoCarretilla,
            cantidad.toString()
        ).apply()
    }

    /**
     * Returns 0.0 when no amount has been saved.
     */
    fun getMontoCarrito(context: Context): Double {
        val montoCarrito = getSharedPrefDefault(context).getString(keyMontoCarretilla, null)
        return if (montoCarrito == null) 0.0 else montoCarrito.toDouble()
    }

    /**
     * Builds the request identifiers from three stored entries, reading the current order twice.
     * The order and client ids may be null. The store id is asserted with !!, so this throws a
     * NullPointerException when no store is selected or its id is null.
     */
    fun getDatoPedidoSelectos(context:Context): DatoGetPedidoSelectos {
        return DatoGetPedidoSelectos(
            getPedidoActual(context)?.idPedido,
            getTiendaSeleccionada(context)?.id!!,
            getClienteLogueado(context)?.idUsuario,
            getPedidoActual(context)?.idUsuarioCompartio)
    }

    /**
     * Switches back to the logged-in client's own cart. It writes a new current order with a null
     * id and the client's name, then selects the client's own store. Nothing changes when no
     * client is stored.
     */
    fun MoverAcarretillaPropia(context:Context) {
        val clienteLogueado = getClienteLogueado(context)
        clienteLogueado?.let{ clienteLogueado->
            val pedidoActual = CarretillaActual(null, clienteLogueado.nombre)
            setPedidoActual(context, pedidoActual)
            val tiendaSeleccionada = TiendaSeleccionada(clienteLogueado.idTienda, clienteLogueado.nombreTienda)
            setTiendaSeleccionada(context, tiendaSeleccionada)
        }
    }

    /**
     * Removes every linked cart whose owner id equals the given id; a null id matches only carts
     * whose owner id is null. The list is rewritten even when nothing matched.
     */
    fun EliminarCarretillaVinculada(context:Context, idUsuarioCompartio:String?) {
        val listaCarretillas = getCarretillasVinculadas(context).carretillas
        listaCarretillas.removeAll { it.idUsuarioPropietario == idUsuarioCompartio }
        guardarCarretillasVinculadas(context, listaCarretillas)
    }

    /**
     * Only the first cart owned by idUsuarioCompartio gets the corrected store id and name. When
     * none matches, the list is saved back unchanged.
     */
    fun actualizarTiendaCarretillaVinculada(
        context: Context,
        idUsuarioCompartio:String,
        idTiendaCorrecta: String,
        nombreTiendaCorrecta: String
    ) {
        val listaCarretillas = getCarretillasVinculadas(context).carretillas
        val carretillaCompartida = listaCarretillas.firstOrNull{
            it.idUsuarioPropietario == idUsuarioCompartio
        }
        carretillaCompartida?.let {
            carretillaCompartida.idTienda = idTiendaCorrecta
            carretillaCompartida.nombreTienda = nombreTiendaCorrecta
        }
        guardarCarretillasVinculadas(context, listaCarretillas)
    }
}
