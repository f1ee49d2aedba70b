/*
 * Holds one product search result from a store, with price helpers and decoding of its per-store
 * data, which is kept as a JSON string. getDatosProductoTienda parses that string with a Gson the
 * caller supplies. buscarTextoPromoMM then scans the parsed list, so the parse comes first.
 */
package com.veltelix.deals.models.busquedadto

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veltelix.deals.utils.formatearPrecio

data class ProductoSearchSelectosOutputDto(
    var activoReal: Boolean,
    var codigosInternos: List<String>,
    var compraMaximaReal: Double?,
    var compraMinimaReal: Double?,
    var datosProducto: String,
    var datosProductoTienda: String?,
    var descripcionCorta: String,
    var descripcionLarga: String,
    var disponibilidadReal: Double?,
    var estaEnPromocion: Boolean,
    var id: String,
    var idMarca: String,
    var idProducto: String,
    var idTienda: String,
    var multiploCompra: Double?,
    var nombre: String,
    var nombreCategorias: List<String>,
    var nombreMarca: String,
    var precio: Double,
    var precioNormal: Double?,
    var urlImagenMarca: String,
    var urlImagenPrincipal: String
) {

    fun getPrecioFormateado(): String {
        return this.precio.formatearPrecio()
    }

    fun getPrecioNormalFormateado(): String {
        // With no normal price this returns an empty string rather than a formatted zero.
        return this.precioNormal?.formatearPrecio() ?: ""
    }

    fun estaEnOferta(): Boolean {
        // A null precioNormal counts as 0.0, so a price of 5.0 with no normal price is not an
        // offer, while 8.0 against 10.0 is.
        return this.precio < (this.precioNormal ?: 0.0)
    }

    fun getDatosProductoTienda(gson: com.google.gson.Gson): java.util.ArrayList<DatoProductoTiendaItem> {
        if (datosProductoTienda == null) return arrayListOf()

        // Malformed JSON prints its stack trace and yields an empty list instead of throwing.
        return runCatching {
            val itemType = object : TypeToken<java.util.ArrayList<DatoProductoTiendaItem>>() {}.type
            gson.fromJson<java.util.ArrayList<DatoProductoTiendaItem>>(datosProductoTienda ?: "[]", itemType)
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(arrayListOf())
    }

    fun buscarTextoPromoMM(datos: java.util.ArrayList<DatoProductoTiendaItem>): DatoProductoTiendaItem? {
        for (datoProductoTienda in datos) {
            val dato = datoProductoTienda.Dato ?: ""
            // The match is exact and case-sensitive, and the first matching entry is returned; a
            // null Dato becomes an empty string and never matches.
            if (dato.contentEquals("TEXTO_PROMOCION_MM")) {
                return datoProductoTienda
            }
        }

        return null
    }

    data class DatoProductoTiendaItem(
        val Dato: String?,
        val Valor: String?,
        val idProductoTienda: String?,
        val Id: String?
    )
}
