/*
 * Loads order details for the screen. Each GetPedido call pushes a new search input, and switchMap
 * moves observableGetPedido onto the repository's LiveData for that input, so observers only see
 * the latest request's result.
 */
package com.veltelix.deals.ui.detallepedido

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veltelix.deals.App
import com.veltelix.deals.models.cliente.BusquedaPedidoInputDto
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto
import com.veltelix.deals.utils.Resource

class DetallePedidoViewModel : ViewModel() {

    private val inputGetPedido = MutableLiveData<BusquedaPedidoInputDto>()
    val observableGetPedido: LiveData<Resource<PedidoSelectosOutputDto>> = Transformations.switchMap(inputGetPedido) {
        App.repositorioCliente.GetPedido(it)
    }

    fun GetPedido(data: BusquedaPedidoInputDto){ inputGetPedido.value = data }

}
