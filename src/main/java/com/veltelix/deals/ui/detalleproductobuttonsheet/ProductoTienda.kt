/*
 * Pairs a store id with a product id to key one lookup.
 */
package com.veltelix.deals.ui.detalleproductobuttonsheet

data class ProductoTienda(val idTienda: String, val idProducto: String)
