/*
 * Models a zone and derives two flags by scanning its name-value entries for the IdTipoZona value.
 */
package com.veltelix.deals.models.catalogos

data class Colonia(
    var codigoCliente: String,
    var datosZona: List<DatosColonia>,
    var id: String,
    var idCuenta: String,
    var idZonaPadre: String,
    var nombre: String,
    var zonasHijas: List<Any>
){

    fun esPeligrosa():Boolean{

        datosZona.forEach {

            // Any IdTipoZona entry with value "2" is enough to return true; an empty list gives
            // false.
            if (it.nombreDato=="IdTipoZona"&&it.valor=="2"){
                return true
            }
        }

        return false
    }

    fun aplicaExpress():Boolean{

        datosZona.forEach {

            if (it.nombreDato=="IdTipoZona"&&it.valor=="1"){
                return true
            }
        }

        return false
    }
}
