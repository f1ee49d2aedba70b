/*
 * Formats a Double with a new DecimalFormat on each call, defaulting to the app's price or integer
 * pattern.
 */
package com.veltelix.deals.utils

import java.text.DecimalFormat
import com.veltelix.deals.Constantes

fun Double.formatearPrecio(formato: String = Constantes.FORMATO_PRECIOS): String {
    val df = DecimalFormat(formato)
    return df.format(this)
}

fun Double.formatearEnteros(formato: String = Constantes.FORMATO_ENTEROS): String {
    val df = DecimalFormat(formato)
    return df.format(this)
}
