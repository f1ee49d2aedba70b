/*
 * Connects the beneficiary form to the app-wide repositories. Catalog loading is trigger-driven:
 * BuscarCatalogos writes to inputCatalogos, and switchMap swaps in a fresh GetCatalogos LiveData
 * each time, which observableCatalogos then forwards. Add and edit return the repository's
 * LiveData directly, a new one per call.
 */
package com.veltelix.deals.ui.agregarbeneficiario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.models.cliente.AgregarBeneficiarioDTO
import com.veltelix.deals.models.cliente.EditarBeneficiarioDTO
import com.veltelix.deals.utils.Resource

class BeneficiarioAgregarViewModel : ViewModel() {
    private val inputCatalogos = MutableLiveData<Void>()
    val observableCatalogos: LiveData<Resource<Catalogos>> = Transformations.switchMap(inputCatalogos) {
        App.repositorioCatalogo.GetCatalogos()
    }

    fun BuscarCatalogos() {
        // The value is only a signal. Setting it, even to null, makes switchMap start a new
        // catalog request.
        inputCatalogos.value = null
    }

    fun AgregarBeneficiario(idCliente: String, dato: AgregarBeneficiarioDTO): LiveData<Resource<Void>> {
        return App.repositorioCliente.AgregarBeneficiario(idCliente, dato)
    }


    fun EditarBeneficiario(idCliente: String, idBeneficiario: String,dato: EditarBeneficiarioDTO): LiveData<Resource<Void>> {
        return App.repositorioCliente.ModificarBeneficiario(idCliente, idBeneficiario, dato)
    }
}
