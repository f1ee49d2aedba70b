/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.veltelix.deals.ui.carretilla

import android.content.DialogInterface

internal object CancelarVaciarListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
