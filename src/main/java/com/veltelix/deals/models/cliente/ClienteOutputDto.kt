/*
 * Mutable data holders describing a client with nested favorite products, each carrying internal
 * codes, plus a list of dato/valor entries; Kotlin generates equality, copy and toString from each
 * class's properties.
 */
package com.veltelix.deals.models.cliente

/**
 * Only tipoDocumento and idPedido may be null; every list is non-null but may be empty.
 */
data class ClienteOutputDto(
    var beneficiarios: List<BeneficiarioOutputDto>,
    var favoritos: List<ProductoFavoritoOutputDto>,
    var idUsuario: String,
    var nombre: String,
    var apellido: String,
    var email: String,
    var idCuenta: String,
    var agregaPedidoAFavoritos: Boolean,
    var datos: List<DatoClienteOutputDTO>,
    var telefonos: String,
    var tipoDocumento: Int?,
    var numeroDocumento: String,
    var id: String,
    var token: String,
    var idPedido: String?
){
    /**
     * Holds one dato/valor pair with its own id.
     */
    data class DatoClienteOutputDTO (
        var dato: String,
        var valor: String,
        var id: String
    )

    /**
     * Ties idProducto to idCliente; nombresCategorias keeps category names as plain strings.
     */
    data class ProductoFavoritoOutputDto(
        var nombre: String,
        var descripcionLarga: String,
        var urlPrincipal: String,
        var codigosInternos: List<CodigoInternoProductoOutputDto>,
        var nombreMarca: String,
        var urlMarca: String,
        var nombresCategorias: List<String>,
        var idProducto: String,
        var idCliente: String,
        var id: String
    ) {
        /**
         * Every property is var, so equality and hashCode shift if a field changes after the
         * object is put in a set or map.
         */
        data class CodigoInternoProductoOutputDto (
            var codigoInterno: String,
            var id: String
        )
    }
}
