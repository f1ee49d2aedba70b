/*
 * Dialog button handler that only dismisses the dialog that received the click.
 */
package com.veltelix.deals.ui.carretilla

import android.content.DialogInterface

internal object GoToPaso2DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
