/*
 * Pairs a store id with a parent category id that may be null.
 */
package com.veltelix.deals.ui.dummy.productobarra

data class MenuDto(val idTienda: String, val idCategoriaPadre: String?)
