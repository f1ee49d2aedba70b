/*
 * Exposes the linking operations of App.repositorioVinculacion to a screen. The two lookups by
 * order id run through private MutableLiveData inputs piped into switchMap, so observers subscribe
 * once to the public LiveData and each new id replaces the previous repository source. Linking and
 * unlinking instead hand back the repository's LiveData straight from each call, so the caller
 * must observe each returned instance.
 */
package com.veltelix.deals.ui.dummy.vinculacion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.vinculacion.DatosVinculacionOutputDto
import com.veltelix.deals.models.vinculacion.DesvincularInputDto
import com.veltelix.deals.models.vinculacion.DetalleCarretillaCompartidaOutputDto
import com.veltelix.deals.models.vinculacion.UrlVincularPedidoOutputDto
import com.veltelix.deals.models.vinculacion.VincularCarretillaInputDto
import com.veltelix.deals.utils.Resource

class VinculacionTestViewModel : ViewModel() {

    private val inputIdPedido = MutableLiveData<String>()
    /**
     * Only emissions from the source for the most recent id reach observers, and nothing is
     * requested until an id is set while this LiveData is observed.
     */
    val observableUrlVinculacion: LiveData<Resource<UrlVincularPedidoOutputDto>> =
        Transformations.switchMap(inputIdPedido) {
            App.repositorioVinculacion.GetUrlVinculacion(it)
        }

    private val inputIdDatosPedido = MutableLiveData<String>()
    val observableDatosVinculacion: LiveData<Resource<DatosVinculacionOutputDto>> =
        Transformations.switchMap(inputIdDatosPedido) {
            App.repositorioVinculacion.GetDatosVinculacion(it)
        }

    /**
     * Assigns value rather than posting it, so it must be called on the main thread.
     */
    fun GetUrlVinculacion(idPedido: String) {
        inputIdPedido.value = idPedido
    }
    fun VincularCarretilla(dato: VincularCarretillaInputDto): LiveData<Resource<DetalleCarretillaCompartidaOutputDto>> {
        return App.repositorioVinculacion.VincularCarretila(dato)
    }

    fun DesvincularCarretilla(idPedido: String, datoDesvincularInputDto: DesvincularInputDto): LiveData<Resource<Unit>> {
        return App.repositorioVinculacion.DesvincularCarretilla(idPedido, datoDesvincularInputDto)
    }

    fun GetDatosVinculacion(idPedido: String) {
        inputIdDatosPedido.value = idPedido
    }
}
