/*
 * Caps a RecyclerView's height. Above cantidadMaximaItems items it uses the maxAlto dimension
 * resource converted to pixels, otherwise it wraps content. A null adapter counts as zero items.
 */
package com.veltelix.deals.utils

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ajustarAltoMaximo(cantidadMaximaItems: Int, maxAlto: Int) {
    val cantidad = adapter?.itemCount ?: 0
    this.layoutParams.height = if (cantidad > cantidadMaximaItems) {
        this.resources.getDimensionPixelSize(maxAlto)
    } else {
        LinearLayout.LayoutParams.WRAP_CONTENT
    }

}
