/*
 * Routes five shopping-cart operations through one pattern: each public method writes its argument
 * into a private MutableLiveData, and a matching public LiveData switch-maps that input to a call
 * on App.repositorioCarretilla that returns a Resource. The repository call runs only while the
 * output LiveData has an active observer, so the UI must observe the observable and then call the
 * method. A new input detaches the source from the previous call, so only the latest request's
 * results reach observers. The inputs share no state, so the operations are independent of each
 * other.
 */
package com.veltelix.deals.ui.carretilla

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.carretilla.EliminarDetalleSelectosInputDto
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.utils.Resource

class CarretillaViewModel : ViewModel() {

    /**
     * Holds only the latest request; if it is set before anything observes
     * getCarretillaObservable, that last value still triggers the load once an observer attaches,
     * while earlier values are lost.
     */
    private val inputGetCarretillaLiveData = MutableLiveData<DatoGetPedidoSelectos>()
    val getCarretillaObservable: LiveData<Resource<PedidoOutputDto>> =
            Transformations.switchMap(inputGetCarretillaLiveData) {
                // Every cart load from this ViewModel passes eliminarDatosEntrega as true; no
                // method here lets the caller change it.
                App.repositorioCarretilla.getCarretilla(
                    datopedido = it,
                    eliminarDatosEntrega = true
                )
            }

    private val inputAgregarDetalleCarretillaLiveData =
            MutableLiveData<AgregarEditarDetalleDtoInput>()
    val agregarDetalleCarretillaObservable: LiveData<Resource<ResultAgregarEditarDetalleOutput>> =
            Transformations.switchMap(inputAgregarDetalleCarretillaLiveData) {
                App.repositorioCarretilla.agregarDetalle(it)
            }

    private val inputVaciarCarretillaLiveData = MutableLiveData<DatoGetPedidoSelectos>()
    val vaciarCarretillaObservable: LiveData<Resource<PedidoOutputDto>> =
            Transformations.switchMap(inputVaciarCarretillaLiveData) {
                App.repositorioCarretilla.limpiarCarretilla(it)
            }

    private val inputEliminarDetalleCarretillaLiveData =
            MutableLiveData<EliminarDetalleSelectosInputDto>()
    val eleminarDetalleObservable: LiveData<Resource<PedidoOutputDto>> =
            Transformations.switchMap(inputEliminarDetalleCarretillaLiveData) {
                App.repositorioCarretilla.eliminarDetalle(it)
            }

    private val inputValidarPedidoLiveData = MutableLiveData<DatoGetPedidoSelectos>()
    val validarPedidoObservable: LiveData<Resource<PedidoOutputDto>> =
            Transformations.switchMap(inputValidarPedidoLiveData) {
                App.repositorioCarretilla.validarPedido(it)
            }

    /**
     * Uses setValue, so each of these methods must be called on the main thread or LiveData
     * throws.
     */
    fun GetCarretilla(datoGetPedido: DatoGetPedidoSelectos) {
        inputGetCarretillaLiveData.value = datoGetPedido
    }

    fun agregarDetalleCarretilla(agregarEditar: AgregarEditarDetalleDtoInput) {
        inputAgregarDetalleCarretillaLiveData.value = agregarEditar
    }

    fun vaciarCarretilla(datoGetPedido: DatoGetPedidoSelectos) {
        inputVaciarCarretillaLiveData.value = datoGetPedido
    }

    fun eliminarDetalleCarretilla(eliminarDetalleSelectosInputDto: EliminarDetalleSelectosInputDto) {
        inputEliminarDetalleCarretillaLiveData.value = eliminarDetalleSelectosInputDto
    }

    fun validarPedido(dato: DatoGetPedidoSelectos) {
        inputValidarPedidoLiveData.value = dato
    }
}
