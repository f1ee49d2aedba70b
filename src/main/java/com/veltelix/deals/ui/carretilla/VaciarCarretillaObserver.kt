/*
 * Lifecycle observer that hands each Resource from emptying the cart to the fragment's
 * procesarVaciarCarretilla method.
 */
package com.veltelix.deals.ui.carretilla

import androidx.lifecycle.Observer

import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.utils.Resource

internal class VaciarCarretillaObserver(private val fragment: CarretillaFragment) : Observer<Resource<PedidoOutputDto?>> {
    override fun onChanged(resource: Resource<PedidoOutputDto?>) {
        fragment.procesarVaciarCarretilla(resource)
    }
}
