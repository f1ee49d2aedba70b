/*
 * Input that pairs the order selectors with a store product id and a Double quantity; the
 * name/value data defaults to null and editarCantidad defaults to false.
 */
package com.veltelix.deals.models.carretilla

data class AgregarEditarDetalleDtoInput(
    var datosPedido: DatoGetPedidoSelectos,
    var idProductoTienda: String,
    var cantidad: Double,
    var datos: List<Dato>? = null,
    var editarCantidad: Boolean = false
) {
    data class Dato(
        var dato: String,
        var valor: String
    )
}
