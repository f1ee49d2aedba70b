/*
 * One name-value entry of a Colonia, where Colonia checks those named IdTipoZona.
 */
package com.veltelix.deals.models.catalogos

data class DatosColonia(
    var id: String,
    var nombreDato: String,
    var valor: String
)
