/*
 * Turns each requested order input into a repository fetch: GetCarretilla stores the input, and
 * switchMap points carretillaObservable at the LiveData that App.repositorioCarretilla returns for
 * it.
 */
package com.veltelix.deals.ui.dummy.carretilla

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veltelix.deals.App
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.utils.Resource

class CarretillaViewModel: ViewModel() {

    private val inputCarretillaLiveData = MutableLiveData<DatoGetPedidoSelectos> ()

    /**
     * switchMap drops the previous source, so an older request stops reaching observers once a new
     * input is set.
     */
    val carretillaObservable: LiveData<Resource<PedidoOutputDto>> = Transformations.switchMap(inputCarretillaLiveData){ dato -> App.repositorioCarretilla.getCarretilla(dato) }

    fun GetCarretilla(datoGetPedidoSelectos: DatoGetPedidoSelectos){
        // Each assignment, even of an equal value, makes switchMap call the repository again.
        inputCarretillaLiveData.value = datoGetPedidoSelectos
    }

}
