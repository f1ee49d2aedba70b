/*
 * Holds one cart row's display strings, quantity, source detail and loading/tap flags, with
 * helpers for editability and old-price visibility.
 */
package com.veltelix.deals.models.carretilla

import android.view.View

data class ItemCarretillaDto(
    var id: String,
    var nombre: String,
    var precio: String,
    var precioAnterior: String,
    var cantidad: Double,
    var subTotal: String,
    var idProductoTienda: String?,
    var producto: PedidoOutputDto.DetallePedidoOutputDto,
    var isLoading: Boolean = true,
    var isTapped: Boolean = false,
    var tipoItem: Int
) {

    fun esEditable(): Boolean {
        return this.tipoItem == 0
    }

    /**
     * Compares the price strings exactly, so "10" against "10.00" still counts as different and
     * returns VISIBLE.
     */
    fun mostrarPrecioNormal(): Int {
        return if (this.precio != this.precioAnterior) View.VISIBLE else View.INVISIBLE
    }
}
