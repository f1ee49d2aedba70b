/*
 * Holds the catalog lists, store defaults and named messages as one mutable object, and resolves
 * an express label from those messages.
 */
package com.veltelix.deals.models.catalogos

class Catalogos {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var idTiendaDefecto: String
    var montoMinimoCompra: Double=0.0
    var tiposDocumentos: ArrayList<TipoDocumento> = arrayListOf()
    var estadosCiviles: ArrayList<EstadoCivil> = arrayListOf()
    var paises: ArrayList<Pais> = arrayListOf()
    var sucursales: ArrayList<Sucursal> = arrayListOf()
    var municipios: ArrayList<Municipio> = arrayListOf()
    var departamentos: ArrayList<Departamento> = arrayListOf()
    var promocionesMm: ArrayList<TipoPromocionMM> = arrayListOf()
    var mensajesPersonalizados: ArrayList<DatoValor> = arrayListOf()


    fun getTextoAtiendeExpressDomicilio():String{
        var mensaje=mensajesPersonalizados?.find {
            it.nombre=="AtiendeExpressDomicilio"
        }

        // Returns "EXPRESS" when no message is named AtiendeExpressDomicilio; with duplicates, the
        // first match wins.
        return mensaje?.valor?:"EXPRESS"
    }

}
