/*
 * Pairs a store id with a barcode to key one product lookup.
 */
package com.veltelix.deals.ui.detalleproductobuttonsheet

data class BarraProductoTienda(val idTienda: String, val codigoBarra :String)
