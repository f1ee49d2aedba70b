/*
 * Holds a beneficiary's editable contact details, address and active flag; only idColonia may be
 * null.
 */
package com.veltelix.deals.models.cliente

data class EditarBeneficiarioDTO(
    var nombre: String,
    var apellido: String,
    var email: String,
    var telefono: String,
    var celular: String,
    var activo: Boolean,
    var direccion: String,

    var municipio: String,
    var idColonia: String?,
)
