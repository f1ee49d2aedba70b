/*
 * Models a department zone with its zone data entries and child municipalities, and derives a
 * display name from one entry. The no-argument constructor builds an all-empty instance with empty
 * lists.
 */
package com.veltelix.deals.models.catalogos

import java.util.Locale

data class Departamento(
    var codigoCliente: String,
    var datosZona: List<DatosDepartamento>,
    var id: String,
    var idCuenta: String,
    var idZonaPadre: String,
    var nombre: String,
    var zonasHijas: List<Municipio>
) {
    constructor() : this(
        "",
        emptyList(), "", "",
        "", "", emptyList()
    )

    /**
     * True only when the first entry named AtiendeExpress has a value equal to "true" in any
     * letter case. A missing or empty entry gives false.
     */
    fun atiendeExpressDomicilio(): Boolean {
        val atiendeExpressValue = datosZona.find {
            it.nombreDato == "AtiendeExpress"
        }?.valor
        var atiendeExpressTemp = false
        if (!atiendeExpressValue.isNullOrEmpty()) atiendeExpressTemp =
            try {
                // parseBoolean ignores letter case: "True" gives true, while "yes" or "1" give
                // false.
                java.lang.Boolean.parseBoolean(atiendeExpressValue)
            } catch (e: Exception) {
                atiendeExpressValue.uppercase(
                    Locale.getDefault()
                ) == "TRUE"
            }
        return atiendeExpressTemp
    }

    /**
     * With express service, nombre "Centro" and textoAdicional "Express" give "Centro - Express".
     * Otherwise the name is returned unchanged.
     */
    fun getNombreExpress(textoAdicional: String): String {
        return if (atiendeExpressDomicilio()) {
            "${nombre} - $textoAdicional"
        }else{
            nombre
        }
    }
}
