/*
 * Supplies store catalogues and the store-change call to the UI. Setting the trigger value makes
 * switchMap run a new catalogue query in the repository, while cambioTienda hands its input
 * straight to the cart repository and returns that LiveData.
 */
package com.veltelix.deals.ui.cambiotienda

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.carretilla.CambiarTiendaInput
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.utils.Resource

class CambioTiendaViewModel : ViewModel() {

    private val inputCatalogoLiveData = MutableLiveData<Void>()
    val catalogosObservable: LiveData<Resource<Catalogos>> =
        Transformations.switchMap(inputCatalogoLiveData) {
            App.repositorioCatalogo.GetCatalogos()
        }

    fun GetCatalogos() {
        // Even a null value counts as an emission, so each call starts a fresh fetch, and
        // switchMap stops following the previous source.
        inputCatalogoLiveData.value = null
    }

    fun cambioTienda(tiendaInput: CambiarTiendaInput): LiveData<Resource<PedidoOutputDto>> {
        return App.repositorioCarretilla.cambioTienda(tiendaInput)
    }

}
