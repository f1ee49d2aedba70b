/*
 * Holds a branch's catalog data and reads extra attributes from the name/value entries in
 * datosSucursal, matching each entry by its nombreDato key. The express-delivery check drives
 * getNombreExpress, which picks the display name.
 */
package com.veltelix.deals.models.catalogos

data class Sucursal(
    var activa: Boolean,
    var datosSucursal: List<DatosSucursal>,
    var descripcionCorta: String,
    var descripcionLarga: String,
    var direccion: String,
    var horarios: String,
    var id: String,
    var latitud: Double,
    var longitud: Double,
    var nombre: String,
    var telefono1: String,
    var idTienda: String) {
    /**
     * The no-argument constructor marks the branch active, with empty strings, no data entries and
     * coordinates 0.0, 0.0.
     */
    constructor() : this(true, emptyList<DatosSucursal>(), "", "", "", "", "", 0.0, 0.0, "", "", "") {}

    val codigoSelectos: String
        get() {
            if(datosSucursal.isNotEmpty()){
                // Takes the first entry with this key; a missing key gives an empty string.
                return datosSucursal.find { it.nombreDato == "IdSelectos" }?.valor ?: ""
            }

            return ""
        }

    fun tieneCarryOut() : Boolean{
        if(datosSucursal.isNotEmpty()){
            // The value is compared after lowercasing, so "True" or "TRUE" counts as true.
            return datosSucursal.any { it.nombreDato == "TieneCarryOut" && it.valor.lowercase() == "true"}
        }

        return false
    }

    val idMunicipio: String
        get() {
            if(datosSucursal.isNotEmpty()){
                return datosSucursal.find { it.nombreDato == "IdMunicipio" }?.valor ?: ""
            }

            return ""
        }

    fun atiendeExpressDomicilio(): Boolean{
        if(datosSucursal.isNotEmpty()){
            val valor =  datosSucursal.find { it.nombreDato == "AtiendeExpress" }?.valor

            if(valor != null && valor.isNotEmpty()){
                try {
                    // Kotlin's toBoolean is true only for "true" ignoring case, so "yes" or "1"
                    // gives false.
                    return valor.toBoolean()
                } catch (_: Exception){
                    return valor.uppercase() == "TRUE"
                }
            }
        }

        return false
    }

    fun getNombreExpress(textoAdicional: String): String {
        // For example, nombre "Centro" with texto "Express" returns "Centro - Express".
        if(atiendeExpressDomicilio()){
            return "$nombre - $textoAdicional"
        }

        return nombre
    }
}
