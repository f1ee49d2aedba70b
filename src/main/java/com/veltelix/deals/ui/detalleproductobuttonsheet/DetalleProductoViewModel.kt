/*
 * Turns product-lookup requests into repository LiveData streams for a product detail sheet. A
 * call to buscarProductoById or buscarProductoByCodigoBarra sets one of two private inputs, and
 * switchMap passes that pair to the repository, so a newer request replaces the earlier stream.
 * Each input feeds two outputs, one cached and one no-cache. Each output calls the repository only
 * while it has an active observer. Adding to the cart skips the inputs and returns the
 * repository's LiveData directly.
 */
package com.veltelix.deals.ui.detalleproductobuttonsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.veltelix.deals.App
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.models.producto.ProductoSelectosAdminOutput
import com.veltelix.deals.utils.Resource


class DetalleProductoViewModel : ViewModel() {
    /**
     * Shared source for both observableProdById and observableProductoByIdNoCache.
     */
    private val inputProductoById = MutableLiveData<ProductoTienda>()

    val observableProdById: LiveData<Resource<ProductoSelectosAdminOutput>> = Transformations.switchMap(inputProductoById) { producto ->
        App.repositorioProducto.GetProductoById(producto.idProducto, producto.idTienda)
    }

    private val inputProductoCodBarra = MutableLiveData<BarraProductoTienda>()


    val observableProdCodBarra: LiveData<Resource<ProductoSelectosAdminOutput>> = Transformations.switchMap(inputProductoCodBarra) { producto ->
        App.repositorioProducto.GetProductoByCodigoBarra(producto.codigoBarra, producto.idTienda)
    }

    val observableProductoByIdNoCache: LiveData<Resource<ProductoSelectosAdminOutput>> = Transformations.switchMap(inputProductoById) { producto ->
        App.repositorioProducto.GetProductoByIdNoCache(producto.idProducto, producto.idTienda)
    }

    val observableProdCodBarraNoCache: LiveData<Resource<ProductoSelectosAdminOutput>> = Transformations.switchMap(inputProductoCodBarra) { producto ->
        App.repositorioProducto.GetProductoByCodigoBarraNoCache(producto.codigoBarra, producto.idTienda)
    }

    fun buscarProductoById(idProducto: String, idTienda: String) {
        // This assigns value, which must happen on the main thread.
        inputProductoById.value = ProductoTienda(idTienda, idProducto)
    }

    fun buscarProductoByCodigoBarra(codigoBarra: String, idTienda: String) {
        inputProductoCodBarra.value = BarraProductoTienda(idTienda, codigoBarra)
    }

    fun agregarProducto(dato: AgregarEditarDetalleDtoInput) : LiveData<Resource<ResultAgregarEditarDetalleOutput>> {
        return App.repositorioCarretilla.agregarDetalle(dato)
    }
}
