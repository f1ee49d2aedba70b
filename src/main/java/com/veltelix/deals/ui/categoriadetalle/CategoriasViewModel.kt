/*
 * Runs category searches reactively: each DTO posted to the input LiveData makes switchMap start a
 * new repository search, and observers get that search's results. The last DTO is also kept in
 * ultimoDto. Cart additions skip this chain and go straight to the cart repository.
 */
package com.veltelix.deals.ui.categoriadetalle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.busquedadto.RespuestaPorCategoria
import com.veltelix.deals.models.busquedadto.input.BusquedaCategoriaDto
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.utils.Resource

class CategoriasViewModel:ViewModel(){

    private val busquedaCategoriaInput = MutableLiveData<BusquedaCategoriaDto>()
    /**
     * switchMap drops the previous repository LiveData when a new DTO arrives, so observers only
     * get the latest search's results; nothing runs until the input first gets a value.
     */
    val busquedaCategoriaObservable: LiveData<Resource<RespuestaPorCategoria>> =
        Transformations.switchMap(busquedaCategoriaInput){ dtoBusqueda ->
            App.repositorioBusqueda.BusquedaCategoria(dtoBusqueda)
        }
    /**
     * Uses setValue, so it must be called on the main thread; ultimoDto records the same DTO.
     */
    fun BusquedaCategoria(dtoBusquedaCategoria:BusquedaCategoriaDto){
        busquedaCategoriaInput.value = dtoBusquedaCategoria
        ultimoDto = dtoBusquedaCategoria
    }

    /**
     * Stays null until BusquedaCategoria is first called.
     */
    var ultimoDto: BusquedaCategoriaDto? = null


    /**
     * Each call returns a new repository LiveData that the caller must observe itself.
     */
    fun agregarProducto(dato: AgregarEditarDetalleDtoInput):
            LiveData<Resource<ResultAgregarEditarDetalleOutput>> = App.repositorioCarretilla.agregarDetalle(dato)
}
