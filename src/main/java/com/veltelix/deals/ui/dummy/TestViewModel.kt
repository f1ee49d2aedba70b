package com.veltelix.deals.ui.dummy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veltelix.deals.App
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.utils.Resource

//ESTE ViewModel es para testing, tambien sirve como ejemplo de como llamar los repositorios desde un ViewModel
class TestViewModel : ViewModel() {


    /**
     * Only its emissions matter, so the value is always null; each set starts a new catalog
     * request.
     */
    private val inputCatalogos = MutableLiveData<Void>()

    val observableCatalogos : LiveData<Resource<Catalogos>>


    /**
     * The trigger is set before switchMap exists; the value is kept and delivered once
     * observableCatalogos gets an observer, which starts the first load.
     */
    init {

        //Al iniciar se hace el llamado a GetCatalogos, luego podemos hacer caso omiso de ellos si ya estan cargados
        this.BuscarCatalogos()



        //La manera de combinar las liveData es con switchMap
        //Nuestro repositorio, se consigue en el App Class directamente.
        observableCatalogos = Transformations.switchMap(inputCatalogos){
            // Each trigger swaps to the repository's new LiveData and stops following the previous
            // one.
            App.repositorioCatalogo.GetCatalogos()
        }
    }


    public fun BuscarCatalogos(){

        // Setting value must happen on the main thread; postValue is needed from any other thread.
        this.inputCatalogos.value = null
    }


}
