/*
 * Declares the Retrofit calls for the Carretilla endpoints: reading the order and its total,
 * adding and deleting lines, switching store, setting home or branch delivery, clearing and
 * validating. Seven of the ten calls return the whole order as PedidoOutputDto, so the caller can
 * refresh its state from any of them.
 */
package com.veltelix.deals.api

import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.CambiarTiendaInput
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.carretilla.EliminarDetalleSelectosInputDto
import com.veltelix.deals.models.carretilla.InputEntregaDomicilio
import com.veltelix.deals.models.carretilla.InputEntregaSucursal
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.models.carretilla.TotalCarretillaOutputDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface CarretillaApi {
    @POST("/api/Carretilla/EntregaDomicilio")
    fun agregarDatosEntregaDomicilio(@Body datoEntrega: InputEntregaDomicilio): Call<PedidoOutputDto>

    @POST("/api/Carretilla/EntregaSucursal")
    fun agregarDatosEntregaSucursal(@Body datoEntrega: InputEntregaSucursal): Call<PedidoOutputDto>

    @POST("/api/Carretilla/Detalle")
    fun agregarDetalle(@Body datoAgregar: AgregarEditarDetalleDtoInput?): Call<ResultAgregarEditarDetalleOutput>


    @POST("/api/Carretilla/CambiarTienda")
    fun cambiarTienda(@Body dato: CambiarTiendaInput): Call<PedidoOutputDto>

    @HTTP(method = "DELETE", path = "/api/Carretilla/Detalle", hasBody = true)
    fun eliminarDetalle(@Body datoEliminar: EliminarDetalleSelectosInputDto?): Call<PedidoOutputDto>

    /**
     * Any null id is dropped from the query string by Retrofit. The two Boolean flags are always
     * sent, as true or false.
     */
    @GET("/api/Carretilla")
    fun getCarretilla(
        @Query("IdTienda") idTienda: String?,
        @Query("IdPedido") idPedido: String?,
        @Query("IdUsuario") idUsuario: String?,
        @Query("IdUsuarioCompartido") idUsuarioCompartido: String?,
        @Query("forzarRecalcular") forzarRecalcular: Boolean,
        @Query("eliminarDatosEntrega") eliminarDatosEntrega: Boolean
    ): Call<PedidoOutputDto>

    /**
     * Takes the same identifying parameters as getCarretilla but without the flags, and returns
     * only the total.
     */
    @GET("/api/Carretilla/MontoTotal")
    fun getMontoCarretilla(
        @Query("IdTienda") idTienda: String?,
        @Query("IdPedido") idPedido: String?,
        @Query("IdUsuario") idUsuario: String?,
        @Query("IdUsuarioCompartido") idUsuarioCompartido: String?
    ): Call<TotalCarretillaOutputDto>

    /**
     * Uses the same body-carrying DELETE form as eliminarDetalle, but on the root path.
     */
    @HTTP(method = "DELETE", path = "/api/Carretilla", hasBody = true)
    fun limpiarCarretilla(@Body dato: DatoGetPedidoSelectos?): Call<PedidoOutputDto>

    @POST("/api/Carretilla/ValidarPedido")
    fun validarPedido(@Body dato: DatoGetPedidoSelectos?): Call<PedidoOutputDto>
}
