/*
 * Exposes the client account's remote operations as LiveData streams: profile fetch and
 * registration, favourites, beneficiaries and order lookups. Every method follows one pattern. It
 * builds an anonymous NetworkResource whose createCall forwards the method's arguments to the
 * matching ClienteApi call, then returns that object's asLiveData(). The class keeps no state
 * between calls beyond the injected clienteApi, so each invocation yields its own LiveData for the
 * caller to observe.
 */
package com.veltelix.deals.repositorio

import androidx.lifecycle.LiveData
import com.veltelix.deals.api.ClienteApi
import com.veltelix.deals.models.cliente.AgregarBeneficiarioDTO
import com.veltelix.deals.models.cliente.BusquedaPedidoInputDto
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.models.cliente.EditarBeneficiarioDTO
import com.veltelix.deals.models.cliente.FavoritoOutputDto
import com.veltelix.deals.models.cliente.FiltrosPedidoInputDto
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto
import com.veltelix.deals.models.cliente.RegistrarUsuarioDto
import com.veltelix.deals.utils.Resource
import retrofit2.Call

class RepositorioCliente(
    val clienteApi: ClienteApi
) {
    fun GetCliente(
    ): LiveData<Resource<ClienteOutputDto>> {
        // The anonymous subclass captures no arguments; createCall only supplies the Retrofit
        // Call, and NetworkResource turns it into the Resource stream.
        return object : NetworkResource<ClienteOutputDto>() {
            override fun createCall(): Call<ClienteOutputDto> {
                return clienteApi.GetCliente()
            }
        }.asLiveData()
    }

    fun AgregarCliente(
        dato: RegistrarUsuarioDto
    ): LiveData<Resource<ClienteOutputDto>> {
        return object : NetworkResource<ClienteOutputDto>() {
            /**
             * dato is captured by reference in the closure, so changing it before createCall runs
             * changes the request body that is sent.
             */
            override fun createCall(): Call<ClienteOutputDto> {
                return clienteApi.AgregarCliente(dato)
            }
        }.asLiveData()
    }

    fun AgregarFavorito(idCliente: String, idProducto: String): LiveData<Resource<FavoritoOutputDto>> {
        return object : NetworkResource<FavoritoOutputDto>() {
            override fun createCall(): Call<FavoritoOutputDto> {
                return clienteApi.AgregarFavorito(idCliente, idProducto)
            }
        }.asLiveData()
    }

    /**
     * The body type is Unit, so no payload is expected and the outcome is read from the Resource
     * status.
     */
    fun BorrarFavorito(idCliente: String, idProducto: String): LiveData<Resource<Unit>> {
        return object : NetworkResource<Unit>() {
            override fun createCall(): Call<Unit> {
                return clienteApi.BorrarFavorito(idCliente,idProducto)
            }
        }.asLiveData()
    }
    fun AgregarBeneficiario(
        idCliente: String,
        dato: AgregarBeneficiarioDTO
    ): LiveData<Resource<Void>> {
        // Void, unlike the Unit used by the delete methods, has no instance other than null, so
        // the Resource data here is null even on success.
        return object : NetworkResource<Void>() {
            override fun createCall(): Call<Void> {
                return clienteApi.AgregarBeneficiario(idCliente, dato)
            }
        }.asLiveData()
    }

    fun ModificarBeneficiario(
        idCliente: String,
        idBeneficiario:String,
        dato: EditarBeneficiarioDTO
    ): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {
            override fun createCall(): Call<Void> {
                return clienteApi.ModificarBeneficiario(idCliente,idBeneficiario ,dato)
            }
        }.asLiveData()
    }

    fun BorrarBeneficiario(
        idCliente: String,
        idBeneficiario:String
    ): LiveData<Resource<Unit>> {
        return object : NetworkResource<Unit>() {
            override fun createCall(): Call<Unit> {
                return clienteApi.BorrarBeneficiario(idCliente,idBeneficiario)
            }
        }.asLiveData()
    }

    fun GetPedidos(filtrosPedidoInputDto: FiltrosPedidoInputDto) : LiveData<Resource<List<PedidoSelectosOutputDto>>>
    {
        return object : NetworkResource<List<PedidoSelectosOutputDto>>() {
            override fun createCall(): Call<List<PedidoSelectosOutputDto>> {
                // Only the two date fields of the filter are forwarded, and they are read when
                // createCall runs, not when GetPedidos is called.
                return clienteApi.GetPedidos(filtrosPedidoInputDto.fechaInicio,filtrosPedidoInputDto.fechaFin)
            }
        }.asLiveData()
    }

    fun GetPedido(data:BusquedaPedidoInputDto): LiveData<Resource<PedidoSelectosOutputDto>> {
        return object : NetworkResource<PedidoSelectosOutputDto>() {
            override fun createCall(): Call<PedidoSelectosOutputDto> {
                // A single order is located by the pair idPedido and idTienda, both taken from the
                // search DTO.
                return clienteApi.GetPedido(data.idPedido, data.idTienda)
            }
        }.asLiveData()
    }


}
