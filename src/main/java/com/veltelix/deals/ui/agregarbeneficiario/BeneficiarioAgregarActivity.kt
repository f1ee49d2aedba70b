package com.veltelix.deals.ui.agregarbeneficiario

/**
 * The string value of each key must match between the code that writes it and the code that reads
 * it.
 */
const val BENEFICIARIO_PARAM = "BENEFICIARIO_PARAM"
const val VALIDAR_TIENDA_PARAM = "VALIDAR_TIENDA_PARAM"
