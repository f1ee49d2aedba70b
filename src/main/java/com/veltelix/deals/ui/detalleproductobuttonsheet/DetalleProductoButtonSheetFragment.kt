/*
 * Shows one store product in a bottom sheet, found either by its store product id or by its
 * barcode in the selected store, and lets the user add a quantity to the cart and mark or unmark
 * it as a favorite. newInstance stores the lookup keys as arguments. onViewCreated reads them,
 * starts the search, and wires the buttons. A successful search result is bound as mBinding.model,
 * and the add and favorite handlers later read the product from there. The add result updates the
 * stored current cart and the cart total, then dismisses the sheet.
 */
package com.veltelix.deals.ui.detalleproductobuttonsheet

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.veltelix.deals.R
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.databinding.ProductoDetalleBinding
import com.veltelix.deals.models.cliente.FavoritoOutputDto
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.models.producto.ProductoSelectosAdminOutput
import com.veltelix.deals.ui.MontoCarritoHelper
import com.veltelix.deals.ui.comunes.viewmodels.FavoritosViewModel
import com.veltelix.deals.ui.detalleproductobuttonsheet.imageviewer.ZoomImagenesDialogFragment
import com.veltelix.deals.utils.CarretillaActual
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.conColor
import timber.log.Timber

class DetalleProductoButtonSheetFragment() : BottomSheetDialogFragment() {
    companion object {
        /**
         * Both keys are optional and are written even when null. If both are given,
         * configurarBusqueda runs both searches. If neither is given, no search starts, so
         * mBinding.model stays null. The keys must match the ones read in configurarBusqueda.
         */
        fun newInstance(
            idProducto: String? = null,
            codigoBarra: String? = null
        ) = DetalleProductoButtonSheetFragment().apply {
            arguments = Bundle().apply {
                putString("idProductoTienda", idProducto)
                putString("codigoBarra", codigoBarra)
            }
        }
    }

    /**
     * Filled from the arguments in configurarBusqueda. idProducto is then overwritten by each
     * barcode search emission.
     */
    var idProducto: String? = null
    var codigoBarra: String? = null
    lateinit var mBinding: ProductoDetalleBinding
    /**
     * Set in onAttach only when the host context implements IDialogoDetalleProducto; otherwise it
     * is null.
     */
    var mListenerDialogo: IDialogoDetalleProducto? = null
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it survives configuration
     * changes. Being lazy, it is first created in configurarBusqueda.
     */
    val mViewModel: DetalleProductoViewModel by lazy {
        ViewModelProviders.of(this).get(DetalleProductoViewModel::class.java)
    }
    val mViewModelFav: FavoritosViewModel by lazy {
        ViewModelProviders.of(this).get(FavoritosViewModel::class.java)
    }
    /**
     * Holds the data of the latest SUCCESS emission, which can be null if that emission carried no
     * data.
     */
    var productoAux: ProductoSelectosAdminOutput? = null
    /**
     * Lazy with context!!, so it is first built on a successful add, while the fragment is
     * attached. Touching it while detached would throw.
     */
    private val montoCarritoHelper by lazy { MontoCarritoHelper(this.context!!) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            com.veltelix.deals.R.layout.producto_detalle,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search starts before the buttons are wired. Both handlers dereference mBinding.model
        // with !!, so they depend on procesarResultado having bound a product first.
        configurarBusqueda()
        configurarBotonAgregar()
        configurarBotonFavorito()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListenerDialogo = context as? IDialogoDetalleProducto
    }

    private fun configurarBotonFavorito() {
        mBinding.btnFavorito.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The !! holds because procesarResultado shows the favorite buttons only when a
                // logged-in client exists.
                val id = ManejoVariablesGlobales.getClienteLogueado(requireContext())!!.id
                // Each click creates and observes a new LiveData with the fragment, not its view,
                // as owner. That observer stays registered until the fragment is destroyed.
                mViewModelFav.AgregarFavorito(
                    id,
                    mBinding.model!!.id
                ).observe(this@DetalleProductoButtonSheetFragment, object :Observer<Resource<FavoritoOutputDto>>{
                    override fun onChanged(resource: Resource<FavoritoOutputDto>) {
                        when (resource.status) {
                            Status.SUCCESS -> {
                                mBinding.esFavorito = true
                                // Clears cached favorites so later reads reflect the change.
                                mViewModelFav.BorrarCacheFavorito()
                            }
                            Status.ERROR -> {
                                // Shows a toast with the message or a fallback, then lets the
                                // helper report details, passing its own fallback text.
                                mostrarMensaje(resource.message ?: "No se pudo agregar")
                                HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource,"No se pudo cargar los productos.")
                            }
                            Status.UNAUTHORIZED -> {
                                mostrarMensaje("Sesión vencida")
                            }
                            else -> {
                            }
                        }
                    }

                })
            }

        })
        // Mirrors the add-favorite flow: on success it flips esFavorito back to false and clears
        // the same cache.
        mBinding.btnFavoritoActive.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val id = ManejoVariablesGlobales.getClienteLogueado(requireContext())!!.id
                mViewModelFav.BorrarFavorito(
                    id,
                    mBinding.model!!.id
                ).observe(this@DetalleProductoButtonSheetFragment, object :Observer<Resource<Unit>>{
                    override fun onChanged(resource: Resource<Unit>) {
                        when (resource.status) {
                            Status.SUCCESS -> {
                                mBinding.esFavorito = false
                                mViewModelFav.BorrarCacheFavorito()
                            }
                            Status.ERROR -> {
                                mostrarMensaje(resource.message ?: "No se pudo quitar")
                                HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource,"No se pudo quitar de favoritos.")
                            }
                            Status.UNAUTHORIZED -> {
                                mostrarMensaje("Sesión vencida")
                            }
                            else -> {
                            }
                        }
                    }

                })
            }

        })
    }

    private fun configurarBotonAgregar() {
        mBinding.btnAgregarProd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Timber.d("setOnClickListener ")
                // Invalid picker input stops here, before a request is built.
                if (!mBinding.numberPicker.isValueValid) {
                    mostrarMensaje("La cantidad no es valida")
                    return
                }
                Timber.d("agregando ")
                // The request combines the stored order data, the bound product's
                // idProductoTienda, and the picker quantity.
                val agregarEditarDetalleDtoInput = AgregarEditarDetalleDtoInput(
                    ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext()),
                    mBinding.model!!.idProductoTienda,
                    mBinding.numberPicker.getValue()
                )
                // serializeNulls keeps null fields in the JSON. The JSON is used only for the
                // debug log below.
                val gson = GsonBuilder().setPrettyPrinting().serializeNulls().create()
                val jsonInString =
                    gson.toJson(agregarEditarDetalleDtoInput, AgregarEditarDetalleDtoInput::class.java);
                Timber.d("Dato enviar $jsonInString")
                // Each click starts a new request and observation, and every emission goes to
                // procesarRespuestaAgregar.
                mViewModel.agregarProducto(agregarEditarDetalleDtoInput)
                    .observe(this@DetalleProductoButtonSheetFragment, object : Observer<Resource<ResultAgregarEditarDetalleOutput>> {
                        override fun onChanged(resource: Resource<ResultAgregarEditarDetalleOutput>) {
                            procesarRespuestaAgregar(resource)
                        }

                    })

            }

        })
        // The keyboard's Next or Done action reuses the button path, including its validation.
        // Returning false leaves the event unconsumed, so the default editor action still runs.
        mBinding.numberPicker.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    mBinding.btnAgregarProd.performClick()
                }
                return false
            }

        })
    }

    internal fun procesarRespuestaAgregar(resource: Resource<ResultAgregarEditarDetalleOutput>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // With null data, nothing is shown and only the loading flag is reset below.
                resource.data?.let {
                    if (it.existoso) {
                        val mensaje = getString(R.string.producto_agregado);
                        mostrarMensaje(mensaje);
                        // If no current cart is stored, one is created with the returned idPedido
                        // and an empty name.
                        var pedidoActual = ManejoVariablesGlobales.getPedidoActual(requireContext())
                        if (pedidoActual == null) {
                            pedidoActual = CarretillaActual(it.idPedido, "")
                        }
                        // When authenticated, the stored idPedido is set to null. Otherwise the
                        // returned id is stored, and the logged-in client and the auth cookie are
                        // removed.
                        if (it.estaAutenticado) {
                            pedidoActual.idPedido = null
                        } else {
                            pedidoActual.idPedido = it.idPedido
                            ManejoVariablesGlobales.eliminarClienteLogueado(requireContext())
                            SelectosRetrofitBuilder.BorrarCookieAuth(requireContext())
                        }
                        // The cart is persisted before the total is refreshed and the sheet
                        // dismissed. The loading flag is still reset on the binding after dismiss.
                        ManejoVariablesGlobales.setPedidoActual(requireContext(), pedidoActual)
                        montoCarritoHelper.actualizar(resource.data!!.pedido.totalCarretilla);
                        dismiss();
                    } else {
                        // An empty server message falls back to the default. For example, mensaje
                        // "" gives "No se pudo agregar".
                        mostrarMensaje((if (it.mensaje.length > 0) it.mensaje else "No se pudo agregar"));
                    }
                }
                // Reset on every SUCCESS, including a rejected add or null data.
                mBinding.loadingAgregar = false
            }
            Status.ERROR -> {
                Timber.e(resource.message ?: "Error desconocido")
                // A PedidoException body goes to the wrong-store handler. Any other error goes to
                // the generic reporter with the add-failed text.
                if (resource.respuestaGenericaBadRequest is PedidoException) {
                    HelperManejoErroresApi.manejarTiendaIncorrecta(requireContext(), resource.respuestaGenericaBadRequest)
                } else {
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource, getString(R.string.no_se_pudo_agregar_producto))
                }
                mBinding.loadingAgregar = false
            }
            Status.LOADING -> {
                // LOADING turns the add spinner on. SUCCESS, ERROR and UNAUTHORIZED each turn it
                // off.
                mBinding.loadingAgregar = true
            }
            Status.UNAUTHORIZED -> {
                mBinding.loadingAgregar = false
                // The message is formatted with the current cart name, or "" when there is no
                // cart, plus the platform line separator.
                HelperManejoErroresApi.manejarAccesoCompartidoRevocado(
                    requireContext(),
                    resource,
                    getString(
                        R.string.mensaje_acceso_carretilla_eliminado_agregar,
                        ManejoVariablesGlobales.getPedidoActual(requireContext())?.nombre ?: "",
                        System.lineSeparator()))
            }
        }
    }

    fun configurarBusqueda() {
        // Arguments are read at view creation, so each new view repeats the lookup.
        idProducto = arguments?.getString("idProductoTienda")
        codigoBarra = arguments?.getString("codigoBarra")
        // Observation is registered on the view lifecycle before the search is triggered. Both
        // searches require a selected store, because of the !!.
        idProducto?.let { idProd ->
            mViewModel.observableProductoByIdNoCache.observe(viewLifecycleOwner, object :Observer<Resource<ProductoSelectosAdminOutput>>{
                override fun onChanged(resource: Resource<ProductoSelectosAdminOutput>) {
                    procesarResultado(resource)
                }

            })
            val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())!!;
            mViewModel.buscarProductoById(idProd, tienda.id)
        }
        codigoBarra?.let { codigoBarra ->
            mViewModel.observableProdCodBarraNoCache
                .observe(viewLifecycleOwner,  object :Observer<Resource<ProductoSelectosAdminOutput>>{
                    override fun onChanged(resource: Resource<ProductoSelectosAdminOutput>) {
                        // Tracks the id of the found product. Emissions without data, such as
                        // loading or errors, set it to null.
                        idProducto = resource.data?.idProductoTienda;
                        procesarResultado(resource);
                    }

                })
            val tienda = ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())!!;
            mViewModel.buscarProductoByCodigoBarra(codigoBarra, tienda.id)
        }
    }

    /**
     * Both searches share this handler. Only SUCCESS binds data, and ERROR and UNAUTHORIZED close
     * the sheet.
     */
    private fun procesarResultado(resource: Resource<ProductoSelectosAdminOutput>) {
        when (resource.status) {
            Status.SUCCESS -> {
                mBinding.model = resource.data
                resource.data?.let { producto ->
                    mBinding.numberPicker.setUnit(if (producto.multiploCompra > 0) producto.multiploCompra else 1.0)
                    mBinding.numberPicker.setMin(producto.cantidadMinimaCompra)
                    // With no maximum the max is left unbounded.
                    mBinding.numberPicker.setMax(producto.cantidadMaximaCompra ?: Double.MAX_VALUE);

                    val imagenes = producto.imagenesProductos
                    // A null or empty image list leaves the slider unconfigured and not cycling.
                    val imagenesSlide = if (!imagenes.isNullOrEmpty()) imagenes else null
                    imagenesSlide?.let {
                        val slide = mBinding.slideImagenes
                        // mostrarDialogImagenes is passed as a function reference taking the image
                        // list and a position.
                        slide.sliderAdapter = ImageSliderAdapter(it, ::mostrarDialogImagenes);
                        slide.startAutoCycle();
                    }

                    // Only positive real availability counts. For example, disponibilidadReal 0
                    // makes disponibleVenta false.
                    mBinding.disponibleVenta = producto.disponibilidadReal > 0;
                    mBinding.loading = false
                    mBinding.esFavorito = producto.esFavoritoUsuario
                    // The favorite buttons appear only for a logged-in client, which the favorite
                    // click handlers' !! relies on.
                    if(ManejoVariablesGlobales.getClienteLogueado(requireContext()) != null){
                        mBinding.frameParentBotonesFavoritos.visibility = View.VISIBLE
                    }else{
                        mBinding.frameParentBotonesFavoritos.visibility = View.GONE
                    }
                }
                // Assigned even when data is null.
                productoAux = resource.data
            }
            Status.ERROR -> {
                // The snackbar is attached to the activity's root view, since the sheet is
                // dismissed right after. activity!! requires the fragment to be attached.
                Snackbar.make(activity!!.window.decorView.rootView,getString(R.string.producto_no_encontrado),Snackbar.LENGTH_LONG).conColor().show()
                Timber.d("Error : ${resource.message}")
                dismiss();
            }
            Status.LOADING -> {
                mBinding.loading = true;
            }
            Status.UNAUTHORIZED -> {
                // An unauthorized lookup closes the sheet without any message.
                dismiss();
            }
        }
    }

    /**
     * Opens the zoom viewer on the activity's fragment manager under the tag "viewer", starting at
     * the given position.
     */
    private fun mostrarDialogImagenes(imagenes: List<String>, position: Int) {
        ZoomImagenesDialogFragment
            .inicializar(imagenes, position)
            .show(requireActivity().supportFragmentManager, "viewer")
    }

    fun mostrarMensaje(texto: String) {
        Toast.makeText(requireContext(), texto, Toast.LENGTH_SHORT).show()
    }

    /**
     * A callback the host context can implement; onAttach picks it up into mListenerDialogo.
     */
    interface IDialogoDetalleProducto {
        fun OnAccesoCompartidoEliminado()
    }
}
