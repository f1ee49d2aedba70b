/*
 * Forwards delete clicks to the fragment, with arguments ordered idDetalle, posicion, cantidad.
 */
package com.veltelix.deals.ui.carretilla

internal class OnClickEliminarRef(private val fragment: CarretillaFragment) : (String, Int, Double) -> Unit {
    override fun invoke(idDetalle: String, posicion: Int, cantidad: Double) {
        fragment.onClickEliminar(idDetalle, posicion, cantidad)
    }
}
