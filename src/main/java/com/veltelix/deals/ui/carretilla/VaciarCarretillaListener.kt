/*
 * Confirm button handler for emptying the cart.
 */
package com.veltelix.deals.ui.carretilla

import android.content.DialogInterface

import com.veltelix.deals.utils.ManejoVariablesGlobales

internal class VaciarCarretillaListener(private val fragment: CarretillaFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is closed before the request starts.
        dialog.dismiss()
        // The selected order data comes from ManejoVariablesGlobales. requireContext throws if the
        // fragment is no longer attached.
        fragment.mViewModel.vaciarCarretilla(
            ManejoVariablesGlobales.getDatoPedidoSelectos(
                fragment.requireContext()
            )
        )
    }
}
