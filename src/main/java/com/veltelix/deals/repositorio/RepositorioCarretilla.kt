/*
 * Exposes the cart server operations as observable LiveData<Resource<...>> streams, with one
 * method per CarretillaApi endpoint. Each method builds an anonymous NetworkResource whose only
 * override, createCall, forwards the method's input to the matching api call, and then returns
 * that resource's asLiveData(). The repository holds no state of its own besides api. Most
 * endpoints receive the input DTO whole, while getCarretilla and getMontoCarretilla unpack its
 * identifier fields into separate arguments.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData

import com.veltelix.deals.api.CarretillaApi
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.CambiarTiendaInput
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.carretilla.EliminarDetalleSelectosInputDto
import com.veltelix.deals.models.carretilla.InputEntregaDomicilio
import com.veltelix.deals.models.carretilla.InputEntregaSucursal
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.models.carretilla.TotalCarretillaOutputDto
import com.veltelix.deals.utils.Resource

class RepositorioCarretilla(val api: CarretillaApi) {
    /**
     * Sends the home-delivery details and emits the resulting order as a PedidoOutputDto.
     */
    fun agregarDatosEntregaDomicilio(datoEntrega: InputEntregaDomicilio): LiveData<Resource<PedidoOutputDto>> {

        // The subclass supplies only the call to make; the request and response handling and the
        // Resource wrapping come from NetworkResource, and asLiveData hands them to the caller.
        return object :
            NetworkResource<PedidoOutputDto>() {
            override fun createCall() = api.agregarDatosEntregaDomicilio(datoEntrega)
        }?.asLiveData()!!
    }

    /**
     * Same flow as home delivery, but for branch pickup, using InputEntregaSucursal.
     */
    fun agregarDatosEntregaSucursal(datoEntrega: InputEntregaSucursal): LiveData<Resource<PedidoOutputDto>> {

        return object :
            NetworkResource<PedidoOutputDto>() {
            override fun createCall() = api.agregarDatosEntregaSucursal(datoEntrega)
        }?.asLiveData()!!
    }

    /**
     * This is the only cart operation whose result type is ResultAgregarEditarDetalleOutput rather
     * than the order itself.
     */
    fun agregarDetalle(dato: AgregarEditarDetalleDtoInput): LiveData<Resource<ResultAgregarEditarDetalleOutput>> {

        return object :
            NetworkResource<ResultAgregarEditarDetalleOutput>() {
            override fun createCall() = api.agregarDetalle(dato)
        }?.asLiveData()!!
    }

    fun eliminarDetalle(dato: EliminarDetalleSelectosInputDto): LiveData<Resource<PedidoOutputDto>> {

        return object :
            NetworkResource<PedidoOutputDto>() {
            override fun createCall() = api.eliminarDetalle(dato)
        }?.asLiveData()!!
    }


    /**
     * By default the server is asked to recalculate the order and to keep its delivery data; for
     * example, getCarretilla(dato) sends forzarRecalcular=true and eliminarDatosEntrega=false.
     */
    fun getCarretilla(
        datopedido: DatoGetPedidoSelectos,
        forzarRecalcular: Boolean = true,
        eliminarDatosEntrega: Boolean = false
    ): LiveData<Resource<PedidoOutputDto>> {

        return object :
            NetworkResource<PedidoOutputDto>() {
            /**
             * Arguments are positional, so their order must match the CarretillaApi.getCarretilla
             * signature: store, order, user and shared user, followed by the two flags.
             */
            override fun createCall() =
                api.getCarretilla(
                    datopedido.idTienda, datopedido.idPedido, datopedido.idUsuario,
                    datopedido.idUsuarioCompartido, forzarRecalcular, eliminarDatosEntrega
                )
        }?.asLiveData()!!
    }

    fun limpiarCarretilla(dato: DatoGetPedidoSelectos): LiveData<Resource<PedidoOutputDto>> {

        return object :
            NetworkResource<PedidoOutputDto>() {
            override fun createCall() = api.limpiarCarretilla(dato)
        }?.asLiveData()!!
    }
    fun cambioTienda(dato: CambiarTiendaInput): LiveData<Resource<PedidoOutputDto>> {

        return object :
            NetworkResource<PedidoOutputDto>() {
            override fun createCall() = api.cambiarTienda(dato)
        }?.asLiveData()!!
    }
    /**
     * Fetches only the cart total, using the same four identifiers as getCarretilla but without
     * the recalculate or delivery flags.
     */
    fun getMontoCarretilla(dato: DatoGetPedidoSelectos): LiveData<Resource<TotalCarretillaOutputDto>> {

        return object :
            NetworkResource<TotalCarretillaOutputDto>() {
            override fun createCall() = api.getMontoCarretilla(dato.idTienda,dato.idPedido,dato.idUsuario,dato.idUsuarioCompartido)
        }?.asLiveData()!!
    }
    fun validarPedido(dato: DatoGetPedidoSelectos): LiveData<Resource<PedidoOutputDto>> {

        return object :
            NetworkResource<PedidoOutputDto>() {
            override fun createCall() = api.validarPedido(dato)
        }?.asLiveData()!!
    }




}
