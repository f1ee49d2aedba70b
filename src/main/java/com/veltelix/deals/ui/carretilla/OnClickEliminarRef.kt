package com.veltelix.deals.ui.carretilla

/**
 * Here posicion precedes cantidad, the reverse of ActualizarDetalleRef's order.
 */
internal class OnClickEliminarRef(private val fragment: CarretillaFragment) : (String, Int, Double) -> Unit {
    override fun invoke(valor: String, posicion: Int, cantidad: Double) {
        fragment.onClickEliminar(valor, posicion, cantidad)
    }
}
