/*
 * Serves a store's menu through a local cache. A NetworkBoundResource coordinates three steps:
 * reading the cached row for a store and parent category, calling MenuApi, and saving the
 * response. The menu is stored in CacheMenu as a Gson JSON string and decoded back into
 * MenuOutputDto on every emission, so callers see Resource<MenuOutputDto> while the database holds
 * only text. timeOutCache serves both as the limit returned by getTimeOut and as the argument to
 * PurgarData.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.api.MenuApi
import com.veltelix.deals.core.CacheMenu
import com.veltelix.deals.db.CacheMenuDao
import com.veltelix.deals.models.menu.MenuOutputDto
import com.veltelix.deals.utils.AppExecutors
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import retrofit2.Call
import timber.log.Timber

class RepositorioMenu(
    val dao: CacheMenuDao,
    val menuApi: MenuApi,
    val timeOutCache: Long,
    private val appExecutors: AppExecutors,
) {
    fun GetMenu(
        idTienda: String,
        idCategoriaPadre: String?
    ): LiveData<Resource<MenuOutputDto>> {
        val bound = object :
            NetworkBoundResource<CacheMenu, MenuOutputDto>(appExecutors) {
            override fun saveCallResult(item: MenuOutputDto) {
                // The purge runs before the insert, so the fresh row is never a candidate for
                // removal by it.
                dao.PurgarData(timeOutCache)
                dao.Insert(
                    CacheMenu(
                        idTienda = idTienda,
                        idCategoriaPadre = idCategoriaPadre,
                        resultado = Gson().toJson(item, MenuOutputDto::class.java)
                    )
                )
            }

            // The cache key is the same idTienda and idCategoriaPadre pair used for the insert
            // above, so a saved response is found again by this lookup.
            override fun loadFromDb(): LiveData<CacheMenu> =
                dao.GetUltimoCache(idTienda, idCategoriaPadre)

            override fun createCall(): Call<MenuOutputDto> {
                // A null parent category is sent to the API as an empty string but stored and
                // looked up as null in the cache.
                return menuApi.GetMenu(idTienda, idCategoriaPadre ?: "")
            }

            override fun getTimeOut(): Long =
                timeOutCache
        }
        return Transformations.map(bound.result) {
            var data: MenuOutputDto? = null
            // data stays null when there is no cached row yet or its resultado is null, so
            // LOADING, ERROR and UNAUTHORIZED can carry null data.
            if (it.data != null && it.data?.resultado != null) {
                val gson = Gson()
                val type = object : TypeToken<MenuOutputDto>() {}.type
                data = gson.fromJson<MenuOutputDto>(it.data!!.resultado, type)
            }
            Timber.d("${it.status} Cache catalogo fecha ${it.data?.fecha}")
            return@map when (it.status) {
                Status.SUCCESS -> Resource.success(data)
                // An error keeps the decoded cached menu as data and falls back to a fixed message
                // when the source gives none.
                Status.ERROR -> Resource.error(
                    msg = it.message ?: "Error al extraer catalogos",
                    data,
                    it.respuestaGenericaBadRequest,
                    it.statusCode,
                    it.exception
                )
                Status.LOADING -> Resource.loading(data)
                Status.UNAUTHORIZED -> Resource.unauthorized(data, it.statusCode)
            }
        }
    }
}
