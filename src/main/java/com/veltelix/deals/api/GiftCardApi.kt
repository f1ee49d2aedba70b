/*
 * Declares the Retrofit gift card calls: list, add, activate, deactivate, check balance and check
 * whether the user is trusted. Cards are addressed by an Int idGiftCard sent as a query parameter,
 * even on the PUT calls.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.giftcard.AgregarGiftCardInputDto
import com.veltelix.deals.models.giftcard.GiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoAgregarGiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoConsultaSaldoGiftCardOutputDto
import com.veltelix.deals.models.giftcard.ResultadoConsultaUsuarioConfiableGiftCardOutputDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface GiftCardApi {
    @PUT("/api/giftcard/activar")
    fun ActivarGiftCard(@Query("idGiftCard") idGiftCard: Int): Call<Unit>

    @POST("/api/giftcards")
    fun AgregarGiftCard(@Body agregarGiftCardInputDto: AgregarGiftCardInputDto?): Call<ResultadoAgregarGiftCardOutputDto>

    @GET("/api/giftcard/usuario-confiable")
    fun ConsultarUsuarioConfiable(): Call<ResultadoConsultaUsuarioConfiableGiftCardOutputDto>

    @PUT("/api/giftcard/desactivar")
    fun DesactivarGiftCard(@Query("idGiftCard") idGiftCard: Int):  Call<Unit>

    @GET("/api/giftcards")
    fun GetGiftCardsUsuario(): Call<List<GiftCardOutputDto>>

    /**
     * This path has no leading slash, so it resolves against the base URL's path, unlike the other
     * paths in this interface.
     */
    @GET("api/giftcard/consulta")
    fun GetSaldoGiftCard(@Query("idGiftCard") idGiftCard: Int): Call<ResultadoConsultaSaldoGiftCardOutputDto>
}
