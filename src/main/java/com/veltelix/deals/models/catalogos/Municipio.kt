/*
 * Models a municipality zone with its zone data entries and child colonias. It reads its own
 * entries for branch lists and express service, and asks its colonias for zone-wide flags. The
 * no-argument constructor builds an all-empty instance.
 */
package com.veltelix.deals.models.catalogos

import java.util.Locale

data class Municipio(
    var codigoCliente: String,
    var datosZona: List<DatosMunicipio>,
    var id: String,
    var idCuenta: String,
    var idZonaPadre: String,
    var nombre: String,
    var zonasHijas: List<Colonia>
) {
    constructor() : this(
        "",
        emptyList(), "", "",
        "", "", emptyList()
    )

    /**
     * Without a sucursalesAtiende entry the result is an empty list.
     */
    fun sucursalesAtiende(): List<String>{
        var sucursales = emptyList<String>()
        val sucursalesTemp = datosZona.find {
            it.nombreDato == "sucursalesAtiende"
        }

        if(sucursalesTemp != null)
            // Splitting does not trim, so "A, B" gives "A" and " B". An empty value gives a list
            // holding one empty string.
            sucursales = sucursalesTemp.valor.split(",")

        return sucursales
    }

    /**
     * True if at least one colonia reports express. No colonias gives false.
     */
    fun aplicaExpress() : Boolean{
        return zonasHijas.any {
            it.aplicaExpress()
        }
    }

    /**
     * True if at least one colonia reports itself dangerous. No colonias gives false.
     */
    fun esPeligrosa(): Boolean {
        return zonasHijas.any {
            it.esPeligrosa()
        }
    }

    /**
     * Matches only a case-insensitive "true" in the AtiendeExpress entry.
     */
    fun atiendeExpressDomicilio(): Boolean {
        val atiendeExpressValue = datosZona.find {
            it.nombreDato == "AtiendeExpress"
        }?.valor
        var atiendeExpressTemp = false
        if (!atiendeExpressValue.isNullOrEmpty()) atiendeExpressTemp =
            try {
                java.lang.Boolean.parseBoolean(atiendeExpressValue)
            } catch (e: Exception) {
                atiendeExpressValue.uppercase(
                    Locale.getDefault()
                ) == "TRUE"
            }
        return atiendeExpressTemp
    }

    /**
     * Appends " - " and the extra text only when atiendeExpressDomicilio is true.
     */
    fun getNombreExpress(textoAdicional: String): String {
        return if (atiendeExpressDomicilio()) {
            "${nombre} - $textoAdicional"
        }else{
            nombre
        }
    }
}
