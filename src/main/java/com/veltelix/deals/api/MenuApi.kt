/*
 * idCategoriaPadre is non-null and has a default, so the query parameter is always present in the
 * request.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.menu.MenuOutputDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MenuApi {
    @GET("/api/menu/{idTienda}")
    fun GetMenu(
        @Path("idTienda") idTienda: String,
        @Query("idCategoriaPadre") idCategoriaPadre: String = ""
    ): Call<MenuOutputDto>
}
