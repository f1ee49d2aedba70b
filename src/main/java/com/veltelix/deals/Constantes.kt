/*
 * Holds app-wide settings: the middleware base address, the database name, number formats,
 * document and chat addresses, and cache lifetimes in milliseconds. It also builds the payment
 * page address on top of URL_API.
 */
package com.veltelix.deals

import java.util.concurrent.TimeUnit

object Constantes {
    /** The middleware's address; the system property url.api points the app at another server. */
    val URL_API: String = System.getProperty("url.api", "https://middleware.store.example")

    const val NUMERO_CALLCENTER = "00000000"
    const val NOMBRE_DB = "selectos.db"

    /**
     * The price pattern puts a literal dollar sign before the amount and always shows two
     * decimals. Both patterns group thousands with commas.
     */
    const val FORMATO_PRECIOS = "$#,###,##0.00"
    const val FORMATO_ENTEROS = "#,###,##0"

    const val URL_POLITICA_PRIVACIDAD = "https://www.store.example/Documentos/PoliticaPrivacidad.pdf"
    const val URL_TERMINOS_CONDICIONES = "https://www.store.example/Documentos/TerminosyCondiciones.pdf"

    /**
     * The two %s slots take the name first and the email second, in that order.
     */
    const val URL_CHAT = "https://tickets.helpdesk.example/Livechat/GetFormulario?bitworks_ch=YOUR_CHAT_CHANNEL_ID&btnClose=0&nombre=%s&email=%s&bntAdjuntos=0"

    /**
     * Each getter recomputes its lifetime on every read. 24 hours is 86,400,000 ms, 3 hours is
     * 10,800,000 ms and 6 hours is 21,600,000 ms.
     */
    val duracionCacheCatalogos: Long
        get() = TimeUnit.HOURS.toMillis(24)
    val duracionCacheProducto: Long
        get() = TimeUnit.HOURS.toMillis(24)
    val duracionCacheFavoritos: Long
        get() = TimeUnit.HOURS.toMillis(3)
    val duracionCacheMenu: Long
        get() = TimeUnit.HOURS.toMillis(3)
    val duracionCacheBanner: Long
        get() = TimeUnit.HOURS.toMillis(3)
    val duracionCacheSeccionEspecial: Long
        get() = TimeUnit.HOURS.toMillis(6)
    /**
     * Appends idUsuarioCompartido only when it is neither null nor empty. For example, idTienda
     * "7" with no shared user gives URL_API plus /ProcesoPago/Pago?idTienda=7, and both values are
     * inserted exactly as given.
     */
    fun getUrlPago(idTienda: String,idUsuarioCompartido: String? = null): String {
        var url = "$URL_API/ProcesoPago/Pago?idTienda=$idTienda"
        if(!idUsuarioCompartido.isNullOrEmpty())
        {
            url += "&idUsuarioCompartido=${idUsuarioCompartido}"
        }
        return url
    }
}
