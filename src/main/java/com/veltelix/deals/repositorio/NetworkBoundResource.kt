/*
 * Combines cached data and a network call into one MediatorLiveData of Resource states. On
 * construction it reads the stored entry from the subclass's database LiveData. shouldFetch then
 * decides whether to keep showing that entry as success or to start a Retrofit call. Network
 * results are saved through saveCallResult on the disk executor, and a fresh database LiveData is
 * then observed on the main thread, so emitted data comes from the database side. asLiveData maps
 * that stream, decoding the stored content into a type the caller chooses.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.api.RespuestaException
import com.veltelix.deals.api.RespuestaGenericaBadRequest
import com.veltelix.deals.core.ICache
import com.veltelix.deals.utils.AppExecutors
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

// ResultType: Type for the Resource data
// RequestType: Type for the API response
abstract class NetworkBoundResource<ResultType:ICache, RequestType>
/**
 * Supplies the disk executor used for saving and the main-thread executor on which sources are
 * attached after the network reply.
 */
constructor(private val appExecutors: AppExecutors) {

    val result: MediatorLiveData<Resource<ResultType>> = MediatorLiveData()

    init {
        Timber.d("En el init")
        // This runs in the base constructor, so loadFromDb and shouldFetch are called before
        // subclass property initializers run; overrides must not rely on fields the subclass sets
        // in its own constructor.
        setValue(Resource.loading(null))
        val dbSource:LiveData<ResultType> = loadFromDb()
        // The first database emission is used only once: the source is removed right away, so the
        // fetch decision is made a single time per instance.
        result.addSource(dbSource) { data ->

                result.removeSource(dbSource)
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource)
                } else {
                    result.addSource(dbSource)
                    { newData -> setValue(Resource.success(newData)) }
                }

        }
    }

    /**
     * Equal Resources are not re-emitted, so repeated identical database emissions do not notify
     * observers again. It assigns value directly, so it must run on the main thread.
     */
    internal fun setValue(newValue: Resource<ResultType>?) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse: Call<RequestType> = createCall()


        // While the call is in flight, database changes are re-emitted as loading with the cached
        // data.
        result.addSource(dbSource) { newData -> setValue(Resource.loading(newData)) }

        apiResponse.enqueue(object : Callback<RequestType> {
            override fun onFailure(call: Call<RequestType>, t: Throwable) {
                t.printStackTrace()
                // Each outcome removes the loading observer before attaching its own database
                // source.
                result.removeSource(dbSource)
                appExecutors.mainThread().execute {
                    // A transport failure is reported with the cached data, status code 400 and
                    // the throwable; the message falls back to a fixed text when the throwable has
                    // none.
                    result.addSource(loadFromDb()) {newData->
                        setValue(Resource.error(t.message ?: "Error al extraer datos del servidor", newData, (null as RespuestaException?), 400, t))
                    }
                }
            }

            override fun onResponse(call: Call<RequestType>, response: Response<RequestType>) {
                result.removeSource(dbSource)

                if (response.isSuccessful) {
                    // Saving runs off the main thread. A null body skips the save but still
                    // re-reads the database and reports success with whatever is stored.
                    appExecutors.diskIO().execute {
                        response.body()?.let { saveCallResult(it) }
                        appExecutors.mainThread().execute {
                            // Observe a new LiveData from the database after saving
                            result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                        }
                    }
                } else {

                    // The error body is read once here and the same text is reused by every branch
                    // below; without an error body the HTTP reason phrase is used.
                    val msgError = response.errorBody()?.string() ?: response.message()

                    appExecutors.mainThread().execute {
                        result.addSource(loadFromDb()) { newData ->
                            when(response.code()){
                                //Podria ser PedidoException
                                400 -> {
                                    // A 400 is parsed as PedidoException only when the TIPOERROR
                                    // header equals PEDIDOEXCEPTION; otherwise a generic
                                    // bad-request body is tried. Both 400 branches emit null data,
                                    // while the other branches keep newData.
                                    when{
                                        //El 400 es pedido exception
                                        response.headers().get("TIPOERROR")!= null && (response.headers().get("TIPOERROR") == "PEDIDOEXCEPTION") ->{
                                            setValue(parsearPedidoException(msgError))
                                        }
                                        //Respuesta generica
                                        else ->{
                                            setValue(tryToGetRespuestaGenerica(msgError))
                                        }
                                    }

                                }
                                //Unauthorized
                                401,403 -> setValue(Resource.unauthorized(newData, response.code()))
                                //El resto cualquier codigo de error
                                else -> setValue(Resource.error(msgError, newData, (null as RespuestaException?), response.code()))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The parsed object is attached only when its error collection is present and non-empty;
     * invalid JSON or an empty error list yields a plain error carrying the message and code 400.
     */
    internal fun tryToGetRespuestaGenerica(msgError: String): Resource<ResultType> {
        val respuestaGenericaBadRequest:RespuestaGenericaBadRequest? = try {
            val respuestaGenericaBadRequestType:TypeToken<RespuestaGenericaBadRequest> = object: TypeToken<RespuestaGenericaBadRequest>(){}
            Gson().fromJson(msgError, respuestaGenericaBadRequestType.type)
        }
        catch (e:Throwable){null}
        //Si trae errores es una respuesta generica
        return when{
            respuestaGenericaBadRequest?.error?.isEmpty() == false ->
                Resource.error(msgError,null, respuestaGenericaBadRequest,400)
            else -> Resource.error(msgError,null,(null as RespuestaException?), 400)
        }
    }

    /**
     * Any parse failure leaves pedidoException null, and the error still carries the raw body and
     * status 400.
     */
    internal fun parsearPedidoException(errorBody: String): Resource<ResultType> {
        val pedidoException:PedidoException? = try {
            val pedidoExceptionType:TypeToken<PedidoException> = object: TypeToken<PedidoException>(){}
            Gson().fromJson(errorBody, pedidoExceptionType.type)
        }
        catch (e:Throwable){null}
        return Resource.error(errorBody,null,pedidoException, 400)
    }

    // Maps the cached resource to a Resource holding the parsed content of type T.
    inline fun <reified T> asLiveData(): LiveData<Resource<T>> {
        // Each cache Resource keeps its status while resultado is decoded by Gson into T; null
        // data or a null resultado gives null datos. Reified T lets the TypeToken capture generic
        // types such as lists.
        return Transformations.map(result) { cache ->
            val datos: T? = cache.data?.resultado?.let {
                Gson().fromJson<T>(it, object : TypeToken<T>() {}.type)
            }
            Timber.d("${cache.status} Cache catalogo fecha ${cache.data?.fecha}")
            when (cache.status) {
                Status.SUCCESS -> Resource.success(datos)
                Status.ERROR -> Resource.error(
                    cache.message ?: "Error al extraer catalogos",
                    datos,
                    cache.respuestaGenericaBadRequest,
                    cache.statusCode,
                    cache.exception
                )
                Status.LOADING -> Resource.loading(datos)
                Status.UNAUTHORIZED -> Resource.unauthorized(datos, cache.statusCode)
            }
        }
    }

    // Called to create the API call.
    protected abstract fun createCall(): Call<RequestType>

    // Empty hook that subclasses may override.
    protected open fun onFetchFailed() {}


    // Called to get the cached data from the database.
    protected abstract fun loadFromDb(): LiveData<ResultType>

    // Called to save the result of the API response into the database
    protected abstract fun saveCallResult(item: RequestType)

    /**
     * Maximum age, in milliseconds, of the cached entry before shouldFetch asks for a network
     * call.
     */
    protected abstract fun getTimeOut():Long

    // Called with the data in the database to decide whether to fetch potentially updated data from the network.
    open fun shouldFetch(data: ResultType?): Boolean {
        // Age is now minus fecha in milliseconds, and an entry with no fecha counts as age 0, so
        // it is refetched only when data itself is null. Example: an entry saved 90000 ms ago with
        // a timeout of 60000 fetches, because 90000 > 60000; one exactly 60000 ms old does not.
        val tiempoTranscurrido = data?.fecha?.let { d->
            Calendar.getInstance().timeInMillis - d.time
        }?.toLong() ?: 0
        Timber.d("Tiempo transcurrido $tiempoTranscurrido , timeout ${getTimeOut()}")
        return data == null || tiempoTranscurrido > getTimeOut()
    }

}
