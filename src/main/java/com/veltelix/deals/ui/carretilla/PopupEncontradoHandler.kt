/*
 * Turns a Popup found in the cart into a debug log entry and a displayed PopupFragment.
 */
package com.veltelix.deals.ui.carretilla

import com.google.gson.Gson
import com.veltelix.deals.core.Popup
import com.veltelix.deals.ui.popupspublicitarios.PopupFragment

import timber.log.Timber

/**
 * MANEJO DEL POPUP ENCONTRADO EN LA CARRETILLA
 */
internal class PopupEncontradoHandler(private val fragment: CarretillaFragment) : (Popup) -> Unit {
    override fun invoke(popup: Popup ) {
        val json: String = Gson().toJson(popup, Popup::class.java)
        Timber.d("popup encontrado $json")
        // The dialog is added to the fragment's child manager with no tag, chosen by the popup's
        // codigo.
        PopupFragment.abrirPopup(popup.codigo).show(fragment.childFragmentManager, null)
    }
}
