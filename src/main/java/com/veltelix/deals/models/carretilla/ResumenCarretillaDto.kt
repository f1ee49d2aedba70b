/*
 * Holds three String fields (totalPagar, totalAhorro and duenoCarretilla), so the totals here are
 * text, not numbers.
 */
package com.veltelix.deals.models.carretilla

data class ResumenCarretillaDto(
    var totalPagar: String,
    var totalAhorro: String,
    var duenoCarretilla: String
)
