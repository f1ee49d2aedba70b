/*
 * Lifecycle observer that hands each detail-edit result, including loading and error states, to
 * the fragment's procesarEditarDetalle method.
 */
package com.veltelix.deals.ui.carretilla

import androidx.lifecycle.Observer

import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.utils.Resource

internal class EditarDetalleObserver(private val fragment: CarretillaFragment) : Observer<Resource<ResultAgregarEditarDetalleOutput?>> {
    override fun onChanged(resource: Resource<ResultAgregarEditarDetalleOutput?>) {
        fragment.procesarEditarDetalle(resource)
    }
}
