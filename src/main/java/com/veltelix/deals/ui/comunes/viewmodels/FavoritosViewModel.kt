/*
 * Lets the UI search favorites and add or remove a favorite, passing each request to repositories
 * reached through App. A search starts when a DTO is pushed into a private LiveData. switchMap
 * then swaps the observed source for the repository result of the newest DTO, so observers of
 * busquedaFavoritoObservable see only the latest search. Adding and removing skip that shared
 * input and return a new LiveData on each call.
 */
package com.veltelix.deals.ui.comunes.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito
import com.veltelix.deals.models.busquedadto.input.BusquedaFavoritoDto
import com.veltelix.deals.models.cliente.FavoritoOutputDto
import com.veltelix.deals.utils.Resource

class FavoritosViewModel : ViewModel() {

    private val busquedaFavoritoInput = MutableLiveData<BusquedaFavoritoDto>()

    /**
     * switchMap calls the repository only while this LiveData has an active observer, and it calls
     * it again for every DTO assigned, including a repeated one.
     */
    val busquedaFavoritoObservable: LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>> =
        Transformations.switchMap(busquedaFavoritoInput) { dtoBusquedaFavorito ->
            App.repositorioBusqueda.BusquedaFavoritos(dtoBusquedaFavorito)
        }

    fun BusquedaFavoritos(busquedaFavoritoDto: BusquedaFavoritoDto) {
        busquedaFavoritoInput.value = busquedaFavoritoDto
    }

    fun AgregarFavorito(idCliente: String, idProducto: String): LiveData<Resource<FavoritoOutputDto>> =
        App.repositorioCliente.AgregarFavorito(idCliente, idProducto)

    fun BorrarFavorito(idCliente: String, idProducto: String): LiveData<Resource<Unit>> =
        App.repositorioCliente.BorrarFavorito(idCliente, idProducto)

    /**
     * Goes straight to the search repository, so results already emitted stay with current
     * observers until the next search.
     */
    fun BorrarCacheFavorito() {
        App.repositorioBusqueda.BorrarCacheFavoritos()
    }
}
