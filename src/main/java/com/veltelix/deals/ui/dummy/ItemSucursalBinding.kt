package com.veltelix.deals.ui.dummy

import com.veltelix.deals.models.catalogos.Sucursal

//Asi se hace el binding de una clase anidadad al ViewDataBinding

class ItemSucursalBinding(val sucursal: Sucursal, val onClickSucursal: ((sucursal: Sucursal)->Unit)? = null) {

    /**
     * Hands the tapped branch to the constructor lambda; with no lambda the tap is ignored.
     */
    fun onClick(sucursal : Sucursal){
        //El evento click despues se puede procesar en el lambda del constructor
        onClickSucursal?.invoke(sucursal)
    }

}
