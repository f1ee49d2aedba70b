/*
 * Dialog button handler whose onClick takes no action of its own.
 */
package com.veltelix.deals.ui.carretilla

import android.content.DialogInterface

internal object MostrarMensajeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
