/*
 * Mutable holder of id and nombre strings plus a nullable aDomicilio flag that defaults to true.
 */
package com.veltelix.deals.utils

data class TiendaSeleccionada(
    var id:String,
    var nombre:String,
    var aDomicilio:Boolean? = true

)
