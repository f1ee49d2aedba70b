/*
 * Starts the ZXing barcode scanner and opens the product detail bottom sheet for a code. The scan
 * result goes back to the passed activity; the display step needs only the code string and a
 * FragmentManager.
 */
package com.veltelix.deals.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.google.zxing.integration.android.IntentIntegrator
import com.veltelix.deals.R
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment

object HelperMostrarResultadoCodigoBarra {

    fun abrirLector(activity: AppCompatActivity) {
        IntentIntegrator(activity)
            .setOrientationLocked(true)
            .setPrompt(activity.getString(R.string.text_scanear_codigo_barra))
            .initiateScan()
    }

    fun mostrarDetalleCodigoBarra(codigo: String, fm: FragmentManager) {
        // The code is the second argument, with the first left null, and the sheet is added under
        // the tag detalle-prod.
        val sheet = DetalleProductoButtonSheetFragment.newInstance(null, codigo)
        sheet.show(fm, "detalle-prod")
    }

}
