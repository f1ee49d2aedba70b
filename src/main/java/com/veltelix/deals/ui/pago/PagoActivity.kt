package com.veltelix.deals.ui.pago

/**
 * Request code for the beneficiary edit screen; returned results are matched against it.
 */
const val EDIT_BENEFICIARIO_REQUEST = 1
