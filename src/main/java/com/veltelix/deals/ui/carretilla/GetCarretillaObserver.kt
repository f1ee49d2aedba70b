/*
 * Lifecycle observer that hands each cart-loading Resource, of any status, to the fragment's
 * procesarGetCarretilla method.
 */
package com.veltelix.deals.ui.carretilla

import androidx.lifecycle.Observer

import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.utils.Resource

internal class GetCarretillaObserver(private val fragment: CarretillaFragment) : Observer<Resource<PedidoOutputDto?>> {
    override fun onChanged(resource: Resource<PedidoOutputDto?>) {
        fragment.procesarGetCarretilla(resource)
    }
}
