/*
 * Declares the Retrofit customer endpoints: reading the profile and its orders, registering, and
 * managing favorites and beneficiaries under a customer id. Calls typed Call<Void> or Call<Unit>
 * expect no useful body, so the caller only checks the HTTP status.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.cliente.AgregarBeneficiarioDTO
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.models.cliente.EditarBeneficiarioDTO
import com.veltelix.deals.models.cliente.FavoritoOutputDto
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto
import com.veltelix.deals.models.cliente.RegistrarUsuarioDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ClienteApi {
    @POST("/api/cliente/{idCliente}/beneficiarios")
    fun AgregarBeneficiario(
        @Path("idCliente") idCliente: String?,
        @Body dato: AgregarBeneficiarioDTO?
    ): Call<Void>

    @POST("/api/cliente")
    fun AgregarCliente(@Body dato: RegistrarUsuarioDto?): Call<ClienteOutputDto>

    @POST("/api/cliente/{idCliente}/favoritos/{idProducto}")
    fun AgregarFavorito(
        @Path("idCliente") idCliente: String?,
        @Path("idProducto") idProducto: String?
    ): Call<FavoritoOutputDto>

    @DELETE("/api/cliente/{idCliente}/beneficiarios/{idBeneficiario}")
    fun BorrarBeneficiario(
        @Path("idCliente") idCliente: String?,
        @Path("idBeneficiario") idBeneficiario: String?
    ): Call<Unit>

    @DELETE("/api/cliente/{idCliente}/favoritos/{idProducto}")
    fun BorrarFavorito(
        @Path("idCliente") idCliente: String?,
        @Path("idProducto") idProducto: String?
    ): Call<Unit>

    @GET("/api/cliente")
    fun GetCliente(): Call<ClienteOutputDto>

    /**
     * idPedido is an Int path segment, while idTienda goes in the query and is dropped when null.
     */
    @GET("/api/cliente/pedidos/{idPedido}")
    fun GetPedido(
        @Path("idPedido") idPedido: Int,
        @Query("idTienda") idTienda: String?
    ): Call<PedidoSelectosOutputDto>

    /**
     * The date strings are sent exactly as given, with no format check here. Either one is left
     * out when null.
     */
    @GET("/api/cliente/pedidos")
    fun GetPedidos(
        @Query("fechaInicio") fechaInicio: String?,
        @Query("fechaFin") fechaFin: String?
    ): Call<List<PedidoSelectosOutputDto>>

    /**
     * Unlike the other beneficiary calls, every parameter here is non-null, so the compiler
     * enforces the ids and the body.
     */
    @PUT("/api/cliente/{idCliente}/beneficiarios/{idBeneficiario}")
    fun ModificarBeneficiario(
        @Path("idCliente") idCliente: String,
        @Path("idBeneficiario") idBeneficiario: String,
        @Body dato: EditarBeneficiarioDTO
    ): Call<Void>
}
