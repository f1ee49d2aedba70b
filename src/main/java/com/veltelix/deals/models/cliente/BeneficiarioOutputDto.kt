/*
 * Holds a beneficiary's contact, address and document data, plus a list of extra entries keyed by
 * name that the getters search for specific values.
 */
package com.veltelix.deals.models.cliente

data class BeneficiarioOutputDto(
    var alias: String,
    var nombre: String,
    var apellido: String,
    var email: String,
    var telefonos: String,
    var textoDireccion: String,
    var textosZona: String,
    var idZona: String?,
    var idCliente: String,
    var activa: Boolean,
    var tipoDocumento: Int? = null,
    var numeroDocumento: String,
    var id: String,
    var datosBeneficiario: ArrayList<DatoBeneficiarioOutputDTO>
) {

    /**
     * Returns the value of the first entry whose key is exactly TELEFONOFIJO, or null if none
     * matches; the telefonos field is not consulted.
     */
    fun getTelefono(): String? {
        return this.datosBeneficiario.find {
            it.dato == "TELEFONOFIJO"
        }?.valor
    }

    fun getIdColonia(): String? {
        return this.datosBeneficiario.find {
            it.dato == "SUBZONA"
        }?.valor
    }

    data class DatoBeneficiarioOutputDTO(
        var dato: String,
        var valor: String,
        var id: String
    )
}
