/*
 * Wraps the cart-linking endpoints of VinculacionApi and keeps no state beyond that API. Most
 * methods put one API call inside NetworkResource and return its LiveData of Resource.
 * VincularCarretilaSync and hacerPeticionUrlCorta instead return the raw Retrofit Call without
 * running it.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData

import com.veltelix.deals.api.VinculacionApi
import com.veltelix.deals.models.vinculacion.DatosVinculacionOutputDto
import com.veltelix.deals.models.vinculacion.DesvincularInputDto
import com.veltelix.deals.models.vinculacion.DetalleCarretillaCompartidaOutputDto
import com.veltelix.deals.models.vinculacion.UrlVincularPedidoOutputDto
import com.veltelix.deals.models.vinculacion.VincularCarretillaInputDto
import com.veltelix.deals.utils.Resource

import retrofit2.Call

class RepositorioVinculacion(
    private val vinculacionApi: VinculacionApi
) {

    fun GetUrlVinculacion(idTienda: String): LiveData<Resource<UrlVincularPedidoOutputDto>> {
        return object : NetworkResource<UrlVincularPedidoOutputDto>(){
            override fun createCall(): Call<UrlVincularPedidoOutputDto> {
                return vinculacionApi.GetUrlVinculacion(idTienda)
            }
        }.asLiveData()
    }

    /**
     * The call is built inside createCall, so NetworkResource decides when it runs.
     */
    fun VincularCarretila(dato: VincularCarretillaInputDto): LiveData<Resource<DetalleCarretillaCompartidaOutputDto>> {
        return object : NetworkResource<DetalleCarretillaCompartidaOutputDto>(){
            override fun createCall(): Call<DetalleCarretillaCompartidaOutputDto> {
                return vinculacionApi.VincularCarretila(dato)
            }
        }.asLiveData()
    }

    /**
     * Returns the same call as VincularCarretila but not yet executed. The caller must run it with
     * execute or enqueue and handle the response and errors itself, with no Resource wrapping.
     */
    fun VincularCarretilaSync(dato: VincularCarretillaInputDto): Call<DetalleCarretillaCompartidaOutputDto> {
        return vinculacionApi.VincularCarretila(dato)
    }

    /**
     * The body is Unit, so the Resource only reports status, message and codes.
     */
    fun DesvincularCarretilla(idTienda: String, datoDesvincularInputDto: DesvincularInputDto): LiveData<Resource<Unit>> {
        return object : NetworkResource<Unit>(){
            override fun createCall(): Call<Unit> {
                return vinculacionApi.DesvincularCarretilla(idTienda, datoDesvincularInputDto)
            }
        }.asLiveData()
    }

    fun GetDatosVinculacion(idTienda: String): LiveData<Resource<DatosVinculacionOutputDto>> {
        return object : NetworkResource<DatosVinculacionOutputDto>(){
            override fun createCall(): Call<DatosVinculacionOutputDto> {
                return vinculacionApi.GetDatosVinculacion(idTienda)
            }
        }.asLiveData()
    }

    /**
     * The url is passed as-is to LlamarUrlExterna, and the returned Call has not been executed.
     */
    fun hacerPeticionUrlCorta(url: String): Call<Unit> {
        return vinculacionApi.LlamarUrlExterna(url)
    }
}
