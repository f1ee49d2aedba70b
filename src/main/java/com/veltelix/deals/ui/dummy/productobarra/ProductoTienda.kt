/*
 * Pairs a store id with a product id as one value-compared key.
 */
package com.veltelix.deals.ui.dummy.productobarra

data class ProductoTienda(val idTienda:String,val idProducto:String) {
}
