/*
 * Shows a password-reset dialog that asks for an email, checks it, and sends a reset request
 * through LoginViewModel. onCreateDialog builds the AlertDialog. onStart then takes over its
 * positive button so a click runs enviarSolicitud instead of closing the dialog. The request's
 * LiveData drives the button state and the loader while it runs. On success a second,
 * non-cancelable message appears, and its OK button closes both dialogs.
 */
package com.veltelix.deals.ui.login

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.veltelix.deals.R
import com.veltelix.deals.api.ContrasenaException
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.Status

class DialogCambioContrasena : DialogFragment() {

    /**
     * Scoped to this fragment, so the ViewModel lives as long as this dialog and is not shared
     * with the login screen.
     */
    val mViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    /**
     * These three views are looked up in onStart and stay null until the dialog has been shown.
     */
    var buttonAceptar: Button? = null
    var loader: ProgressBar? = null
    var txtEmail: TextInputEditText? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cambio_contrasena, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's buttons exist only once it has been shown, which super.onStart() does, so
        // they are looked up after that call.
        val dialogAlert = dialog as? AlertDialog
        dialogAlert?.let {
            buttonAceptar = dialogAlert.getButton(DialogInterface.BUTTON_POSITIVE)
            if (buttonAceptar != null) {
                // Setting the listener on the button itself replaces AlertDialog's default
                // handling, so the dialog stays open when validation fails or the request is
                // running.
                buttonAceptar?.setOnClickListener {
                    enviarSolicitud()
                }
            }
            loader = dialogAlert.findViewById(R.id.loader)
            txtEmail = dialogAlert.findViewById(R.id.edtCorreo)

        }
    }

    /**
     * An empty field or a badly formed address only sets an error on the field and stops; a
     * request is sent only when both checks pass.
     */
    private fun enviarSolicitud() {
        val email: String? = txtEmail?.text.toString()
        if (email.isNullOrEmpty()) {
            txtEmail?.error = getString(R.string.campo_requerido)
            return
        }

        if (!isEmailValido(email)) {
            txtEmail?.error = getString(R.string.email_novalido)
            return
        }
        // Each click makes a new request and attaches a new observer, which is tied to the view
        // lifecycle.
        mViewModel.solicitarContrasena(email).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    mensajeEnviado()
                }
                Status.ERROR -> {
                    buttonAceptar?.isEnabled = true
                    loader?.visibility = View.GONE
                    // Errors of type ContrasenaException get their own handler; every other error
                    // goes to the general API error display.
                    if (it.respuestaGenericaBadRequest != null &&
                        it.respuestaGenericaBadRequest is ContrasenaException
                    ) {
                        HelperManejoErroresApi.manejarContrasenaError(
                            requireActivity(),
                            it.respuestaGenericaBadRequest
                        )
                    } else {
                        HelperManejoErroresApi.mostrarErroresRespuestaApi(requireActivity(), it)
                    }
                }
                Status.LOADING -> {
                    buttonAceptar?.isEnabled = false
                    loader?.visibility = View.VISIBLE
                }
                // Only the loader is hidden here; the button keeps the disabled state it got in
                // LOADING.
                Status.UNAUTHORIZED -> {
                    loader?.visibility = View.GONE
                }
                else -> {
                }
            }

        })
    }

    /**
     * Both buttons get null listeners, and the positive one is wired in onStart. The same layout
     * is also set as the dialog's view, which is where onStart finds the loader and email field.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(
            ContextThemeWrapper(requireActivity(), R.style.AlertDialogCustom)
        )
            .setPositiveButton(getString(R.string.aceptar), null)
            .setNegativeButton(getString(R.string.cancelar), null)
            .setView(R.layout.fragment_cambio_contrasena)
            .create()
    }

    /**
     * setCancelable(false) means the user must press OK. That button closes this fragment with
     * dismiss() and the message dialog with dialog.dismiss().
     */
    private fun mensajeEnviado() {
        val builder =
            AlertDialog.Builder(ContextThemeWrapper(requireActivity(), R.style.AlertDialogCustom))
        builder.setMessage(getString(R.string.mensaje_se_envio_enlace_email))
            .setPositiveButton(
                R.string.aceptar,
                DialogInterface.OnClickListener { dialog, _ ->
                    dismiss()
                    dialog.dismiss()
                })
            .setCancelable(false)
        builder.show()
    }

    /**
     * Returns false for an empty string, otherwise whether the whole string matches the platform's
     * email pattern.
     */
    private fun isEmailValido(email: String): Boolean {
        return when {
            email.isEmpty() -> false
            else -> android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }
}
