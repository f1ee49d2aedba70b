/*
 * Pairs a store id with its name; equality compares both fields.
 */
package com.veltelix.deals.models.vinculacion

data class Tienda(
    var id: String,
    var nombre: String
)
