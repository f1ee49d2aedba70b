/*
 * Declares the Retrofit search endpoints: keyword, favorites, category, special category and
 * special section. Each returns a Call that the caller must execute or enqueue. The three POST
 * searches for keyword, favorites and special category share one response type, so they can be
 * handled by one code path.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito
import com.veltelix.deals.models.busquedadto.RespuestaPorCategoria
import com.veltelix.deals.models.busquedadto.RespuestaSeccionEspecialOutputDto
import com.veltelix.deals.models.busquedadto.input.BusquedaCategoriaDto
import com.veltelix.deals.models.busquedadto.input.BusquedaDto
import com.veltelix.deals.models.busquedadto.input.BusquedaFavoritoDto
import com.veltelix.deals.models.categoriaespecial.BusquedaCatEspecialDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BusquedaApi {
    @POST("/api/busqueda/categoria-especial")
    fun BusquedaCategoriaEspecial(@Body dto: BusquedaCatEspecialDto): Call<RespuestaBusquedaPalabraClaveFavorito>

    @POST("/api/busqueda/mis-favoritos")
    fun BusquedaFavoritos(@Body dto: BusquedaFavoritoDto?): Call<RespuestaBusquedaPalabraClaveFavorito>

    @POST("/api/busqueda")
    fun BusquedaPalabraClave(@Body dto: BusquedaDto): Call<RespuestaBusquedaPalabraClaveFavorito>
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. It reaches the same place as the other paths only while the base URL has
     * no path segment.
     */
    @GET("api/busqueda/seccion-especial")
    fun BusquedaSeccionEspecial(
        @Query("idContenido") idContenido: Int,
        @Query("idTipo") idTipo: Int,
        @Query("idTienda") idTienda: String?
    ): Call<RespuestaSeccionEspecialOutputDto>

    @POST("/api/busqueda/categoria")
    fun BusquedaPorCategoria(@Body dto: BusquedaCategoriaDto): Call<RespuestaPorCategoria>
}
