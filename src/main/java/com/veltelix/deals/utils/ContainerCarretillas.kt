/*
 * Wraps a mutable list of CarretillaCompartida that starts empty when omitted.
 */
package com.veltelix.deals.utils

data class ContainerCarretillas(
    var carretillas: ArrayList<CarretillaCompartida> =  ArrayList()
)
