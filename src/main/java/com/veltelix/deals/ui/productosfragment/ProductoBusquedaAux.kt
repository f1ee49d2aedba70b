/*
 * Pairs a search product with row state kept across recycling: the chosen quantity and a
 * pending-add flag.
 */
package com.veltelix.deals.ui.productosfragment

import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto

data class ProductoBusquedaAux(val producto : ProductoSearchSelectosOutputDto){
    var cantidad : Double? = null;
    var loading : Boolean = false;
}
