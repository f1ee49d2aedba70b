package com.veltelix.deals.ui.carretilla

/**
 * Argument order is valor, cantidad, posicion, unlike OnClickEliminarRef.
 */
internal class ActualizarDetalleRef(private val fragment: CarretillaFragment) : (String, Double, Int) -> Unit {
    override fun invoke(valor: String, cantidad: Double, posicion: Int) {
        fragment.actualizarDetalle(valor, cantidad, posicion)
    }
}
