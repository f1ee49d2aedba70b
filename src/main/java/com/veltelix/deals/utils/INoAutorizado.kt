/*
 * Declares three no-argument navigation callbacks that implementers must supply.
 */
package com.veltelix.deals.utils

interface INoAutorizado {
    fun volverInicio()
    fun mostrarLogin()
    fun mostrarLoginVolverInicio()
}
