/*
 * Nested mutable data classes model a menu whose items sit in one flat list; each level carries
 * its own list of id, nombreDato and valor entries.
 */
package com.veltelix.deals.models.menu

data class MenuOutputDto(
    var activo: Boolean,
    var datosMenu: List<DatosMenu>,
    var id: String,
    var items: List<Item>,
    var nombre: String
) {
    /**
     * Same shape as DatosItem yet a separate type, so the two lists cannot be mixed.
     */
    data class DatosMenu(
        var id: String,
        var nombreDato: String,
        var valor: String
    )

    /**
     * Only the nullable properties may be left null; the rest are required.
     */
    data class Item(
        var accion: String?,
        var activo: Boolean,
        var controlador: String?,
        var datosItems: List<DatosItem>,
        var descripcionCorta: String?,
        var descripcionLarga: String?,
        var id: String,
        var idCategoria: String?,
        var idItemPadre: String?,
        var idTipoItem: Int,
        var nivel: Int?,
        var nombre: String,
        var nombreImagen: String,
        var orden: Int,
        var tipoItem: String,
        var url: String?,
        var urlImagen: String?
    ) {
        data class DatosItem(
            var id: String,
            var nombreDato: String,
            var valor: String
        )
    }
}
