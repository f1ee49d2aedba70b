/*
 * Exposes three search result streams and a cart-add call to the UI. Each search method stores its
 * DTO in a private MutableLiveData, and switchMap turns that input into the matching repository
 * query. When a new DTO arrives, the previous query's LiveData is dropped, so observers only get
 * results for the latest request. The favorites search also remembers its DTO in ultimoDto.
 */
package com.veltelix.deals.ui.productosfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito
import com.veltelix.deals.models.busquedadto.RespuestaPorCategoria
import com.veltelix.deals.models.busquedadto.input.BusquedaCategoriaDto
import com.veltelix.deals.models.busquedadto.input.BusquedaDto
import com.veltelix.deals.models.busquedadto.input.BusquedaFavoritoDto
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.utils.Resource

class BusquedaFragmentViewmodel : ViewModel()
{
    //region Busqueda
    private val busquedaInput = MutableLiveData<BusquedaDto>()
    /**
     * The repository is only called once busquedaInput holds a value and this observable has an
     * active observer. Until Busqueda is called, nothing is fetched.
     */
    val busquedaObservable = Transformations.switchMap(busquedaInput){
        App.repositorioBusqueda.Busqueda(it)
    }
    fun Busqueda(dtoBusqueda: BusquedaDto)
    {
        // Assigning value must happen on the main thread. Each assignment starts a new switchMap
        // pass, even for an equal DTO.
        busquedaInput.value = dtoBusqueda;
    }
    //endregion

    //region Busqueda Categoria
    private val busquedaCategoriaInput = MutableLiveData<BusquedaCategoriaDto>()
    /**
     * Works like busquedaObservable but for category searches, which are fed by BusquedaCategoria.
     */
    val busquedaCategoriaObservable = Transformations.switchMap(busquedaCategoriaInput){
        App.repositorioBusqueda.BusquedaCategoria(it)
    }
    fun BusquedaCategoria(dtoBusquedaCategoria: BusquedaCategoriaDto)
    {
        busquedaCategoriaInput.value = dtoBusquedaCategoria;
    }
    //endregion

    //region Busqueda Favorito
    private val busquedaFavoritoInput = MutableLiveData<BusquedaFavoritoDto>()
    /**
     * Works like busquedaObservable but for favorites searches, which are fed by
     * BusquedaFavoritos.
     */
    val busquedaFavoritoObservable = Transformations.switchMap(busquedaFavoritoInput){
        App.repositorioBusqueda.BusquedaFavoritos(it)
    }
    fun BusquedaFavoritos(busquedaFavoritoDto: BusquedaFavoritoDto)
    {
        busquedaFavoritoInput.value = busquedaFavoritoDto;
        // This assignment happens after the search is triggered, so ultimoDto always matches the
        // DTO that was last sent.
        ultimoDto = busquedaFavoritoDto;
    }
    /**
     * Stays null until the first favorites search. It is public and can be changed from outside
     * without starting a new search.
     */
    var ultimoDto : BusquedaFavoritoDto? = null;
    //endregion

    fun agregarProducto(dato: AgregarEditarDetalleDtoInput) : LiveData<Resource<ResultAgregarEditarDetalleOutput>> =
        App.repositorioCarretilla.agregarDetalle(dato)

}
