/*
 * Turns search requests into streams of results. Each search has a private input holder, a public
 * observable derived from it with switchMap, and a setter. Setting an input makes the derived
 * observable ask App's search repository for a new result source and follow only that source.
 */
package com.veltelix.deals.ui.dummy.busqueda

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
import com.veltelix.deals.utils.Resource

class BusquedaTestViewmodel: ViewModel(){


    //Busqueda palabra clave
    private val busquedaInput = MutableLiveData<BusquedaDto>()
    /**
     * switchMap calls the repository only while this observable has an active observer. On each
     * new input it drops the previous source, so results from an earlier search stop reaching
     * here.
     */
    val busquedaObservable: LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>> =
        Transformations.switchMap(busquedaInput) { dtoBusqueda ->
            App.repositorioBusqueda.Busqueda(
                dtoBusqueda
            )
        }

    /**
     * This uses setValue, so it must run on the main thread. Each call, even with an equal DTO,
     * makes a new repository call.
     */
    fun Busqueda(dtoBusqueda: BusquedaDto){
        busquedaInput.value = dtoBusqueda
    }


    //Busqueda por categoria
    private val busquedaCategoriaInput = MutableLiveData<BusquedaCategoriaDto>()
    val busquedaCategoriaObservable: LiveData<Resource<RespuestaPorCategoria>> =
        Transformations.switchMap(busquedaCategoriaInput) { dtoBusqueda ->
            App.repositorioBusqueda.BusquedaCategoria(
                dtoBusqueda
            )
        }

    fun BusquedaCategoria(dtoBusquedaCategoria: BusquedaCategoriaDto){
        busquedaCategoriaInput.value = dtoBusquedaCategoria
    }


    //Busqueda de favoritos
    private val busquedaFavoritoInput = MutableLiveData<BusquedaFavoritoDto>()
    /**
     * This works the same way as the other two; the favorites result has the same type as the
     * keyword result.
     */
    val busquedaFavoritoObservable: LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>> =
        Transformations.switchMap(busquedaFavoritoInput) { dtoBusqueda ->
            App.repositorioBusqueda.BusquedaFavoritos(
                dtoBusqueda
            )
        }

    fun BusquedaFavoritos(busquedaFavoritoDto: BusquedaFavoritoDto){
        busquedaFavoritoInput.value = busquedaFavoritoDto
    }
}
