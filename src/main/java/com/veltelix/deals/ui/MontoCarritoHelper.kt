/*
 * Keeps the cart total in two places: the observable on App for live observers, and the value
 * stored through ManejoVariablesGlobales, which getMontoCarrito reads back. limpiar resets both to
 * 0.0.
 */
package com.veltelix.deals.ui

import android.content.Context
import com.veltelix.deals.App
import com.veltelix.deals.utils.ManejoVariablesGlobales

class MontoCarritoHelper(val context: Context) {

    fun actualizar(monto: Double) {
        App.observableCarrito.value = monto
        // actualizar monto carrito
        ManejoVariablesGlobales.setMontoCarrito(context, monto)
    }

    fun limpiar() {
        App.observableCarrito.value = 0.0
        ManejoVariablesGlobales.setMontoCarrito(context, 0.0)
    }

    fun getMontoCarrito() = ManejoVariablesGlobales.getMontoCarrito(context)
}
