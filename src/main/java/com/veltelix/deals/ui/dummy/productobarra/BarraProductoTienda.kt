/*
 * Pairs a store id with a barcode, compared by value.
 */
package com.veltelix.deals.ui.dummy.productobarra

data class BarraProductoTienda(val idTienda: String, val codigoBarra: String)
