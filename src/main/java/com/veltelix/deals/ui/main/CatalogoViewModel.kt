/*
 * Exposes catalog and banner data from the shared catalog repository as LiveData and merges both
 * into one catalog stream. Each trigger method writes its input LiveData, and the matching
 * switchMap then asks the repository for a fresh LiveData and follows it. The merged mediator
 * reads the latest value of both streams on every change, so it reports loading until both streams
 * hold a value that is not loading.
 */
package com.veltelix.deals.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.banner.BannerSelectosOutput
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

import timber.log.Timber

class CatalogoViewModel:ViewModel() {

    private val inputCatalogos= MutableLiveData<Void>()
    /**
     * This runs only while observed. Every write to inputCatalogos, even null, swaps to a new
     * repository LiveData and drops the previous one.
     */
    private val observableCatalogos=Transformations.switchMap(inputCatalogos){
        App.repositorioCatalogo.GetCatalogos()
    }

    fun getObservableCatalogos(): LiveData<Resource<Catalogos>> {
        return observableCatalogos
    }

    fun BuscarCatalogos()
    {
        // setValue must run on the main thread. The null value is used only as a signal.
        inputCatalogos.value=null
    }

    private val inputBanner= MutableLiveData<Void>()
    private val observableBanner=Transformations.switchMap(inputBanner){
        App.repositorioCatalogo.GetBanners()
    }

    fun getObservableBanner(): LiveData<Resource<List<BannerSelectosOutput>>> {
        return observableBanner
    }

    fun CargarBanner()
    {
        inputBanner.value=null
    }

    /**
     * Este metodo compone el evento de obtener la lista de secciones
     * y los banners en un solo observable de catalogos
     */
    fun observerCatalogosConBanners(): MediatorLiveData<Resource<Catalogos>> {
        // A new mediator is built on each call, so each caller gets its own pair of source
        // subscriptions.
        val data = MediatorLiveData<Resource<Catalogos>>()
        data.addSource(observableCatalogos) {
            Timber.d("Llama catalogos status : ${it.status}")
            data.postValue(combineLatestData(it, observableBanner.value))
        }
        data.addSource(observableBanner) {
            Timber.d("Llama banners status : ${it.status}")
            data.postValue(combineLatestData(observableCatalogos.value, it))
        }
        return data
    }

    private fun combineLatestData(
        recursoCatalogo: Resource<Catalogos>?,
        recursoBanners: Resource<List<BannerSelectosOutput>>?
    ):Resource<Catalogos> {
        // Null means a stream has not emitted yet. For example, catalogs at SUCCESS while
        // CargarBanner was never called give loading, not success.
        return if (
            recursoCatalogo==null ||
            recursoBanners==null ||
            recursoCatalogo.status == Status.LOADING ||
            recursoBanners.status == Status.LOADING
        ) {
            Resource.loading(null)
        } else if (recursoCatalogo.status == Status.ERROR || recursoBanners.status == Status.ERROR) {
            // Alguno de los observables a concatendar tiene status == ERROR

            val message= recursoCatalogo.message?:recursoBanners.message?:"Error leyendo bannners"
            // For example, catalogs at SUCCESS and banners at ERROR, with no messages, give the
            // message "Error leyendo bannners", the catalog data, and the banners' status code and
            // exception.
            Resource.error(
                message ,
                recursoCatalogo.data,
                recursoCatalogo.respuestaGenericaBadRequest?:recursoBanners.respuestaGenericaBadRequest,
                if (recursoCatalogo.status==Status.ERROR) recursoCatalogo.statusCode else recursoBanners.statusCode,
                recursoCatalogo.exception?:recursoBanners.exception
            )

        } else {
            //Todos los observables tiene un status == SUCCESS
            recursoCatalogo


        }
    }
}
