/*
 * Holds one order with its recipient, delivery, billing and payment fields plus its line items,
 * and turns them into display text and totals. Every derived value is a getter, so it is
 * recomputed from the current mutable fields on each read. Missing money amounts count as zero.
 * The nested detail type formats one line item's quantity and prices and decides whether its
 * earlier price is shown.
 */
package com.veltelix.deals.models.cliente

import android.view.View
import com.veltelix.deals.utils.formatearEnteros
import com.veltelix.deals.utils.formatearPrecio
import java.util.Date

data class PedidoSelectosOutputDto(
    var codigo: Int,
    /* Card */            var numeroTarjetaParcial: String?,
    var usuario: String,
    var fechaIngreso: Date,
    var observaciones: String?,

    /* Beneficiario */    var beneficiario: Int? = null,
    var fechaEntrega: String? = null,
    var horaInicioEntrega: Int? = null,
    var horaFinEntrega: Int? = null,
    var nombreBeneficiario: String,
    var apellidoBeneficiario: String,
    var emailBeneficiario: String,
    var sucursalBeneficiario: Int? = null,
    var telefonoBeneficiario: String,
    var celularBeneficiario: String,
    var municipioBeneficiario: Int? = null,
    var direccionBeneficiario: String,
    var tipoComprobante: String?,
    var tipoEntrega: String,
    var fechaProcesado: Date? = null,
    var codigoShipping: Double? = null,

    var razonSocial: String?,
    var giro: String?,
    var nit: String?,
    var tipoSustitucion: String?,
    var fechaRetiroReal: Date? = null,
    var tipoPago: String,

    var detalles: List<DetallePedidoSelectos> = arrayListOf(),

    /* Agregados */       var nombreSucursal: String?,
    var textosZonas: String?,
    var textosSucursal: String?,
    var estado: String?,
    var montoPago: Double?,
    var costoShipping: Double?,
    var descuentoTarjeta: Double?,
    var codigoEcommerce: String?,
    var cantidadProductos: Int?,

    var fechaIngresoFormateada: String,
    var fechaEntregaSolicitadaFormateada: String?
) {

    /**
     * String templates render a null part as the text "null".
     */
    val textoSucursal: String get() = "$nombreSucursal $textosSucursal"

    val direccion: String get() = "$direccionBeneficiario $textosZonas"

    /**
     * Only the exact code "DOM" selects home delivery. Any other value, including a differently
     * cased one, gets the branch pickup text.
     */
    val tipoEntregaTexto: String
        get() = if (tipoEntrega.equals("DOM")) "Entrega a domicilio en $direccion"
        else "Entrega en sala $textoSucursal"

    val nombreCompleto: String get() = "$nombreBeneficiario $apellidoBeneficiario"

    /**
     * A null payment amount counts as 0.0, so subTotal always starts from a number.
     */
    val totalVenta: Double get() = montoPago ?: 0.0

    /**
     * Adds up the cantidad of every line item. An empty list gives 0.0, so the result is never
     * null despite the nullable type. For example, quantities 2.0 and 1.5 give 3.5.
     */
    val totalProductos: Double?
        get() {
            var total: Double = 0.0
            detalles.forEach {
                total += it.cantidad
            }
            return total
        }

    val textoEstado: String
        get() {
            // A null or unrecognized status code yields an empty label rather than the raw code.
            return when (estado) {
                "PFA" -> { "Pendiente Entregar"; }
                "BLO" -> { "Bloqueado"; }
                "ABR" -> { "Abierto"; }
                "APR" -> { "Pendiente de Preparar"; }
                "CAL" -> { "Pendiente llamada Sermex"; }
                "DEV" -> { "Devolución"; }
                "COM" -> { "Falla comunicacion"; }
                "ENT" -> { "Entregado"; }
                "FAC" -> { "Facturado"; }
                "NRE" -> { "No Retirado"; }
                "AUN" -> { "Autorizacion Fallida" }
                else -> { "" }
            }
        }

    val subTotal: Double
        get() {
            // Takes the payment, removes shipping and adds back the card discount, with each null
            // treated as 0.0. For example, a payment of 50.0, shipping of 5.0 and a discount of
            // 2.5 give 47.5.
            var total: Double = totalVenta
            total -= costoShipping ?: 0.0
            total += descuentoTarjeta ?: 0.0
            return total
        }

    // Detalle
    data class DetallePedidoSelectos(
        var idPedidoSelectos: Int,
        var idProductoSelectos: Int,
        var precioCompra: Double? = 0.0,
        var esOferta: Boolean? = null,
        var cantidad: Double = 0.0,
        var cantidadEntregada: Double? = 0.0,
        var precioAntesMixMatch: Double? = 0.0,
        var nombre: String,
        var precio: Double? = 0.0,
        var precioNormal: Double? = 0.0,
        var urlImagenProducto: String?,
        var idProducto: String?
    ) {
        val cantidadString: String get() = cantidad.formatearEnteros()
        /**
         * Each formatted price is null when its source price is null.
         */
        val precioFormateado: String? get() = precioCompra?.formatearPrecio()
        val precioActual: String? get() = precio?.formatearPrecio()
        val precioAnterior: String? get() = precioNormal?.formatearPrecio()
        /**
         * Two equal prices, or both null, hide the earlier price. INVISIBLE keeps the view's space
         * in the layout.
         */
        fun mostrarPrecioAnterior(): Int = if (precio == precioNormal) View.INVISIBLE else View.VISIBLE
    }

}
