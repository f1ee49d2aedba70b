/*
 * Models a keyword search response: a nullable result count, matching categories and products, and
 * flat lists of brand and category names. Every property is a var, so any field can be changed
 * after construction, and only cantidadResultados may be null.
 */
package com.veltelix.deals.models.busquedadto

data class RespuestaBusquedaPalabraClaveFavorito(
    var cantidadResultados: Long?,
    var categorias: List<Categoria>,
    var productos: List<ProductoSearchSelectosOutputDto>,
    var nombreMarcas: List<String>,
    var nombreCategorias: List<String>,
)
{
    data class Categoria(
        var accion: String,
        var activo: Boolean,
        var controlador: String,
        var datosItems: List<DatosItem>,
        var descripcionCorta: String,
        var descripcionLarga: String,
        var id: String,
        var idCategoria: String,
        var idItemPadre: String,
        var idTipoItem: Int,
        var nivel: Int,
        var nombre: String,
        var nombreImagen: String,
        var orden: Int,
        var tipoItem: String,
        var url: String,
    )
    {
        /**
         * Each entry pairs a data name with its string value under an id.
         */
        data class DatosItem(
            var id: String,
            var nombreDato: String,
            var valor: String,
        )
    }
}
