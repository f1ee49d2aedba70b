/*
 * Holds the contact and address details of a beneficiary to add; every field must be passed, and
 * only idColonia may be null.
 */
package com.veltelix.deals.models.cliente

data class AgregarBeneficiarioDTO (
        var nombre: String,
        var apellido: String,

        var email: String,
        var telefono: String,
        var celular: String,
        var activo: Boolean,
        var direccion: String,
        var municipio: String,
        var idColonia: String?

)
