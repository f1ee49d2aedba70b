/*
 * Provides search results to callers as LiveData of Resource wrappers. Favorites and
 * special-section searches go through NetworkBoundResource, which is given a cache reader, an API
 * call, a save step and a timeout. Their responses are stored as Gson JSON in cache rows, and each
 * emitted cache entity is mapped back into the response type. Keyword, category and
 * special-category searches go straight to the network through NetworkResource and are never
 * cached. Old cache rows are purged inside each save step, and BorrarCacheFavoritos clears the
 * favorites cache on the disk executor.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.api.BusquedaApi
import com.veltelix.deals.core.CacheFavoritos
import com.veltelix.deals.core.CacheSeccionEspecial
import com.veltelix.deals.db.CacheFavoritoDao
import com.veltelix.deals.db.CacheSeccionEspecialDao
import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito
import com.veltelix.deals.models.busquedadto.RespuestaPorCategoria
import com.veltelix.deals.models.busquedadto.RespuestaSeccionEspecialOutputDto
import com.veltelix.deals.models.busquedadto.input.BusquedaCategoriaDto
import com.veltelix.deals.models.busquedadto.input.BusquedaDto
import com.veltelix.deals.models.busquedadto.input.BusquedaFavoritoDto
import com.veltelix.deals.models.busquedadto.input.BusquedaSeccionEspecialDto
import com.veltelix.deals.models.categoriaespecial.BusquedaCatEspecialDto
import com.veltelix.deals.utils.AppExecutors
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import retrofit2.Call
import timber.log.Timber
import java.util.Date

/**
 * timeOutCache serves the favorites cache both as the purge argument and as getTimeOut.
 * duracionCacheSeccionEspecial plays the same two roles for the special-section cache.
 */
class RepositorioBusqueda(val dao: CacheFavoritoDao, val api: BusquedaApi, val timeOutCache: Long,
                          private val appExecutors: AppExecutors,
                          val duracionCacheSeccionEspecial: Long,
                          val daoSeccionEspecial: CacheSeccionEspecialDao) {






    //region "Favoritos en caché"
    fun BusquedaFavoritos(busquedaFavoritoDto: BusquedaFavoritoDto): LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>> {
        // Caches favorites per combination of idTienda, nombreCategoria, nombreMarca and pagina.
        // The same four values are used to write the row in saveCallResult and to read it in
        // loadFromDb.
        val sd = object : NetworkBoundResource<CacheFavoritos,
                RespuestaBusquedaPalabraClaveFavorito>(appExecutors) {

            override fun saveCallResult(item: RespuestaBusquedaPalabraClaveFavorito) {
                // The purge runs on every save, even when the response has no products. If
                // productos is empty, no row is inserted, so an empty page is never served from
                // cache.
                dao.PurgarData(timeOutCache)
                if (!item.productos.isEmpty())
                    dao.Insert(
                        CacheFavoritos(
                            idTienda = busquedaFavoritoDto.idTienda,
                            pagina = busquedaFavoritoDto.pagina,
                            nombreMarca = busquedaFavoritoDto.nombreMarca,
                            nombreCategoria = busquedaFavoritoDto.nombreCategoria,
                            resultado = Gson().toJson(
                                item,
                                RespuestaBusquedaPalabraClaveFavorito::class.java
                            )
                        )
                    )
            }

            override fun loadFromDb(): LiveData<CacheFavoritos> {
                val data = MutableLiveData<CacheFavoritos>()
                // Runs the synchronous DAO query on the disk executor and posts the row. Until the
                // post lands, the returned LiveData has no value. A missing row is posted as
                // whatever GetUltimoCacheSync returns for it.
                appExecutors.diskIO()
                    .execute {

                        data.postValue(
                            dao.GetUltimoCacheSync(
                                busquedaFavoritoDto.idTienda,
                                busquedaFavoritoDto.nombreCategoria,
                                busquedaFavoritoDto.nombreMarca,
                                busquedaFavoritoDto.pagina
                            )
                        )
                    }


                return data
            }

            override fun createCall(): Call<RespuestaBusquedaPalabraClaveFavorito> {
                return api.BusquedaFavoritos(busquedaFavoritoDto)
            }

            override fun getTimeOut(): Long = timeOutCache


        }

        // Turns each Resource of CacheFavoritos into a Resource of the response by deserializing
        // the stored JSON. datos stays null when there is no cache row or its resultado is null.
        return Transformations.map(

            sd.result
        )
        { cache ->

            val datos: RespuestaBusquedaPalabraClaveFavorito? =
                cache?.data?.resultado?.let {
                    Gson().fromJson<RespuestaBusquedaPalabraClaveFavorito>(
                        it,
                        object :
                            TypeToken<RespuestaBusquedaPalabraClaveFavorito>() {}.type
                    );
                }
            Timber.d("${cache.status} Cache catalogo fecha ${cache?.data?.fecha}")
            // Every Status case shown here passes datos through. LOADING and ERROR can therefore
            // carry previously cached results alongside their state.
            when (cache.status) {
                Status.SUCCESS -> {
                    Resource.success(datos)
                }
                Status.ERROR -> {
                    // The message falls back to a fixed text when the source Resource has none.
                    // The status code, bad-request body and exception are copied unchanged.
                    Resource.error(
                        cache.message ?: "Error al extraer catalogos",
                        datos,
                        cache.respuestaGenericaBadRequest,
                        cache.statusCode,
                        cache.exception
                    )
                }
                Status.LOADING -> {
                    Resource.loading(datos)
                }

                Status.UNAUTHORIZED -> Resource.unauthorized(
                    datos,
                    cache.statusCode
                )


            }
        }

    }



    /**
     * Deletion is queued on the disk executor, so this returns before the rows are gone.
     */
    fun BorrarCacheFavoritos()
    {
        appExecutors.diskIO().execute {
            dao.EliminarData()
        }
    }
    //endregion

    //region Búsqueda por palabra clave
    fun Busqueda(dtoBusqueda: BusquedaDto): LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>> {

        // No cache is involved: every call to Busqueda builds a new NetworkResource and issues a
        // new request.
        return object : NetworkResource<RespuestaBusquedaPalabraClaveFavorito>() {
            override fun createCall(): Call<RespuestaBusquedaPalabraClaveFavorito> {
                return api.BusquedaPalabraClave(dtoBusqueda);
            }
        }.asLiveData()
    }
    //endregion



    fun BusquedaCategoria(dtoBusquedaCategoria: BusquedaCategoriaDto): LiveData<Resource<RespuestaPorCategoria>>{

        // Like Busqueda, this is network only and returns the category-specific response type.
        return object : NetworkResource<RespuestaPorCategoria>() {
            override fun createCall(): Call<RespuestaPorCategoria> {
                return api.BusquedaPorCategoria(dtoBusquedaCategoria)
            }
        }.asLiveData()
    }



    fun BusquedaCategoriaEspecial(dtoBusquedaCategoria: BusquedaCatEspecialDto): LiveData<Resource<RespuestaBusquedaPalabraClaveFavorito>>{

        return object : NetworkResource<RespuestaBusquedaPalabraClaveFavorito>() {
            override fun createCall(): Call<RespuestaBusquedaPalabraClaveFavorito> {
                return api.BusquedaCategoriaEspecial(dtoBusquedaCategoria)
            }
        }.asLiveData()
    }

    /**
     * Caches special sections keyed only by idContenido. idTipo and idTienda go to the API but not
     * into the cache row. A cached row for the same idContenido is therefore read back whatever
     * those two values are.
     */
    fun BusquedaSeccionEspecial(busquedaSeccionEspecialDto: BusquedaSeccionEspecialDto): LiveData<Resource<RespuestaSeccionEspecialOutputDto>>{
        val sd = object : NetworkBoundResource<CacheSeccionEspecial,
                RespuestaSeccionEspecialOutputDto>(appExecutors) {
            override fun getTimeOut(): Long = duracionCacheSeccionEspecial


            override fun saveCallResult(item: RespuestaSeccionEspecialOutputDto) {
                // PurgarData runs with duracionCacheSeccionEspecial before every insert, and the result is stored
                // even when it is empty.
                daoSeccionEspecial.PurgarData(duracionCacheSeccionEspecial)
                // Unlike the favorites path, this stores the result even when it is empty. It also
                // stamps fecha with the current time at insert.
                daoSeccionEspecial.Insert(
                    CacheSeccionEspecial(
                        fecha = Date(),
                        resultado = Gson().toJson(
                            item,
                            RespuestaSeccionEspecialOutputDto::class.java
                        ),
                        idContenido = busquedaSeccionEspecialDto.idContenido
                    ))
            }

            override fun loadFromDb(): LiveData<CacheSeccionEspecial> {
                // The DAO returns LiveData directly here, whereas the favorites path wraps a
                // synchronous query in a posted MutableLiveData.
                return daoSeccionEspecial.GetUltimoCache(busquedaSeccionEspecialDto.idContenido)
            }

            override fun createCall(): Call<RespuestaSeccionEspecialOutputDto> {
                return   api.BusquedaSeccionEspecial(busquedaSeccionEspecialDto.idContenido, busquedaSeccionEspecialDto.idTipo
                ,busquedaSeccionEspecialDto.idTienda)
            }


        }

        // Uses the same mapping as the favorites search, deserializing resultado into
        // RespuestaSeccionEspecialOutputDto. datos is null when no row exists for idContenido.
        return Transformations.map(

            sd.result
        )
        { cache ->

            val datos: RespuestaSeccionEspecialOutputDto? =
                cache?.data?.resultado?.let {
                    Gson().fromJson<RespuestaSeccionEspecialOutputDto>(
                        it,
                        object :
                            TypeToken<RespuestaSeccionEspecialOutputDto>() {}.type
                    );
                }
            // The logged fecha is the insert time set in saveCallResult, or null when no cache row
            // exists.
            Timber.d("${cache.status} Cache catalogo fecha ${cache?.data?.fecha}")
            when (cache.status) {
                Status.SUCCESS -> {
                    Resource.success(datos)
                }
                Status.ERROR -> {
                    // Keeps the cached section data with the error, so a failed refresh can still
                    // show the last stored section for this idContenido.
                    Resource.error(
                        cache.message ?: "Error al extraer catalogos",
                        datos,
                        cache.respuestaGenericaBadRequest,
                        cache.statusCode,
                        cache.exception
                    )
                }
                Status.LOADING -> {
                    Resource.loading(datos)
                }

                // UNAUTHORIZED forwards only the cached data and status code; any message or
                // exception is dropped.
                Status.UNAUTHORIZED -> Resource.unauthorized(
                    datos,
                    cache.statusCode
                )


            }
        }

    }
}
