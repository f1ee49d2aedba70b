package com.veltelix.deals.ui.dummy

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.veltelix.deals.BR
import com.veltelix.deals.models.catalogos.Catalogos

//Asi se hace el binding de un DATO Y RECURSO EN UNA CLASE SEPARADA DEL VIEWMODEL.

class DummyDataBinding(val catalogos: Catalogos) : BaseObservable() {

    /**
     * Starts at the catalog's default store; each set notifies BR.sucursalDefault so bound views
     * refresh.
     */
    @Bindable
    var sucursalDefault = catalogos.idTiendaDefecto
        set(value) {
            field = value
            notifyPropertyChanged(BR.sucursalDefault)
        }
}
