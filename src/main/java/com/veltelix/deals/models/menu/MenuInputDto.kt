/*
 * Holds a required idTienda plus an idCategoriaPadre that may be omitted at construction.
 */
package com.veltelix.deals.models.menu

data class MenuInputDto(

    var idTienda: String,
    var idCategoriaPadre: String = ""

)
