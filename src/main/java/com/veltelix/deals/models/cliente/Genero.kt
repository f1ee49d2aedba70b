/*
 * Two genders, each with a fixed integer code: Masculino 1, Femenino 2.
 */
package com.veltelix.deals.models.cliente

enum class Genero(val codigo: Int) {
    Masculino(1),
    Femenino(2);
}
