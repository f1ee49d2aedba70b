/*
 * Serves catalogs and banners from a local database cache that is filled from CatalogosApi through
 * NetworkBoundResource running on appExecutors. When a network result is saved, old rows are
 * purged by the configured timeout and the whole result is stored as a Gson JSON string stamped
 * with the current Date. loadFromDb always reads the newest cached row. The exposed LiveData maps
 * each resource back into the typed model, parsing the cached JSON and carrying over the status,
 * message, status code and exception. Catalogs and banners use separate timeouts and separate DAO
 * methods, but the flow is otherwise identical.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.api.CatalogosApi
import com.veltelix.deals.core.CacheBanner
import com.veltelix.deals.core.CacheCatalogo
import com.veltelix.deals.core.ICache
import com.veltelix.deals.db.CacheCatalogoDao
import com.veltelix.deals.models.banner.BannerSelectosOutput
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.utils.AppExecutors
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

import java.lang.reflect.Type
import java.util.Date

import timber.log.Timber

/**
 * timeOutCache governs the catalog cache and timeOutCacheBanner governs the banner cache; each is
 * both reported through getTimeOut and passed to its purge call.
 */
class RepositorioCatalogo(val dao: CacheCatalogoDao,
                          val catalogoApi: CatalogosApi,
                          val timeOutCache:Long,
                          val timeOutCacheBanner:Long,
                          private val appExecutors:AppExecutors ) {

    fun GetCatalogos(): LiveData<Resource<Catalogos>> {


        return object : NetworkBoundResource<CacheCatalogo, Catalogos>(appExecutors) {

            /**
             * Gives NetworkBoundResource the same timeout value that saveCallResult uses to purge
             * old catalog rows.
             */
            override fun getTimeOut() = timeOutCache

            override fun saveCallResult(item: Catalogos) {
                // Purging runs before the insert, so the freshly saved row is not among those
                // removed, and the newest row then becomes what GetUltimoCache returns.
                dao?.PurgarData(timeOutCache)
                dao?.Insert(
                    CacheCatalogo(
                        fecha = Date(),
                        resultado = Gson().toJson(item, Catalogos::class.java)
                    )
                )
            }
            /**
             * The cached entity, not the Catalogos object itself, is the data carried by the base
             * resource; the map below turns it back into Catalogos.
             */
            override fun loadFromDb(): LiveData<CacheCatalogo> {
                return dao?.GetUltimoCache()
            }

            override fun createCall() = catalogoApi.GetCatalogos()

        }.result.map{

            // This stays null when the resource holds no cached row or the row has no resultado,
            // for example in a LOADING emission before anything has been cached.
            var data:Catalogos? = null

            (it?.data as ICache?)?.resultado?.let {
                val listType: Type = object : TypeToken<Catalogos>() {}.getType()
               data = Gson().fromJson(it, listType)
         }

            Timber.d("${it.status} Cache catalogo fecha ${(it?.data as ICache?)?.fecha}")
            // Rebuilds the Resource around the parsed model while keeping its status, so cached
            // data still reaches the caller alongside ERROR, LOADING and UNAUTHORIZED states.
            when (it.status) {
                Status.SUCCESS -> Resource.success(data)
                Status.ERROR -> Resource.error(it.message ?: "Error al extraer catalogos", data,it?.respuestaGenericaBadRequest,it.statusCode,it?.exception)
                Status.LOADING -> Resource.loading(data)
                Status.UNAUTHORIZED -> Resource.unauthorized(data,it.statusCode)
            }
        }
    }


    fun GetBanners(): LiveData<Resource<List<BannerSelectosOutput>>> {


        return object : NetworkBoundResource<CacheBanner, List<BannerSelectosOutput>>(appExecutors) {

            override fun getTimeOut() = timeOutCacheBanner

            override fun saveCallResult(item: List<BannerSelectosOutput>) {
                // Mirrors the catalog flow: rows are purged by timeOutCacheBanner, and then the
                // list is stored with the current date.
                dao.PurgarDataBanner(timeOutCacheBanner)
                dao?.InsertCacheBanner(
                    CacheBanner(
                        fecha = Date(),
                        resultado = Gson().toJson(item, List::class.java)
                    )
                )
            }


            /**
             * The newest banner row feeds the map below, exactly as with catalogs.
             */
            override fun loadFromDb(): LiveData<CacheBanner> {
                return dao?.GetUltimoCacheBanner()
            }

            override fun createCall() = catalogoApi.GetBanners()

        }.result.map{

            var data:List<BannerSelectosOutput>? = null

            (it?.data as ICache?)?.resultado?.let {
                // The TypeToken keeps the element type at runtime, which generic erasure would
                // otherwise lose; with only a raw List, Gson would produce generic maps instead of
                // BannerSelectosOutput objects.
                val listType: Type = object : TypeToken<List<BannerSelectosOutput>>() {}.getType()
               data = Gson().fromJson(it, listType)
         }

            Timber.d("${it.status} Cache catalogo fecha ${(it?.data as ICache?)?.fecha}")
            // The status mapping is the same as for catalogs, including the default error message
            // when none is present.
            when (it.status) {
                Status.SUCCESS -> Resource.success(data)
                Status.ERROR -> Resource.error(it.message ?: "Error al extraer catalogos", data,it?.respuestaGenericaBadRequest,it.statusCode,it?.exception)
                Status.LOADING -> Resource.loading(data)
                Status.UNAUTHORIZED -> Resource.unauthorized(data,it.statusCode)
            }
        }
    }

}
