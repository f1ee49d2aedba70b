/*
 * Loads a store's linked-account data and unlinks carts, using the vinculación repository reached
 * through App. GetCuentasVinculadas sets a store id, and switchMap replaces the observed source
 * with the repository's LiveData for that id. Only the most recent request therefore reaches
 * observers of cuentasObservable. Unlinking is a separate call that returns its own LiveData each
 * time.
 */
package com.veltelix.deals.ui.cuentasvinculadas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.vinculacion.DatosVinculacionOutputDto
import com.veltelix.deals.models.vinculacion.DesvincularInputDto
import com.veltelix.deals.models.vinculacion.DetallePedidoCompartidoOutputDto
import com.veltelix.deals.utils.Resource

class CuentasVinculadasViewModel : ViewModel() {

    var pedidosCompartidos = ArrayList<DetallePedidoCompartidoOutputDto>()

    private val inputIdTienda = MutableLiveData<String>()
    /**
     * The lambda runs on every assignment to inputIdTienda, even when the id is unchanged, but
     * only while cuentasObservable is being observed.
     */
    val cuentasObservable: LiveData<Resource<DatosVinculacionOutputDto>> =
        Transformations.switchMap(inputIdTienda) { idTienda ->
            App.repositorioVinculacion.GetDatosVinculacion(idTienda)
        }

    fun GetCuentasVinculadas(idTienda: String) {
        inputIdTienda.value = idTienda
    }

    fun quitarAccesoCarretilla(idTienda: String, datoDesvincularInputDto: DesvincularInputDto): LiveData<Resource<Unit>> =
        App.repositorioVinculacion.DesvincularCarretilla(idTienda, datoDesvincularInputDto)

}
