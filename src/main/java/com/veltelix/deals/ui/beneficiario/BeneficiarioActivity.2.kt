package com.veltelix.deals.ui.beneficiario

/**
 * Request code that tells the beneficiary-edit result apart from other activity results.
 */
const val EDIT_BENEFICIARIO_REQUEST = 1
