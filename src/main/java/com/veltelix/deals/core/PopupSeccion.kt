/*
 * Fixed set of screens whose idSeccion strings are the values that Popup.idSeccion and
 * PopupDao.getPopupBySeccion match against.
 */
package com.veltelix.deals.core

sealed class PopupSeccion(val idSeccion: String) {
    object Home: PopupSeccion("APP_HOME")
    object Beneficiarios: PopupSeccion("APP_BENEFICIARIOS")

    object Carretilla: PopupSeccion("APP_REV_PEDIDO")
    object Sala: PopupSeccion("APP_SALA")

}
