/*
 * Passes the sharing screen's requests straight to the app-wide repositories held on App and
 * returns their LiveData of Resource unchanged. It holds no state, so nothing is cached here
 * between calls.
 */
package com.veltelix.deals.ui.compartir

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veltelix.deals.App
import com.veltelix.deals.models.carretilla.DatoGetPedidoSelectos
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.vinculacion.UrlVincularPedidoOutputDto
import com.veltelix.deals.utils.Resource

class CompartirViewModel : ViewModel() {

    fun getUrlVinculacion(idTienda: String): LiveData<Resource<UrlVincularPedidoOutputDto>> {
        return App.repositorioVinculacion.GetUrlVinculacion(idTienda)
    }

    /**
     * idUsuario may be null and is forwarded as is inside the query object.
     */
    fun getPedido(idTienda: String, idUsuario: String?): LiveData<Resource<PedidoOutputDto>> {
        return App.repositorioCarretilla.getCarretilla(
            DatoGetPedidoSelectos(
                idTienda = idTienda,
                idUsuario = idUsuario
            )
        )
    }
}
