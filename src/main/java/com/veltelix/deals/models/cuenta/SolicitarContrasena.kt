/*
 * Holds one mutable email string, with data-class equality and copy.
 */
package com.veltelix.deals.models.cuenta

data class SolicitarContrasena (
        var email: String)
