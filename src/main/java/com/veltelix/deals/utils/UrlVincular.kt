/*
 * Pairs a mutable url string with the Date held in fechaSolicita.
 */
package com.veltelix.deals.utils

import java.util.Date

data class UrlVincular(
    var url:String,
    var fechaSolicita:Date
)
