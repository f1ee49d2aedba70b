/*
 * Holds a product's admin-facing data and derives its offer state and display prices from precio
 * and precioNormal. estaEnOferta decides whether mostrarTextoPromocion returns true, and the three
 * price getters format their values through the formatearPrecio extension on Double.
 */
package com.veltelix.deals.models.producto

import com.veltelix.deals.utils.formatearPrecio

data class ProductoSelectosAdminOutput(
    var cantidadMaximaCompra: Double?,
    var cantidadMinimaCompra: Double,
    var datosProducto: MutableList<DatosProducto> = mutableListOf(),
    var descripcionCorta: String,
    var descripcionLarga: String,
    var disponibilidadReal: Double,
    var id: String,
    var imagenesProductos: MutableList<String> = mutableListOf(),
    var multiploCompra: Double,
    var nombre: String,
    var precio: Double,
    var precioNormal: Double,
    var activo: Boolean,
    var idProductoTienda: String,
    var esFavoritoUsuario: Boolean,
    var textoPromoMM: String?
) {
    /**
     * True only when precio is strictly below precioNormal, so equal prices such as 10.0 and 10.0
     * do not count as an offer.
     */
    fun estaEnOferta(): Boolean {
        return precio < precioNormal
    }
    
    fun mostrarTextoPromocion(): Boolean {
        return if (estaEnOferta()) {
            // Si está en oferta, NO mostrar textoPromoMM
            false
        } else {
            // Si NO está en oferta, mostrar textoPromoMM si existe
            !textoPromoMM.isNullOrEmpty()
        }
    }
    
    fun getPrecioFormateado(): String {
        return precio.formatearPrecio()
    }
    
    fun getPrecioNormalFormateado(): String {
        return precioNormal.formatearPrecio()
    }
    
    /**
     * For example, precioNormal 15.0 and precio 12.0 give 3.0 before formatting.
     */
    fun getAhorroFormateado(): String {
        return (precioNormal - precio).formatearPrecio()
    }
}
