/*
 * Looks up a store's product by product id or by barcode and returns it as LiveData of Resource.
 * Each cached lookup gives NetworkBoundResource four things: a DAO query for the latest cached
 * row, an API call, a save step that purges old rows and stores the response as JSON stamped with
 * the current date, and the shared timeout. The LiveData of cache rows that comes back is then
 * mapped to the product by parsing that JSON. The NoCache variants skip the database and wrap the
 * same API calls in NetworkResource.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.api.ProductoApi
import com.veltelix.deals.core.CacheProducto
import com.veltelix.deals.db.CacheProductoDao
import com.veltelix.deals.models.producto.ProductoSelectosAdminOutput
import com.veltelix.deals.utils.AppExecutors
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

import java.util.Date

import retrofit2.Call

import timber.log.Timber

/**
 * The one timeout value goes both to PurgarData when saving and to NetworkBoundResource through
 * getTimeOut.
 */
class RepositorioProducto(
        val dao: CacheProductoDao,
        val api: ProductoApi,
        val timeout: Long,
        private val appExecutors: AppExecutors
) {
    fun GetProductoById(idProducto: String, idTienda: String): LiveData<Resource<ProductoSelectosAdminOutput>> {


        val data = object : NetworkBoundResource<CacheProducto,ProductoSelectosAdminOutput>(appExecutors) {
            override fun saveCallResult(item: ProductoSelectosAdminOutput) {
                //Elimina el cache vencido segun el timeout
                dao.PurgarData(timeout)
                // The row is keyed by idProducto and idTienda, and codigoBarra is left unset. The
                // response is kept whole as JSON in resultado, and the mapping below parses it
                // back.
                val cacheProducto = CacheProducto(idProducto = idProducto, idTienda = idTienda, fecha = Date(), resultado = Gson().toJson(item, ProductoSelectosAdminOutput::class.java))
                dao.Insert(cacheProducto)
            }

            override fun loadFromDb(): LiveData<CacheProducto> {
                // The DAO takes idTienda first and idProducto second, which is the reverse of this
                // method's parameter order.
                return dao.GetUltimoCacheByIdProducto(idTienda, idProducto)
            }

            override fun createCall(): Call<ProductoSelectosAdminOutput> {
                // The API also takes the store first and then the product id.
                return api.GetProductoById(idTienda, idProducto)
            }

            override fun getTimeOut(): Long {
                return timeout
            }
        }.result
        // Turns each cache-row Resource into a product Resource with the same status. For example,
        // a LOADING emission that carries a cached row gives Resource.loading with the parsed
        // product, so old data can be shown while the request runs. With no row, the data is null.
        return Transformations.map(
            data
        ) { input ->
            val resultado = input.data?.resultado
            val producto: ProductoSelectosAdminOutput? = if (resultado != null)
            {
                val productoType = object : TypeToken<ProductoSelectosAdminOutput>() {}.type
                Gson().fromJson<ProductoSelectosAdminOutput>(resultado,productoType)
            }else null
            // fecha prints as null when no cached row exists yet.
            Timber.d("${input.status} Cache catalogo fecha ${input.data?.fecha}")
            // This when is the lambda's result, so it has to cover every Status. A new Status
            // value needs a branch here and in the barcode lookup.
            when (input.status) {
                Status.SUCCESS -> {
                    Resource.success( producto)
                }
                // The fallback message is used only when input.message is null. Any cached product
                // still travels with the error.
                Status.ERROR -> Resource.error(input.message?: "Error al extraer catalogos", producto, input.respuestaGenericaBadRequest, input.statusCode, exception = input.exception)
                Status.LOADING -> Resource.loading(producto)
                // The status code and the cached product are kept, but the message is dropped.
                Status.UNAUTHORIZED -> Resource.unauthorized(producto, input.statusCode)
            }
        }
    }
    fun GetProductoByCodigoBarra(codigoBarra: String, idTienda: String): LiveData<Resource<ProductoSelectosAdminOutput>> {


        val data = object : NetworkBoundResource<CacheProducto,ProductoSelectosAdminOutput>(appExecutors) {
            override fun saveCallResult(item: ProductoSelectosAdminOutput) {
                //Elimina el cache vencido segun el timeout
                dao.PurgarData(timeout)
                // This row is keyed by codigoBarra instead of idProducto, so it is stored apart
                // from rows saved by GetProductoById.
                val cacheProducto = CacheProducto(codigoBarra = codigoBarra, idTienda = idTienda, fecha = Date(), resultado = Gson().toJson(item, ProductoSelectosAdminOutput::class.java))
                dao.Insert(cacheProducto)
            }

            override fun loadFromDb(): LiveData<CacheProducto> {
                // Only rows for this store and barcode are read.
                return dao.GetUltimoCacheByBarra(idTienda, codigoBarra)
            }

            override fun createCall(): Call<ProductoSelectosAdminOutput> {
                return api.GetProductoByCodigoBarra(idTienda, codigoBarra)
            }

            override fun getTimeOut(): Long {
                return timeout
            }
        }.result
        // This mapping is the same as the one in GetProductoById.
        return Transformations.map(
            data
        ) { input ->
            val resultado = input.data?.resultado
            val producto: ProductoSelectosAdminOutput? = if (resultado != null)
            {
                val productoType = object : TypeToken<ProductoSelectosAdminOutput>() {}.type
                Gson().fromJson<ProductoSelectosAdminOutput>(resultado,productoType)
            }else null
            Timber.d("${input.status} Cache catalogo fecha ${input.data?.fecha}")
            when (input.status) {
                Status.SUCCESS -> {
                    Resource.success( producto)
                }
                Status.ERROR -> Resource.error(input.message?: "Error al extraer catalogos", producto, input.respuestaGenericaBadRequest, input.statusCode, exception = input.exception)
                Status.LOADING -> Resource.loading(producto)
                Status.UNAUTHORIZED -> Resource.unauthorized(producto, input.statusCode)
            }
        }
    }
    /**
     * Calls the API every time and never reads or writes CacheProducto, so the cached lookups do
     * not see its result.
     */
    fun GetProductoByIdNoCache(idProducto: String, idTienda: String): LiveData<Resource<ProductoSelectosAdminOutput>> {


        return object : NetworkResource<ProductoSelectosAdminOutput>() {

            override fun createCall(): Call<ProductoSelectosAdminOutput> {
                return api.GetProductoById(idTienda, idProducto)
            }
        }.asLiveData()
    }

    /**
     * Barcode counterpart of GetProductoByIdNoCache, also with no database access.
     */
    fun GetProductoByCodigoBarraNoCache(codigoBarra: String, idTienda: String): LiveData<Resource<ProductoSelectosAdminOutput>>  {

        return object : NetworkResource<ProductoSelectosAdminOutput>() {
            override fun createCall(): Call<ProductoSelectosAdminOutput> {
                return api.GetProductoByCodigoBarra(idTienda, codigoBarra)
            }
        }.asLiveData()
    }
}
