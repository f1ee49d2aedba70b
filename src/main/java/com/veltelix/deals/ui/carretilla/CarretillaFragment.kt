/*
 * Shows the shopping cart ("carretilla") screen. It loads the current order through
 * CarretillaViewModel, lists its lines in a RecyclerView, fills a bottom-sheet summary with the
 * total and the savings, and enables or disables the pay button. Each view-model call publishes a
 * Resource through LiveData, and a matching procesar method handles its LOADING, SUCCESS, ERROR
 * and UNAUTHORIZED states. Every order that comes back successfully passes through
 * procesarCambioEnPedido, which redraws the summary, pay button, list and app bar and updates the
 * stored cart amount. Edits and deletions from the adapter arrive through small callback classes
 * and are ignored while the loader view is visible. Pressing pay first checks the shared-order and
 * minimum-purchase rules locally, then asks the server to validate before opening
 * BeneficiarioActivity.
 */
package com.veltelix.deals.ui.carretilla

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veltelix.deals.App
import com.veltelix.deals.R
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.core.Popup
import com.veltelix.deals.core.PopupSeccion
import com.veltelix.deals.databinding.FragmentCarretillaBinding
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.EliminarDetalleSelectosInputDto
import com.veltelix.deals.models.carretilla.ItemCarretillaDto
import com.veltelix.deals.models.carretilla.PedidoOutputDto
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.models.carretilla.ResumenCarretillaDto
import com.veltelix.deals.models.catalogos.Catalogos
import com.veltelix.deals.ui.MontoCarritoHelper
import com.veltelix.deals.ui.beneficiario.BeneficiarioActivity
import com.veltelix.deals.ui.main.CatalogoViewModel
import com.veltelix.deals.ui.popupspublicitarios.PopupsViewModel
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.INoAutorizado
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.formatearPrecio
import kotlinx.android.synthetic.main.fragment_carretilla.*
import kotlinx.android.synthetic.main.carretilla_info.*
import java.net.HttpURLConnection
import java.text.DecimalFormat
import timber.log.Timber

class CarretillaFragment : Fragment() {

    /**
     * Set in onCreateView and read with !! in alimentarResumenCarretilla, so the summary can only
     * be bound once the view has been inflated.
     */
    private var mBinding: FragmentCarretillaBinding? = null
    /**
     * Taken from the host in onAttach. A host that does not implement INoAutorizado makes that
     * cast throw a ClassCastException when the fragment attaches.
     */
    private var listenerNoAutorizado: INoAutorizado? = null
    /**
     * The last order received from the server. goToPaso2 reads its totalProductosNormales for the
     * minimum-purchase check, and a failed empty-cart request uses it to restore the pay button.
     */
    var carretillaDto: PedidoOutputDto? = null
    /**
     * Adapter row of the last edit or delete. procesarEditarDetalle reads it with !!, so an edit
     * result must not arrive before actualizarDetalle has stored a position.
     */
    var mPosition: Int? = null
    /**
     * Quantity of the last edit or delete. It is also compared against App.observableCarrito to
     * decide whether to fetch the cart again.
     */
    var mValor: Double? = null
    /**
     * Assigned in configResumenCarretilla. Calling expandCloseSheet before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    val mViewModel: CarretillaViewModel by viewModels()
    val mViewModelCatalogo: CatalogoViewModel by viewModels()
    val mPopupViewModel: PopupsViewModel by viewModels()
    /**
     * Minimum for totalProductosNormales before payment is allowed. It stays at 5.0 until the
     * catalog reply supplies montoMinimoCompra.
     */
    var minimoCompra: Double = 5.0

    /**
     * Lazy, so one observer object exists per fragment instance. It is registered again with each
     * new view lifecycle in onViewCreated.
     */
    private val observerGetCarretilla: Observer<Resource<PedidoOutputDto>> by lazy { OberserverGetCarretillaObserver(this) }

    /**
     * Forwards each emission to procesarGetCarretilla. The same forwarding pattern is used by the
     * observers below.
     */
    private class OberserverGetCarretillaObserver(private val outer: CarretillaFragment) : Observer<Resource<PedidoOutputDto>> {
        override fun onChanged(it: Resource<PedidoOutputDto>) {
            outer.procesarGetCarretilla(it)
        }
    }

    private val observerEliminarDetalle: Observer<Resource<PedidoOutputDto>> by lazy { ObserverEliminarDetalleObserver(this) }

    private class ObserverEliminarDetalleObserver(private val outer: CarretillaFragment) : Observer<Resource<PedidoOutputDto>> {
        override fun onChanged(t: Resource<PedidoOutputDto>)
        {
            outer.procesarEliminarDetalle(t)
        }
    }

    private val observerVaciarCarretilla: Observer<Resource<PedidoOutputDto>> by lazy { ObserverVaciarCarretillaObserver(this) }

    private class ObserverVaciarCarretillaObserver(private val outer: CarretillaFragment) : Observer<Resource<PedidoOutputDto>> {
        override fun onChanged(t: Resource<PedidoOutputDto>)
        {
            outer.procesarVaciarCarretilla(t)
        }
    }

    private val observerEditarDetalle: Observer<Resource<ResultAgregarEditarDetalleOutput>> by lazy { ObserverEditarDetalleObserver(this) }

    private class ObserverEditarDetalleObserver(private val outer: CarretillaFragment) : Observer<Resource<ResultAgregarEditarDetalleOutput>> {
        override fun onChanged(t: Resource<ResultAgregarEditarDetalleOutput>)
        {
            outer.procesarEditarDetalle(t)
        }
    }

    /**
     * Created on first use with requireContext, so the first access, in configRecycler, must
     * happen while the fragment is attached.
     */
    private val mAdapter: ItemCarretillaFragmentAdapter by lazy {
        ItemCarretillaFragmentAdapter(this.requireContext(),
            ActualizarDetalleCallback(this),
            EliminarDetalleCallback(this),
            MostrarToastCallback(this)
        )
    }

    /**
     * The adapter calls this with (idProductoTienda, cantidad, position) when a row's quantity
     * changes.
     */
    private class ActualizarDetalleCallback(private val outer: CarretillaFragment) : (String, Double, Int) -> Unit {
        override fun invoke(idProductoTienda: String, cantidad: Double, position: Int) {
            outer.actualizarDetalle(idProductoTienda, cantidad, position)
        }
    }

    /**
     * The parameter order here is (idDetalle, position, lastCantidad), unlike the update callback,
     * where the quantity comes before the position.
     */
    private class EliminarDetalleCallback(private val outer: CarretillaFragment) : (String, Int, Double) -> Unit {
        override fun invoke(idDetalle: String, position: Int, lastCantidad: Double) {
            outer.onClickEliminar(idDetalle, position, lastCantidad)
        }
    }

    private class MostrarToastCallback(private val outer: CarretillaFragment) : (String) -> Unit {
        override fun invoke(mensaje: String) {
            outer.mostrarToast(mensaje)
        }
    }

    /**
     * Receives the cart amount: actualizar with the server total when the order has lines, limpiar
     * when it is empty, and actualizar(0.0) when shared access is revoked.
     */
    private val mCarritoHelper: MontoCarritoHelper by lazy { MontoCarritoHelper(requireContext()) }
    /**
     * Stays true until the first successful GetCarretilla. Until then, App.observableCarrito
     * emissions never trigger a reload.
     */
    private var primeraCarga = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_carretilla, container, false)
        return mBinding!!.root
    }

    /**
     * launchWhenStarted suspends until the view lifecycle reaches STARTED, and the job is
     * cancelled when the view is destroyed.
     */
    fun abrirPopupPublicitario()
    {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            Timber.d("llamando popup")
            // If the view model finds a popup for the Carretilla section, the callback shows it
            // through parentFragmentManager.
            mPopupViewModel.verificarPopupSeccion(PopupSeccion.Carretilla, AbrirPopupPublicitarioCallback(this@CarretillaFragment))
        }
    }

    private class AbrirPopupPublicitarioCallback(private val outer: CarretillaFragment) : (Popup) -> Unit {
        override fun invoke(popup: Popup) {
            outer.mPopupViewModel.mostrarPopupPublicitarioSeccion(popup, outer.parentFragmentManager)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listenerNoAutorizado = context as INoAutorizado
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four observers use viewLifecycleOwner. They deliver only while the view is started
        // and stop when it is destroyed.
        mViewModel.getCarretillaObservable.observe(viewLifecycleOwner, observerGetCarretilla)
        mViewModel.eleminarDetalleObservable.observe(viewLifecycleOwner, observerEliminarDetalle)
        mViewModel.vaciarCarretillaObservable.observe(viewLifecycleOwner, observerVaciarCarretilla)
        mViewModel.agregarDetalleCarretillaObservable.observe(viewLifecycleOwner, observerEditarDetalle)

        mViewModelCatalogo.getObservableCatalogos().observe(viewLifecycleOwner) { resource: Resource<Catalogos> ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // A null data object or a null montoMinimoCompra falls back to 5.00. The other
                    // statuses leave the current minimum unchanged.
                    minimoCompra = resource.data?.montoMinimoCompra ?: 5.00
                }
                else -> {}
            }
        }
        mViewModelCatalogo.BuscarCatalogos()

        // The first load sends idPedido as null whenever a logged-in client is cached. Later
        // GetCarretilla calls read getDatoPedidoSelectos again and do not clear it.
        val datoPedidoSelectos = ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
        val cliCache = ManejoVariablesGlobales.getClienteLogueado(requireContext())

        if(cliCache != null)
            datoPedidoSelectos.idPedido = null

        mViewModel.GetCarretilla(datoPedidoSelectos)

        // LiveData delivers results only after the view lifecycle starts, which is after
        // onViewCreated returns. That ordering lets these setup calls complete before any result
        // reaches procesarCambioEnPedido.
        ocultarEscogerCarretilla()
        ocultarCarretillaVacia()
        configResumenCarretilla()
        configRecycler()

        // Starts as GONE. alimentarAppBar shows it when at least one product is counted and hides
        // it with INVISIBLE otherwise.
        btnVaciar.visibility = View.GONE
        btnVaciar.setOnClickListener {
            // Emptying the cart needs confirmation. Only the positive button sends
            // vaciarCarretilla, using freshly read order data.
            AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogCustom))
                .setMessage(getString(R.string.desea_vaciar_carretilla))
                .setPositiveButton(R.string.aceptar) { _, _ ->
                    mViewModel.vaciarCarretilla(ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext()))
                }
                .setNegativeButton(R.string.cancelar) { _, _ -> }
                .show()
        }

        // Reloads the cart when the observed amount differs from mValor. Example: mValor 2.0 and
        // an emission of 3.0 with the loader hidden after the first load causes a GetCarretilla
        // and sets mValor to 3.0.
        App.observableCarrito.observe(viewLifecycleOwner) {
            val valorNuevo = it
            if (mValor != valorNuevo) {
                val loader: View = loader
                // While the loader is visible or the first load is still pending, mValor is left
                // as it was. The next emission is therefore still compared against the old value.
                if (loader.visibility != View.VISIBLE && !primeraCarga) {
                    mViewModel.GetCarretilla(ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext()))
                    mValor = valorNuevo
                }
            }
        }

        btnPagar.setOnClickListener { view -> goToPaso2(view) }
        // Registered once per view, with the validation observer bound to viewLifecycleOwner like
        // the others.
        configValidarPedidoResponse()

        abrirPopupPublicitario()
    }

    /**
     * Ignored while the loader is visible. Otherwise it sends an edit with the new quantity and
     * remembers the row for procesarEditarDetalle. Example: row 3 changed to 2.0 leaves mPosition
     * 3 and mValor 2.0, and the reply calls updateItem(3, true, 2.0).
     */
    fun actualizarDetalle(idProductoTienda: String, cantidad: Double, position: Int)
    {
        val loader: View = loader
        if (loader.visibility != View.VISIBLE) {
            val datoPedidoSelectos = ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
            val dto = AgregarEditarDetalleDtoInput(
                datoPedidoSelectos,
                idProductoTienda,
                cantidad,
                null,
                true
            )
            mViewModel.agregarDetalleCarretilla(dto)
            mPosition = position
            mValor = cantidad
        }
    }

    /**
     * Same loader guard as actualizarDetalle. It stores the row and the quantity the line had
     * before deletion. procesarEliminarDetalle redraws from the returned order and does not use
     * mPosition.
     */
    fun onClickEliminar(idDetalle: String, position: Int, lastCantidad: Double) {
        val loader: View = loader
        if (loader.visibility != View.VISIBLE) {
            val datoPedidoSelectos = ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
            val dto = EliminarDetalleSelectosInputDto(datoPedidoSelectos, idDetalle)
            mViewModel.eliminarDetalleCarretilla(dto)
            mPosition = position
            mValor = lastCantidad
        }
    }

    private fun configRecycler() {
        val mRecycler: RecyclerView = recyclerFragmentCarrito
        mRecycler.hasFixedSize()
        mRecycler.layoutManager = LinearLayoutManager(requireContext())
        mRecycler.adapter = mAdapter
    }

    /**
     * Swaps the arrow icon on the COLLAPSED and EXPANDED states only. Dragging, settling and the
     * other states leave the icon unchanged.
     */
    private fun configResumenCarretilla() {
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet)
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> imgIcon.setImageResource(R.drawable.ic_arrow_up_accent_24dp)
                    BottomSheetBehavior.STATE_EXPANDED -> imgIcon.setImageResource(R.drawable.ic_arrow_down_accent_24dp)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        btnVerMas.setOnClickListener {
            expandCloseSheet()
        }
    }

    /**
     * Any state other than EXPANDED, such as a sheet in mid-drag, is sent to EXPANDED. Only an
     * already expanded sheet collapses.
     */
    private fun expandCloseSheet() {
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Handles the result of every GetCarretilla call. The loader that LOADING shows is hidden
     * again on SUCCESS, ERROR and UNAUTHORIZED.
     */
    private fun procesarGetCarretilla(resource: Resource<PedidoOutputDto>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // The cast requires non-null data on SUCCESS. A null value throws here before
                // anything is drawn.
                val data = resource.data as PedidoOutputDto
                procesarCambioEnPedido(data)
                primeraCarga = false

                // INVISIBLE rather than GONE keeps the loader's layout space. The edit and delete
                // guards test for VISIBLE only.
                if (loader.visibility == View.VISIBLE)
                    loader.visibility = View.INVISIBLE

                this.carretillaDto = data
            }

            Status.ERROR -> {
                if (loader.visibility == View.VISIBLE)
                    loader.visibility = View.INVISIBLE

                val mensaje = resource.message ?: getString(R.string.no_se_pudo_obtener_la_carretilla)
                Timber.d(mensaje)

                // A PedidoException body goes to the wrong-store handler, whose accept callback
                // reloads the cart. context?.let skips the reload if the fragment has detached by
                // the time the user answers.
                if(resource.respuestaGenericaBadRequest is PedidoException)
                {
                    HelperManejoErroresApi.manejarTiendaIncorrecta(requireContext(), resource.respuestaGenericaBadRequest, callbackAceptar = {
                        context?.let {
                            mViewModel.GetCarretilla(ManejoVariablesGlobales.getDatoPedidoSelectos(it))
                        }
                    })
                }
                else
                {
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource, getString(R.string.no_se_pudo_obtener_la_carretilla))
                }
            }

            // Pay stays disabled until configBtnPagar runs on a later successful order or a
            // validation reply re-enables it.
            Status.LOADING -> {
                if (btnPagar.isEnabled) {
                    btnPagar.isEnabled = false
                    btnPagar.isClickable = false
                }

                if (loader.visibility != View.VISIBLE) {
                    loader.visibility = View.VISIBLE
                }
            }

            Status.UNAUTHORIZED ->
            {
                if (loader.visibility == View.VISIBLE)
                    loader.visibility = View.INVISIBLE

                // UNAUTHORIZED carrying HTTP 401 means the session is gone and the host shows
                // login. Any other code in this status is treated as revoked shared access, which
                // clears the cart amount and returns home once accepted.
                if(resource.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)
                {
                    listenerNoAutorizado?.mostrarLoginVolverInicio()
                }
                else
                {
                    val carretillaActual = ManejoVariablesGlobales.getPedidoActual(requireContext())
                    HelperManejoErroresApi.manejarAccesoCompartidoRevocado(requireContext(), resource,
                        getString(R.string.mensaje_acceso_carretilla_eliminado_acceso_carretilla, carretillaActual?.nombre ?: "", System.lineSeparator()),
                        callbackAceptar = {
                            mCarritoHelper.actualizar(0.0)
                            listenerNoAutorizado?.volverInicio()
                        })
                }
            }
        }
    }

    /**
     * Delete requests never show the loader here. LOADING only disables pay, and SUCCESS redraws
     * from the returned order.
     */
    private fun procesarEliminarDetalle(resource: Resource<PedidoOutputDto>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val carrito = resource.data as PedidoOutputDto
                procesarCambioEnPedido(carrito)
                carretillaDto = carrito
            }

            Status.ERROR -> {
                    val mensaje =  resource.message ?: getString(R.string.no_se_pudo_eliminar_producto)
                    Timber.d(mensaje)

                // Unlike the load handler, this accept callback calls requireContext, which throws
                // if the fragment is detached by then.
                if(resource.respuestaGenericaBadRequest is PedidoException)
                {
                    HelperManejoErroresApi.manejarTiendaIncorrecta(requireContext(), resource.respuestaGenericaBadRequest, callbackAceptar = {
                        mViewModel.GetCarretilla(
                                ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
                        )
                    })
                }
                else
                {
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource, getString(R.string.no_se_pudo_eliminar_producto))

                    if (loader.visibility == View.VISIBLE)
                    {
                        loader.visibility = View.INVISIBLE
                    }
                }
            }
            Status.LOADING -> {
                if (btnPagar.isEnabled) {
                    btnPagar.isEnabled = false
                    btnPagar.isClickable = false
                }
            }
            Status.UNAUTHORIZED ->
            {
                val carretillaActual = ManejoVariablesGlobales.getPedidoActual(requireContext())
                HelperManejoErroresApi.manejarAccesoCompartidoRevocado(requireContext(), resource,
                    getString(R.string.mensaje_acceso_carretilla_eliminado_acceso_carretilla, carretillaActual?.nombre ?: "", System.lineSeparator()),
                    callbackAceptar = {
                        mCarritoHelper.actualizar(0.0)
                        listenerNoAutorizado?.volverInicio()
                    })
            }
        }
    }

    /**
     * Handles the empty-cart request from the confirmation dialog. It shows the loader on LOADING
     * and hides it on every other status.
     */
    private fun procesarVaciarCarretilla(resource: Resource<PedidoOutputDto>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val carrito = resource.data
                // SUCCESS requires non-null data, and an empty order then shows the empty-cart
                // message through procesarCambioEnPedido.
                procesarCambioEnPedido(carrito!!)
                carretillaDto = carrito

                if (loader.visibility == View.VISIBLE) {
                    loader.visibility = View.INVISIBLE
                }
            }
            Status.ERROR -> {
                val mensaje = resource.message ?: getString(R.string.no_se_pudo_vaciar_carretilla)
                Timber.d(mensaje)

                if(resource.respuestaGenericaBadRequest is PedidoException)
                {
                    HelperManejoErroresApi.manejarTiendaIncorrecta(requireContext(), resource.respuestaGenericaBadRequest, callbackAceptar = {
                        mViewModel.GetCarretilla(
                                ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
                        )
                    })
                }
                else
                {
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource, getString(R.string.no_se_pudo_vaciar_carretilla))

                    if (loader.visibility == View.VISIBLE) {
                        loader.visibility = View.INVISIBLE
                    }

                    // LOADING disabled pay, so a failure restores it from the last known order.
                    // With no order stored, pay stays disabled.
                    carretillaDto?.let { configBtnPagar(it) }
                }
            }
            Status.LOADING -> {
                if (btnPagar.isEnabled) {
                    btnPagar.isEnabled = false
                    btnPagar.isClickable = false
                }

                if (loader.visibility != View.VISIBLE) {
                    loader.visibility = View.VISIBLE
                }
            }
            Status.UNAUTHORIZED ->
            {
                if (loader.visibility == View.VISIBLE) {
                    loader.visibility = View.INVISIBLE
                }

                val carretillaActual = ManejoVariablesGlobales.getPedidoActual(requireContext())
                // This call passes no accept callback, so unlike the load and delete handlers it
                // neither clears the cart amount nor returns home.
                HelperManejoErroresApi.manejarAccesoCompartidoRevocado(requireContext(), resource,
                    getString(R.string.mensaje_acceso_carretilla_eliminado_acceso_carretilla, carretillaActual?.nombre ?: "", System.lineSeparator()))
            }
        }
    }

    /**
     * Handles quantity edits. The adapter row is always refreshed with mPosition and mValor on
     * SUCCESS and ERROR, and both are read with !!.
     */
    private fun procesarEditarDetalle(resource: Resource<ResultAgregarEditarDetalleOutput>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val dto = resource.data
                // The returned order replaces carretillaDto even when existoso is false. In that
                // case only the message dialog is shown, and the summary, list and app bar are not
                // redrawn.
                carretillaDto = dto!!.pedido
                mAdapter.updateItem(mPosition!!, true, mValor!!)

                if (dto.existoso) {
                    procesarCambioEnPedido(dto.pedido)
                } else {
                    mostrarMensaje(dto.mensaje)
                }
            }

            Status.ERROR -> {
                mAdapter.updateItem(mPosition!!, true, mValor!!)
                val mensaje = resource.message
                Timber.d(mensaje ?: "Ocurrió un error al intentar agregar un detalle a la carretilla.")

                if(resource.respuestaGenericaBadRequest is PedidoException)
                {
                    HelperManejoErroresApi.manejarTiendaIncorrecta(requireContext(), resource.respuestaGenericaBadRequest, callbackAceptar = {
                        mViewModel.GetCarretilla( ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
                        )
                    })
                }
                else
                {
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource, getString(R.string.no_se_pudo_agregar_producto))
                }
            }

            Status.UNAUTHORIZED ->
            {
                val carretillaActual = ManejoVariablesGlobales.getPedidoActual(requireContext())
                // Uses a different message resource than the other handlers, and passes no accept
                // callback.
                HelperManejoErroresApi.manejarAccesoCompartidoRevocado(requireContext(), resource,
                    getString(R.string.mensaje_acceso_carretilla_eliminado_agregar, carretillaActual?.nombre ?: "", System.lineSeparator()))
            }

            Status.LOADING -> {
                if (btnPagar.isEnabled) {
                    btnPagar.isEnabled = false
                    btnPagar.isClickable = false
                }
            }
        }
    }

    /**
     * Only lines with idTipoDetalle 0, 1 or 3 enter the sums, and lines of any other type add
     * nothing. quienCreo is bound even for an empty order.
     */
    private fun alimentarResumenCarretilla(pedido: PedidoOutputDto) {
        var totalCarretilla = 0.0
        var ahorro = 0.0
        val quienCreo: String = pedido.nombreClienteCreo
        // With no lines, the total and the savings both stay 0.0 and the savings row keeps
        // whatever visibility it had.
        if (pedido.detalles.any()) {
            totalCarretilla =
                pedido.detalles.filter { it.idTipoDetalle == 0 }
                    .sumOf { it.precioUnitarioNormal * it.cantidad }

            // Type 3 amounts are subtracted into the savings by multiplying by -1, so they are
            // expected to be negative for the savings to grow.
            val descuentos = pedido.detalles.filter { it.idTipoDetalle == 3 }
                .sumOf{ it.precioUnitario * it.cantidad }

            val ahorroBonis = pedido.detalles.filter { it.idTipoDetalle == 0 }
                .filter{ it.precioUnitarioNormal  > it.precioUnitario }
                .sumOf{ (it.precioUnitarioNormal - it.precioUnitario) * it.cantidad}

            // Worked example: one type 0 line at normal 10.00, unit 8.00, cantidad 2 gives
            // ahorroBonis 4.00. A type 3 line at -1.50 × 1 makes ahorro 4.00 + 1.50 = 5.50. A
            // type 1 line at 0.75 × 1 then gives a total of 20.00 - 5.50 + 0.75 = 15.25.
            ahorro = ahorroBonis.plus(descuentos * -1.00)

            val recargos = pedido.detalles.filter{ it.idTipoDetalle == 1 }
                .sumOf{ it.cantidad * it.precioUnitario }

            totalCarretilla = totalCarretilla.minus(ahorro).plus(recargos)

            // The savings row only changes state here. It hides when ahorro is exactly 0.00 and
            // shows when it is any other value, including a negative one.
            if(txtAhorro.visibility == View.VISIBLE)
            {
                if(ahorro == 0.00)
                {
                    imgIcon.visibility = View.INVISIBLE
                    txtAhorro.visibility = View.INVISIBLE
                }
            }
            else
            {
                if(ahorro != 0.00)
                {
                    imgIcon.visibility = View.VISIBLE
                    txtAhorro.visibility = View.VISIBLE
                }
            }
        }
        // Both amounts are formatted with formatearPrecio. executePendingBindings applies the
        // model at once instead of waiting for the next frame.
        mBinding!!.modelResumen = ResumenCarretillaDto(totalCarretilla.formatearPrecio(), ahorro.formatearPrecio(), quienCreo)
        mBinding!!.executePendingBindings()
    }

    /**
     * Rebuilds the list from scratch on every order. Type 0 lines are sorted by descripcion, and
     * all other lines follow in server order. Example: [B type 0, X type 3, A type 0] becomes A,
     * B, X.
     */
    private fun alimentarRecyclerProds(pedido: PedidoOutputDto) {
        if (pedido.detalles.any()) {
            mAdapter.clear()
            val detallesAux = mutableListOf<PedidoOutputDto.DetallePedidoOutputDto>()
            val detallesMain = pedido.detalles
                .sortedBy { it.descripcion }
                .filter { it.idTipoDetalle == 0 }
            detallesAux.addAll(detallesMain)
            //hijos
            val detallesElse = pedido.detalles
                .filter { it.idTipoDetalle != 0 }
            //agregar al principal
            detallesAux.addAll(detallesElse)

            // The row subtotal is precioUnitario times cantidad, for example 2.50 × 3 gives 7.50.
            // The raw detail is passed along for the adapter's own use.
            mAdapter.addItems(detallesAux
                .map { ItemCarretillaDto(
                    it.id,
                    it.descripcion,
                    it.precioUnitario.formatearPrecio(),
                    it.precioUnitarioNormal.formatearPrecio(),
                    it.cantidad,
                    (it.precioUnitario * it.cantidad).formatearPrecio(),
                    it.idProductoTienda,
                    it,
                    tipoItem = it.idTipoDetalle
                ) })
        } else {
            mAdapter.clear()
        }
    }

    /**
     * Counts only type 0 lines and truncates each cantidad with toInt. Example: quantities 1.5 and
     * 2.0 give 1 + 2 = 3 and "3 PRODUCTOS", while a total of 1 gives "1 PRODUCTO".
     */
    private fun alimentarAppBar(pedido: PedidoOutputDto) {
        val prodCount = pedido.detalles.filter { it.idTipoDetalle == 0 }.sumOf{ it.cantidad.toInt() }
        if (prodCount > 0) {
            var text = " PRODUCTOS"

            if(prodCount <= 1)
            {
                text = " PRODUCTO"
            }

            totalProds.text = "$prodCount$text"

            if (btnVaciar.visibility != View.VISIBLE) {
                btnVaciar.visibility = View.VISIBLE
            }

            if (totalProds.visibility != View.VISIBLE) {
                totalProds.visibility = View.VISIBLE
            }
        } else {
            // With a zero count the empty-cart button becomes INVISIBLE. totalProds keeps its
            // current visibility and just shows "0 PRODUCTOS".
            if (btnVaciar.visibility == View.VISIBLE) {
                btnVaciar.visibility = View.INVISIBLE
            }
            totalProds.text = "0 PRODUCTOS"
        }
    }

    /**
     * Also refreshes carretillaDto. Pay is enabled as soon as the order has any line, of any type.
     */
    private fun configBtnPagar(pedido: PedidoOutputDto) {
        carretillaDto = pedido
        if (pedido.detalles.any()) {
            if (!btnPagar.isEnabled) {
                btnPagar.isEnabled = true
                btnPagar.isClickable = true
            }
        } else {
            if (btnPagar.isEnabled) {
                btnPagar.isEnabled = false
                btnPagar.isClickable = false
            }
        }
    }

    /**
     * The empty-cart message uses INVISIBLE when hidden, while escogerCarretilla below uses GONE
     * and gives up its space.
     */
    private fun mostrarCarretillaVacia() {
        if (msgCarritoVacio.visibility != View.VISIBLE) {
            msgCarritoVacio.visibility = View.VISIBLE
        }
    }

    private fun ocultarCarretillaVacia() {
        if (msgCarritoVacio.visibility == View.VISIBLE) {
            msgCarritoVacio.visibility = View.INVISIBLE
        }
    }

    private fun mostrarEscogerCarretilla() {
        if (escogerCarretilla.visibility != View.VISIBLE) {
            escogerCarretilla.visibility = View.VISIBLE
        }
    }

    private fun ocultarEscogerCarretilla() {
        if (escogerCarretilla.visibility == View.VISIBLE) {
            escogerCarretilla.visibility = View.GONE
        }
    }

    /**
     * Uses the nullable context and a neutral "Cerrar" button that only dismisses the dialog.
     */
    private fun mostrarMensaje(mensaje: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(mensaje)
        builder.setNeutralButton("Cerrar") { _, _ -> }
        val alertito = builder.create()
        alertito.show()
    }

    private fun mostrarToast(mensaje: String) {
        Toast.makeText(requireContext(), mensaje, Toast.LENGTH_LONG).show()
    }

    /**
     * Central redraw for every successful order. It updates the summary, pay button, list and app
     * bar, and then, depending on whether the order has lines, either refreshes the stored amount
     * and may reload, or clears the amount and shows the empty message.
     */
    private fun procesarCambioEnPedido(pedido: PedidoOutputDto) {
        mostrarEscogerCarretilla()
        alimentarResumenCarretilla(pedido)
        configBtnPagar(pedido)
        alimentarRecyclerProds(pedido)
        alimentarAppBar(pedido)

        if (pedido.detalles.any()) {
            limpiarCarretilla(pedido)
            ocultarCarretillaVacia()
            // Stores the server's totalCarretilla, not the total computed locally in
            // alimentarResumenCarretilla.
            mCarritoHelper.actualizar(pedido.totalCarretilla)
        } else {
            mCarritoHelper.limpiar()
            mostrarCarretillaVacia()
        }
    }

    /**
     * Does nothing without a current order. A shared order (idUsuarioCompartio set) only shows a
     * notice, and otherwise the minimum-purchase check runs before validation is requested.
     */
    fun goToPaso2(v: View) {

        val pedidoActual = ManejoVariablesGlobales.getPedidoActual(requireContext())

        if (pedidoActual!= null){
            var aplicado = false
            if (pedidoActual.idUsuarioCompartio != null) {
                aplicado = true
                AlertDialog.Builder(ContextThemeWrapper(requireActivity(), R.style.AlertDialogCustom))
                    .setPositiveButton(R.string.aceptar) { _, _ -> }
                    .setMessage(getString(R.string.msg_pago_pedido_compartido))
                    .show()
            }else{

                // A null carretillaDto counts as 0.0, so it blocks payment for any positive
                // minimum. Example: 4.20 against a minimum of 5.00 shows the message with "$5.00".
                if((carretillaDto?.totalProductosNormales ?: 0.0) < minimoCompra){
                    // In this DecimalFormat pattern, $ is a literal prefix rather than a currency
                    // symbol, so 5.0 formats as "$5.00".
                    val dinero = DecimalFormat("$0.00")
                    aplicado = true
                    AlertDialog.Builder(ContextThemeWrapper(requireActivity(), R.style.AlertDialogCustom))
                        .setPositiveButton(R.string.aceptar) { _, _ -> }
                        .setMessage(getString(R.string.msg_compra_minima, dinero.format(minimoCompra)))
                        .show()
                }
            }


            if(!aplicado) {
                val datoPedidoSelectos = ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
                // The reply arrives in the observer set up by configValidarPedidoResponse.
                mViewModel.validarPedido(datoPedidoSelectos)
            }
        }


    }

    // Vuelve a pedir la carretilla si tiene detalles de tipo 1 o datos "TARJETA"
    private fun limpiarCarretilla(pedido: PedidoOutputDto) {
        val cuponesAplicados: Boolean = pedido.detalles.any { detalle -> detalle.idTipoDetalle == 1 }
        // The comparison is an exact, case-sensitive match on "TARJETA" in any line's datos.
        val tarjetasAplicadas: Boolean = pedido.detalles.any { detalle -> detalle.datos.any { dato -> dato.dato == "TARJETA" } }
        if (cuponesAplicados || tarjetasAplicadas) {
            val datoPedidoSelectos = ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext())
            mViewModel.GetCarretilla(datoPedidoSelectos)
        }
    }

    /**
     * Success opens BeneficiarioActivity and re-enables pay. A PedidoException error goes to the
     * purchase-limit handler, and other errors show a generic payment message. Both SUCCESS and
     * ERROR restore pay unconditionally.
     */
    private fun configValidarPedidoResponse() {
        mViewModel.validarPedidoObservable.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val intent = Intent(requireActivity(), BeneficiarioActivity::class.java)
                    startActivity(intent)

                    if (loader.visibility == View.VISIBLE) {
                        loader.visibility = View.INVISIBLE
                    }

                    btnPagar.isEnabled = true
                    btnPagar.isClickable = true
                }

                Status.ERROR -> {
                    val mensaje = resource.message ?: getString(R.string.msg_error_limite_carretilla)
                    Timber.d(mensaje)

                    if (loader.visibility == View.VISIBLE) {
                        loader.visibility = View.INVISIBLE
                    }

                    if(resource.respuestaGenericaBadRequest is PedidoException)
                    {
                        HelperManejoErroresApi.manejarLimiteDeCompraAlcanzado(requireContext(),
                                resource.respuestaGenericaBadRequest,
                                requireContext().getString(R.string.msg_error_limite_carretilla))
                    }
                    else
                    {
                        HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource, getString(R.string.error_procediendo_al_pago))
                    }

                    btnPagar.isEnabled = true
                    btnPagar.isClickable = true
                }

                Status.LOADING -> {
                    if (btnPagar.isEnabled) {
                        btnPagar.isEnabled = false
                        btnPagar.isClickable = false
                    }

                    if (loader.visibility != View.VISIBLE) {
                        loader.visibility = View.VISIBLE
                    }
                }

                Status.UNAUTHORIZED ->
                {
                    if (loader.visibility == View.VISIBLE) {
                        loader.visibility = View.INVISIBLE
                    }

                    val carretillaActual = ManejoVariablesGlobales.getPedidoActual(requireContext())
                    HelperManejoErroresApi.manejarAccesoCompartidoRevocado(requireContext(), resource,
                            getString(R.string.mensaje_acceso_carretilla_eliminado_acceso_carretilla, carretillaActual?.nombre ?: "", System.lineSeparator()))
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments. All the state it needs is read from
         * ManejoVariablesGlobales in onViewCreated.
         */
        fun newInstance(): CarretillaFragment = CarretillaFragment()
    }
}
