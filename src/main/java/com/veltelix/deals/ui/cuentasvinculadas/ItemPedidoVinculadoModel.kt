/*
 * Row model for a linked-account entry. Data binding watches its loading flag, and every
 * assignment notifies BR.loading so bound views refresh.
 */
package com.veltelix.deals.ui.cuentasvinculadas

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.veltelix.deals.BR

class ItemPedidoVinculadoModel(
    val idPedido: String,
    val idUsuario: String,
    val nombre: String,
    val mostrarEliminar: Boolean = true
) :
    BaseObservable() {
    @get:Bindable
    var loading = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }
}
