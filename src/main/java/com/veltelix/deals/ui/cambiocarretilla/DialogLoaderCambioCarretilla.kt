/*
 * Shows a bare spinner while linked accounts are fetched for the logged-in client's store, then
 * hands the result to DialogCambioCarretilla. It observes cuentasObservable on the activity-scoped
 * CuentasVinculadasViewModel. On success it copies pedidosCompartidos into the view model for the
 * next dialog. It dismisses itself on success, error or unauthorized. The observer is registered
 * before the request starts.
 */
package com.veltelix.deals.ui.cambiocarretilla

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.veltelix.deals.R
import com.veltelix.deals.ui.cuentasvinculadas.CuentasVinculadasViewModel
import com.veltelix.deals.ui.login.LoginActivity
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status

class DialogLoaderCambioCarretilla : DialogFragment() {

    val mViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(CuentasVinculadasViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transparent window background leaves only the ProgressBar visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return ProgressBar(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bound to viewLifecycleOwner, so the observer is removed when this dialog's view is
        // destroyed.
        mViewModel.cuentasObservable.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // A success without data returns early, leaving the spinner open.
                    val d = it.data ?: return@Observer

                    mViewModel.pedidosCompartidos = d.pedidosCompartidos
                    // Shown on the activity's fragment manager because this fragment is dismissed
                    // right after.
                    DialogCambioCarretilla().show(requireActivity().supportFragmentManager, "dialogcambio")
                    dismiss()
                }
                Status.ERROR -> {
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(
                        view.context,
                        it,
                        getString(R.string.error_cuentas_vinculadas)
                    )
                    dismiss()
                }
                Status.UNAUTHORIZED -> {
                    // An unauthorized response sends the user to LoginActivity.
                    val i = Intent(view.context, LoginActivity::class.java)
                    startActivity(i)
                    dismiss()
                }
                else -> {}
            }
        })

        // No request is made when no logged-in client is stored.
        ManejoVariablesGlobales.getClienteLogueado(requireContext())?.let {
            mViewModel.GetCuentasVinculadas(it.idTienda)
        }
    }
}
