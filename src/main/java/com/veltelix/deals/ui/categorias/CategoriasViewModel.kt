/*
 * Each input passed to Busqueda starts a repository lookup, and observers get that lookup's
 * result.
 */
package com.veltelix.deals.ui.categorias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veltelix.deals.App
import com.veltelix.deals.models.menu.MenuInputDto
import com.veltelix.deals.models.menu.MenuOutputDto
import com.veltelix.deals.utils.Resource

class CategoriasViewModel : ViewModel() {

    private val busquedaInput = MutableLiveData<MenuInputDto>()

    /**
     * switchMap drops the previous lookup when new input arrives, and nothing is fetched before
     * the first Busqueda call.
     */
    val busquedaMenuObservable: LiveData<Resource<MenuOutputDto>> = Transformations.switchMap(busquedaInput) { dtoBusqueda ->
        App.repositorioMenu.GetMenu(dtoBusqueda.idTienda, dtoBusqueda.idCategoriaPadre)
    }

    /**
     * Uses setValue, so call it on the main thread.
     */
    fun Busqueda(dtoBusqueda: MenuInputDto) {
        busquedaInput.value = dtoBusqueda

    }

}
