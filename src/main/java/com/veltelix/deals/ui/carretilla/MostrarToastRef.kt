/*
 * Function object that passes a message to the fragment's mostrarToast method.
 */
package com.veltelix.deals.ui.carretilla

internal class MostrarToastRef(private val fragment: CarretillaFragment) : (String) -> Unit {
    override fun invoke(mensaje: String) {
        fragment.mostrarToast(mensaje)
    }
}
