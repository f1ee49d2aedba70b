/*
 * Shows a dialog with a branch name passed in through newInstance, and lets the user either close
 * it or open the branch picker. newInstance stores the name in the arguments bundle under
 * "nombreSucursal", and the lazy sucursal reads it back. The fragment must be built through
 * newInstance for the name to appear. onViewCreated binds the text and both buttons, and onStart
 * widens the window.
 */
package com.veltelix.deals.ui.cambiarsucursaldialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.veltelix.deals.R
import com.veltelix.deals.ui.cambiotienda.ElegirSucursalDialog

class CambiarSucursalDialogFragment : DialogFragment() {

    /**
     * Read on first access, after the arguments are attached; it is an empty string when there are
     * no arguments or no key.
     */
    val sucursal by lazy {
        arguments?.getString("nombreSucursal") ?: ""
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cambiar_sucursal_dialog_fragment, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.txtSucursal).text = sucursal

        // Dismisses this dialog before showing ElegirSucursalDialog on the activity's fragment
        // manager, so the two are not stacked; this needs the fragment to still be attached to an
        // activity.
        requireView().findViewById<Button>(R.id.btnCambiar).setOnClickListener {
            dismiss()
            ElegirSucursalDialog().show(activity!!.supportFragmentManager.beginTransaction(),
                                        ElegirSucursalDialog.TAG)
        }
        requireView().findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        // The dialog's window exists by the time onStart runs, so the size is set here: full
        // width, with the height following the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    companion object {
        fun newInstance(nombreSucursal: String): CambiarSucursalDialogFragment {
            val bundle = Bundle().apply {
                putString("nombreSucursal", nombreSucursal)
            }
            return CambiarSucursalDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
