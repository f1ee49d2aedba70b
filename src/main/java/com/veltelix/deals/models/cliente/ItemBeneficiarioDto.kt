/*
 * Display row for a beneficiary, with two text properties built from its fields.
 */
package com.veltelix.deals.models.cliente

data class ItemBeneficiarioDto(
    var nombre: String?,
    var apellido: String?,
    var direccion: String?,
    var telefono: String?,
    var id: String,
    var municipio: String?,
    var textosZona: String?,
    var seleccionable: Boolean,
    var mostrarAlertaDomicilio: Boolean,
) {
    /**
     * Rebuilt on every read; a null part prints as the text null, e.g. nombre "Ana" with apellido
     * null gives "Ana null".
     */
    val nombreCompleto: String
        get() = "$nombre $apellido"

    val direccionCompleta: String
        get() = "$direccion $textosZona"
}
