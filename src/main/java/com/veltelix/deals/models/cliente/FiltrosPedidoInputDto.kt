/*
 * Date-range filter with start and end dates kept as plain, non-null strings.
 */
package com.veltelix.deals.models.cliente

data class FiltrosPedidoInputDto(
    var fechaInicio: String,
    var fechaFin: String
)
