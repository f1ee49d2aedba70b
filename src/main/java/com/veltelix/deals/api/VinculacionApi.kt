/*
 * Declares the Retrofit calls for the vinculacion endpoints: three take a store id in the path,
 * two send a body, and one GETs any given URL. Each method returns an unexecuted Call that the
 * caller must execute or enqueue. Paths starting with a slash resolve against the host root of the
 * base URL.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.vinculacion.DatosVinculacionOutputDto
import com.veltelix.deals.models.vinculacion.DesvincularInputDto
import com.veltelix.deals.models.vinculacion.DetalleCarretillaCompartidaOutputDto
import com.veltelix.deals.models.vinculacion.UrlVincularPedidoOutputDto
import com.veltelix.deals.models.vinculacion.VincularCarretillaInputDto

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface VinculacionApi {

    @GET("/api/vinculacion/Tienda/{idTienda}")
    fun GetUrlVinculacion(@Path("idTienda") idTienda: String): Call<UrlVincularPedidoOutputDto>

    @POST("/api/vinculacion")
    fun VincularCarretila(@Body dato: VincularCarretillaInputDto): Call<DetalleCarretillaCompartidaOutputDto>

    @GET("/api/vinculacion/datos/{idTienda}")
    fun GetDatosVinculacion(@Path("idTienda") idTienda: String): Call<DatosVinculacionOutputDto>

    @POST("/api/vinculacion/desvincular/{idTienda}")
    fun DesvincularCarretilla(
        @Path("idTienda") idTienda: String,
        @Body datoDesvincularInputDto: DesvincularInputDto
    ): Call<Unit>

    /**
     * An absolute URL passed here replaces the base URL; the result is typed Unit, so callers use
     * only the response status.
     */
    @GET
    fun LlamarUrlExterna(@Url url: String): Call<Unit>


}
