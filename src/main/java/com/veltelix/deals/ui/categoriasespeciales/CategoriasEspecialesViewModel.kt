/*
 * Runs two product searches and an add-to-cart request through the app repositories. Each search
 * writes its DTO to a private MutableLiveData, and a switchMap maps every new value to a fresh
 * repository LiveData while ceasing to forward the previous one. Observers therefore see results
 * only for the latest request.
 */
package com.veltelix.deals.ui.categoriasespeciales

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito
import com.veltelix.deals.models.busquedadto.input.BusquedaDto
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.models.categoriaespecial.BusquedaCatEspecialDto
import com.veltelix.deals.utils.Resource

class CategoriasEspecialesViewModel:ViewModel() {

    /**
     * Last DTO sent to the special-category search, kept by reference.
     */
    var ultimoDto: BusquedaCatEspecialDto? = null
    var ultimoDtoOferta: BusquedaDto? = null
    private val busquedaCategoriaInput = MutableLiveData<BusquedaCatEspecialDto>()
    val busquedaCategoriaObservable: LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>> = Transformations.switchMap(busquedaCategoriaInput) { parametro ->
        App.repositorioBusqueda.BusquedaCategoriaEspecial(parametro)
    }
    fun BusquedaCategoria(dtoBusquedaCategoria: BusquedaCatEspecialDto) {
        busquedaCategoriaInput.value = dtoBusquedaCategoria
        ultimoDto = dtoBusquedaCategoria
    }
    private val busquedaInput = MutableLiveData<BusquedaDto>()
    val busquedaObservable: LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>> = Transformations.switchMap(busquedaInput) { parametro ->
        App.repositorioBusqueda.Busqueda(parametro)
    }
    /**
     * Not cached or switch-mapped: each call returns a new repository LiveData that the caller
     * must observe itself.
     */
    fun agregarProducto(dato: AgregarEditarDetalleDtoInput): LiveData<Resource<ResultAgregarEditarDetalleOutput>>
    {
        return App.repositorioCarretilla.agregarDetalle(dato)
    }

    /**
     * Stores the same object that was emitted, so OfertasActivity can raise its pagina and resend
     * it to fetch the next page.
     */
    fun Busqueda(dtoBusqueda: BusquedaDto) {
        busquedaInput.value = dtoBusqueda
        ultimoDtoOferta = dtoBusqueda
    }
}
