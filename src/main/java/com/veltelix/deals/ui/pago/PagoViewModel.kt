/*
 * Holds two request triggers for the payment screen. Setting the order config starts a cart fetch,
 * and posting Unit starts a client-data fetch. switchMap maps each trigger to the repository's
 * LiveData of Resource results, and only the newest request's results reach observers.
 */
package com.veltelix.deals.ui.pago

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.cliente.ClienteOutputDto
import com.veltelix.deals.utils.Resource

class PagoViewModel : ViewModel() {

    private val inputGetCarretillaLiveData = MutableLiveData<DatoGetPedidoSelectos>()
    val getCarretillaObservable: LiveData<Resource<PedidoOutputDto>> = Transformations.switchMap(inputGetCarretillaLiveData) {input ->  App.repositorioCarretilla.getCarretilla(input)}

    /**
     * Unit carries no data, but each GetInfoCliente call still sets a value, and that is enough to
     * rerun GetCliente.
     */
    private val inputGetCliente = MutableLiveData<Unit>()
    val observableInfoCliente: LiveData<Resource<ClienteOutputDto>> = Transformations.switchMap(inputGetCliente){ App.repositorioCliente.GetCliente() }

    fun GetCarretilla(datoGetPedido: DatoGetPedidoSelectos) {
        inputGetCarretillaLiveData.value = datoGetPedido
    }

    fun GetInfoCliente() {
        inputGetCliente.value = Unit
    }

}
