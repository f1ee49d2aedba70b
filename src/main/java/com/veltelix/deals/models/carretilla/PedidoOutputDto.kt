/*
 * Holds an order as returned for output, with its state ids, dates, currency, store, creator,
 * delivery info, line items, coupons and state history, each nested shape modelled as its own
 * nested data class. All fields are mutable vars, and the only computed value, totalCarretilla,
 * reads detalles at the moment it is accessed. The nested classes hold data only and add no logic
 * beyond what data classes generate.
 */
package com.veltelix.deals.models.carretilla

import java.util.Date

data class PedidoOutputDto(
    var id: String,
    var codigoCorto: Int,
    var idEstadoPedido: Int,
    var idEstadoPago: Int,
    var idEstadoFormaPago: Int,
    var fechaIngreso: String,
    var fechaEntregaSolicitada: Date? = null,
    var fechaEntregaPactada: Date? = null,
    var fechaEntregado: Date? = null,
    var fechaAnulado: Date? = null,
    var idMoneda: String,
    var nombreMoneda: String,
    var prefijoMoneda: String,
    var idCuenta: String,
    var idTienda: String,
    var nombreTienda: String,
    var idClienteCreo: String,
    var nombreClienteCreo: String,
    var informacionEntrega: InformacionEntrega,
    var datos: List<DatoPedidoOutputDTO>,
    var detalles: List<DetallePedidoOutputDto> = arrayListOf(),
    var cupones: List<Cupon>,
    var historicos: List<Historico>,
    var totalProductosNormales: Double,
) {

    /**
     * Recomputed on every read rather than stored, so it is not a constructor property and is left
     * out of equals, hashCode, copy and toString. An empty detalles list gives 0.0. For example,
     * lines of 2.0 at 10.5 and 1.0 at 3.0 give 24.0.
     */
    val totalCarretilla: Double
        get() {
            var total = 0.0
            for (item in detalles)
                // Uses precioUnitario, not precioUnitarioNormal, and ignores each line's
                // dependientes.
                total += item.precioUnitario * item.cantidad
            return total
        }


    data class Cupon(
        var id: String,
        var codigoCupon: String,
        var idApiDescuento: String
    )

    data class DatoPedidoOutputDTO(
        var id: String,
        var dato: String,
        var valor: String
    )

    data class InformacionEntrega(
        var idBeneficiario: String,
        var nombre: String,
        var apellido: String,
        var eMail: String,
        var telefonos: String,
        var idTipoEntrega: Int,
        var idSucursal: String,
        var nombreSucursal: String,
        var textoDireccion: String,
        var textosZona: String,
        var idZona: String
    )

    data class DetallePedidoOutputDto(
        var id: String,
        var descripcion: String,
        var cantidad: Double,
        var precioUnitario: Double,
        var precioUnitarioNormal: Double,
        var fechaVencimiento: String,
        var idTipoDetalle: Int,
        var idProducto: String,
        var idCliente: String,
        var idApiDescuento: String,
        var datos: List<DatoDetalleOutputDTO>,
        var dependientes: List<Dependiente>,
        var validoCompra: Boolean,
        var urlImagenPrincipal: String,
        var multiploCompra: Double?,
        var compraMaximaReal: Double?,
        var compraMinimaReal: Double?,
        var urlImagenMarca: String?,
        var idMarca: String?,
        var idProductoTienda: String
    )

    data class DatoDetalleOutputDTO(
        var id: String,
        var dato: String,
        var valor: String
    )

    /**
     * Unlike DetallePedidoOutputDto, quantity and prices here are Int, so fractional values cannot
     * be held.
     */
    data class Dependiente(
        var id: String,
        var idProducto: String,
        var permitidoQuitar: Boolean,
        var descripcion: String,
        var cantidad: Int,
        var precioUnitario: Int,
        var precioUnitarioNormal: Int,
        var fechaVencimiento: String,
        var idTipoDetalle: Int
    )

    /**
     * The date is kept as a String, like fechaIngreso, while the delivery dates on the order are
     * nullable Date values.
     */
    data class Historico(
        var idEstado: Int,
        var fecha: String
    )
}
