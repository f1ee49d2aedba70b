/*
 * Turns each order-filter request into a repository lookup, and the screen observes its loading
 * state and order list through one LiveData.
 */
package com.veltelix.deals.ui.mispedidos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.cliente.FiltrosPedidoInputDto
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto
import com.veltelix.deals.utils.Resource

class MisPedidosViewModel : ViewModel() {

    private val inputGetPedidos = MutableLiveData<FiltrosPedidoInputDto>()
    /**
     * switchMap drops the previous repository LiveData when new filters arrive, so only the latest
     * request's results reach observers.
     */
    val mObservablePedidos: LiveData<Resource<List<PedidoSelectosOutputDto>>> = Transformations.switchMap(inputGetPedidos) {input ->
        App.repositorioCliente.GetPedidos(input) }

    fun GetPedidos(filtrosPedidoInputDto: FiltrosPedidoInputDto) {
        inputGetPedidos.value = filtrosPedidoInputDto
    }

}
