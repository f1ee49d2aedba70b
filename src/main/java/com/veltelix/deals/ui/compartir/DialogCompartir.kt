/*
 * A dialog fragment that gets a link to the current store's cart and hands it to the system share
 * sheet. onCreateDialog builds an AlertDialog whose positive button has no listener, and onStart
 * then attaches its own click handler so the dialog stays open while the link is fetched. The
 * first tap calls extraerUrl, which observes the view model, toggles the loader and the button,
 * caches the link in urlGenerada and opens the chooser. Later taps reuse the cached link. Errors
 * go to the API error helper, and an unauthorized result goes to the host's login listener.
 */
package com.veltelix.deals.ui.compartir

import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import com.veltelix.deals.R
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.models.vinculacion.UrlVincularPedidoOutputDto
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.INoAutorizado
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import timber.log.Timber

class DialogCompartir : DialogFragment() {

    /**
     * This is set in onAttach only when the host implements INoAutorizado. Otherwise it stays
     * null, and unauthorized results are ignored.
     */
    var listenerNoAutorizado: INoAutorizado? = null

    var buttonCompartir: Button? = null
    var loader: ProgressBar? = null

    /**
     * This stays null until the first successful fetch. Once it is set, taps share it without
     * calling the view model again.
     */
    var urlGenerada: String? = null

    /**
     * The lazy delegate creates the ViewModel on first use, scoped to this fragment.
     */
    val mViewModel by lazy {
        ViewModelProviders.of(this).get(CompartirViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listenerNoAutorizado = context as? INoAutorizado
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is supplied through the builder's setView, so no content view is returned here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so getButton and findViewById return views only after
        // that call.
        val dialog = dialog as? AlertDialog
        if (dialog != null) {
            buttonCompartir = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // The listener is attached to the button itself rather than through the builder, so a
            // tap does not dismiss the dialog.
            buttonCompartir?.setOnClickListener {
                urlGenerada?.let {
                    val cliente = ManejoVariablesGlobales.getClienteLogueado(this.requireContext())
                    intentCompartir(it, cliente?.nombre)
                } ?: run {
                    extraerUrl()
                }

            }
            loader = dialog.findViewById<ProgressBar>(R.id.loader)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(
            ContextThemeWrapper(
                requireActivity(),
                R.style.AlertDialogCustom
            )
        ).setTitle(getString(R.string.compartir_carretilla))
            .setPositiveButton(getString(R.string.menu_compartir), null)
            .setNegativeButton(getString(R.string.cancelar), null)
            .setView(R.layout.carretilla_compartir).create()
    }


    fun extraerUrl() {
        val cliente = ManejoVariablesGlobales.getClienteLogueado(this.requireContext())
        val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(this.requireContext())

        // The client's store id is used first, with the selected store as fallback. The !! throws
        // if both are null.
        mViewModel.getUrlVinculacion(cliente?.idTienda ?: tienda!!.id)
            .observe(this, Observer<Resource<UrlVincularPedidoOutputDto>> { result ->
                loader?.visibility = View.GONE
                buttonCompartir?.isEnabled = true

                when (result?.status) {
                    Status.SUCCESS -> {
                        result.data?.let {
                            // The link is cached before sharing, so a second tap after returning
                            // from the chooser shares it directly.
                            urlGenerada = it.urlVinculacion
                            intentCompartir(it.urlVinculacion, cliente?.nombre)
                        }
                    }
                    Status.LOADING -> {
                        buttonCompartir?.isEnabled = false
                        loader?.visibility = View.VISIBLE
                    }
                    Status.ERROR -> {
                        // The exception travels in respuestaGenericaBadRequest. A PedidoException
                        // is routed to manejarTiendaIncorrecta, and anything else shows the
                        // generic API errors with a fallback message.
                        val exception = result.respuestaGenericaBadRequest
                        Timber.e(
                            result.message ?: "Error al obtener url para compartir"
                        )

                        if (exception is PedidoException) {
                            // Error del pedido: se maneja como tienda incorrecta
                            HelperManejoErroresApi.manejarTiendaIncorrecta(
                                requireContext(),
                                exception
                            )
                        } else {
                            HelperManejoErroresApi.mostrarErroresRespuestaApi(
                                requireContext(),
                                result,
                                getString(R.string.no_se_pudo_obtener_la_carretilla)
                            )
                        }
                    }
                    // A null status or any other status falls through to the empty branch and does
                    // nothing.
                    Status.UNAUTHORIZED -> listenerNoAutorizado?.mostrarLogin()
                    else -> {
                    }
                }
            })
    }


    fun intentCompartir(
        url: String,
        nombreUsuario: String?
    ) {
        // Only the first word of the name is used, so "Ana María López" becomes "Ana". A null name
        // becomes "", and a single word stays unchanged.
        val nombre = nombreUsuario?.substringBefore(" ") ?: ""
        val asunto = getString(R.string.asunto_compartir_carretilla)
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            asunto
        )
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "${getString(R.string.usuario_quiere_compartir_carretilla, nombre)} ${url}"
        )
        sendIntent.type = "text/plain"
        // createChooser shows the app picker on every share instead of reusing a default app.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.compartir_mediante)))

    }

}
