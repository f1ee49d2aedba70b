/*
 * Fetches the popups for a subscriber and a store. IdTienda is dropped from the query when null,
 * while IdSuscrito is always sent.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.popups.PopUpSelectosOutputDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PopupPublicidadApi {
    @GET("/api/popuppublicidad")
    fun GetPopups(
        @Query("IdSuscrito") idSuscrito: String,
        @Query("IdTienda") idTienda: String?
    ): Call<List<PopUpSelectosOutputDTO>>
}
