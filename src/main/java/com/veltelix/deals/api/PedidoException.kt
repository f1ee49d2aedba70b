/*
 * Gathers the details of an order error: an optional category, a corrected store pair, and
 * messages in a mutable list that starts empty.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.excepciones.ErrorPedidoEnum

class PedidoException : RespuestaException() {
    var tipoError: ErrorPedidoEnum? = null

    // Nombre y id de una tienda correcta
    var idTiendaCorrecta: String? = null
    var nombreTiendaCorrecta: String? = null

    var mensajes: ArrayList<String> = ArrayList()

    val error: List<String> = ArrayList()
}
