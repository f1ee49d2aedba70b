/*
 * Runs three lookups for a test screen, each as a request-to-result pipeline: a public search
 * method writes a request object into a private MutableLiveData, and init wires that input through
 * Transformations.switchMap to a repository call on App. The result is exposed as a LiveData of
 * Resource. Each new request drops the previous repository LiveData, so observers see only the
 * latest request's result. The search methods assign value directly, so they must run on the main
 * thread.
 */
package com.veltelix.deals.ui.dummy.productobarra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veltelix.deals.App
import com.veltelix.deals.models.menu.MenuOutputDto
import com.veltelix.deals.models.producto.ProductoSelectosAdminOutput
import com.veltelix.deals.ui.detalleproductobuttonsheet.BarraProductoTienda
import com.veltelix.deals.ui.detalleproductobuttonsheet.ProductoTienda
import com.veltelix.deals.utils.Resource

class ProductoTestViewModel : ViewModel() {

    //region buscar por id producto, combinacion idTienda idProducto

    val observableProdById: LiveData<Resource<ProductoSelectosAdminOutput>>
    private val inputProductoById = MutableLiveData<ProductoTienda>()

    //endregion


    //region buscar por codigo de barra

    val observableProdCodBarra: LiveData<Resource<ProductoSelectosAdminOutput>>
    private val inputProductoCodBarra = MutableLiveData<BarraProductoTienda>()

    //endregion


    //region menu

    val observableMenu: LiveData<Resource<MenuOutputDto>>
    private val inputMenu = MutableLiveData<MenuDto>()

    //endregion


    init {
        // The repository is called only while observableProdById has an active observer, once for
        // each request value.
        observableProdById = Transformations.switchMap(inputProductoById) {
            App.repositorioProducto.GetProductoById(it.idProducto,it.idTienda)
        }

        observableProdCodBarra = Transformations.switchMap(inputProductoCodBarra) {

            App.repositorioProducto.GetProductoByCodigoBarra(it.codigoBarra,it.idTienda)
        }

        observableMenu = Transformations.switchMap(inputMenu) {
            App.repositorioMenu.GetMenu(it.idTienda,it.idCategoriaPadre)
        }

    }

    /**
     * The parameters arrive as product then store, but ProductoTienda is built with the store id
     * first.
     */
    fun buscarProductoById(idProducto:String,idTienda:String){
        inputProductoById.value= ProductoTienda(idTienda,idProducto)

    }

    fun buscarProductoByCodigoBarra(codigoBarra:String,idTienda:String){
        inputProductoCodBarra.value=BarraProductoTienda(idTienda,codigoBarra)
    }

    /**
     * A null idCategoriaPadre is kept in the request and passed unchanged to GetMenu.
     */
    fun BuscarMenu(idTienda:String,idCategoriaPadre:String?){
        inputMenu.value= MenuDto(idTienda,idCategoriaPadre)
    }

}
