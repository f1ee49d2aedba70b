/*
 * Orders cart detail items by their descripcion, using compareValues so that a null descripcion
 * sorts first.
 */
package com.veltelix.deals.ui.carretilla

import com.veltelix.deals.models.carretilla.PedidoOutputDto

class DetalleDescripcionComparator<T> : Comparator<T> {
    /**
     * Both arguments must be DetallePedidoOutputDto instances, or the cast throws.
     */
    override fun compare(o1: T, o2: T) = compareValues(
            (o1 as PedidoOutputDto.DetallePedidoOutputDto).descripcion,
            (o2 as PedidoOutputDto.DetallePedidoOutputDto).descripcion
        )
}
