/*
 * Shows a single-choice list of the shared carts held in the activity-scoped
 * CuentasVinculadasViewModel. Picking one replaces the current order and selected store kept by
 * ManejoVariablesGlobales. pedidosCompartidos must be filled before the dialog is created;
 * DialogLoaderCambioCarretilla does this before showing it. Rows are sorted with the user's own
 * cart first, and row 0 is handled as the own cart. The host activity is notified through
 * ICambioCarretilla when it implements it.
 */
package com.veltelix.deals.ui.cambiocarretilla

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.veltelix.deals.R
import com.veltelix.deals.models.vinculacion.DetallePedidoCompartidoOutputDto
import com.veltelix.deals.ui.cuentasvinculadas.CuentasVinculadasViewModel
import com.veltelix.deals.utils.CarretillaActual
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.TiendaSeleccionada
import timber.log.Timber

class DialogCambioCarretilla : DialogFragment() {

    /**
     * Scoped to the activity, so it sees the pedidosCompartidos that the loader dialog stored.
     */
    val mViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(CuentasVinculadasViewModel::class.java)
    }
    var listenerCambio: ICambioCarretilla? = null
    var loader: ProgressBar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast yields null when the host does not implement ICambioCarretilla, and the change
        // notification is then skipped.
        listenerCambio = context as? ICambioCarretilla
    }


    override fun onStart() {
        super.onStart()

        // Only logs the current order id and store id; no state changes here.
        val pedSel = ManejoVariablesGlobales.getPedidoActual(requireContext())
        Timber.d("Pedido ${pedSel?.idPedido}")
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())
        Timber.d("Tienda ${tienda?.id}")
    }


    @Suppress("UNCHECKED_CAST")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val lista = mViewModel.pedidosCompartidos
        val nombresCarretillas = ArrayList<String>()

        // Primero la carretilla propia, luego por nombre
        val ordenados = lista.sortedWith(
            compareByDescending<DetallePedidoCompartidoOutputDto> {
                // Descending on a boolean puts true first; for example (false, "Ana"), (true,
                // "Luis"), (false, "Beto") sort to Luis, Ana, Beto.
                it.esMio
            }.thenBy {
                it.nombre
            }
        )
        ordenados.forEach { cuenta ->
            nombresCarretillas.add("${cuenta.nombre} ${cuenta.apellido}")
        }

        // The preselected row is the index of the current order's nombre in the display list; it
        // falls back to 0 when there is no current order or indexOf returns -1.
        var idx = 0
        ManejoVariablesGlobales.getPedidoActual(requireContext())?.let {
            idx = nombresCarretillas.indexOf(it.nombre)
            idx = if (idx < 0) 0 else idx
        }

        return AlertDialog.Builder(
            ContextThemeWrapper(requireContext(), R.style.AlertDialogCustom)
        )
            .setTitle(getString(R.string.elegir_carretilla))
            .setSingleChoiceItems(nombresCarretillas.toTypedArray(), idx) { di, i ->

                Toast.makeText(
                    requireContext(),
                    "${getString(R.string.en_la_carretilla_de)} ${nombresCarretillas[i]}",
                    Toast.LENGTH_SHORT
                )
                    .show()

                //Se hizo clic en el pedido propio
                if (i == 0) {
                    // Relies on the sort above to have placed the own cart at index 0.
                    ManejoVariablesGlobales.MoverAcarretillaPropia(requireContext())
                }
                //En cualquier otra carretilla compartida
                else {
                    // ordenados and nombresCarretillas share indexes, because the names were built
                    // from ordenados in the same order.
                    val p: DetallePedidoCompartidoOutputDto = ordenados[i]
                    // Stores the new current cart with a null first argument, the shown name and
                    // the owner's cart user id. The next call then points the selected store at
                    // that order's store.
                    ManejoVariablesGlobales.setPedidoActual(
                        requireContext(),
                        CarretillaActual(
                            null,
                            nombre = nombresCarretillas[i],
                            idUsuarioCompartio = p.propietario.idUsuarioCarretilla
                        )
                    )
                    ManejoVariablesGlobales.setTiendaSeleccionada(
                        requireContext(),
                        TiendaSeleccionada(
                            id = p.idTiendaPedido,
                            nombre = p.nombreTienda
                        )
                    )
                }

                //Notificar que se cambio la carretilla
                listenerCambio?.carretillaSeleccionada()

                // Closes only after the selection is stored and the listener has been notified.
                di.dismiss()

            }
            .setNeutralButton("Cancelar", null)
            .create()
    }

    /**
     * Implemented by the host activity to react after the current cart and store have been
     * replaced.
     */
    interface ICambioCarretilla {
        fun carretillaSeleccionada()
    }

}
