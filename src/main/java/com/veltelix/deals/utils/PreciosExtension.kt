package com.veltelix.deals.utils

import java.text.DecimalFormat

/**
 * 1234.5 gives "$1,234.50"; separators follow the default locale.
 */
fun Double.formatearPrecio(formato: String = "$#,###,##0.00"): String {
    val df = DecimalFormat(formato)
    return df.format(this)
}

fun Double.formatearEnteros(formato: String = "#,###,##0"): String {
    val df = DecimalFormat(formato)
    return df.format(this)
}
