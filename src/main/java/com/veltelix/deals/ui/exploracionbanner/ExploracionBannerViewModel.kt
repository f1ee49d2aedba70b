/*
 * Holds the special-section search for ExploracionBannerActivity: setting a
 * BusquedaSeccionEspecialDto through BusquedaSeccionEspecial makes switchMap call
 * App.repositorioBusqueda and expose that request's Resource stream, dropping any earlier one.
 */
package com.veltelix.deals.ui.exploracionbanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.busquedadto.RespuestaSeccionEspecialOutputDto
import com.veltelix.deals.models.busquedadto.input.BusquedaSeccionEspecialDto
import com.veltelix.deals.utils.Resource

class ExploracionBannerViewModel : ViewModel() {
    private val inputGetContenido = MutableLiveData<BusquedaSeccionEspecialDto>()
    val observableBusquedaSeccionEspecial:
            LiveData<Resource<RespuestaSeccionEspecialOutputDto>> =
        Transformations.switchMap(inputGetContenido) {
            App.repositorioBusqueda
                .BusquedaSeccionEspecial(it)
        }

    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun BusquedaSeccionEspecial(dato: BusquedaSeccionEspecialDto) {
        inputGetContenido.value = dato
    }
}
