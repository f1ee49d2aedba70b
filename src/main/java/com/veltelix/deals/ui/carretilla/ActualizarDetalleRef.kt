package com.veltelix.deals.ui.carretilla

/**
 * Argument order is idProductoTienda, cantidad, posicion, unlike OnClickEliminarRef.
 */
internal class ActualizarDetalleRef(private val fragment: CarretillaFragment) : (String, Double, Int) -> Unit {
    override fun invoke(idProductoTienda: String, cantidad: Double, posicion: Int) {
        fragment.actualizarDetalle(idProductoTienda, cantidad, posicion)
    }
}
