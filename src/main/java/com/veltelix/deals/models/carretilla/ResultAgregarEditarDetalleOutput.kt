package com.veltelix.deals.models.carretilla

/**
 * All fields are mutable and non-null; equality compares every field, including the nested pedido.
 */
data class ResultAgregarEditarDetalleOutput(
    /// Representa si fue Exitoso
    var existoso: Boolean,
    /// String representativo de la operación.
    var mensaje: String,
    /// Cantidad real de productos agregados.
    var cantidadReal: Double,
    /// Cantidad originalmente solicitada.
    var cantidadSolicitada: Double,
    var idPedido: String,
    var pedido: PedidoOutputDto,
    var idProductoTienda: String,
    var estaAutenticado: Boolean
)
