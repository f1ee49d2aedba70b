/*
 * Shows a paged list of products returned by BusquedaFavoritos for the selected store, with
 * category and brand spinners to filter it, and lets the user open a product's detail sheet or add
 * it to the cart. onViewCreated wires the filter buttons and the recycler, observes
 * busquedaFavoritoObservable, then starts the first search. The view model's ultimoDto is shared
 * state: the apply button edits it, the success branch raises its pagina, and the scroll listener
 * sends it again for the next page. mLoading and ejecutandoBusquedaNueva pass state between the
 * scroll listener and the observer. Adding a product observes agregarProducto and hands each
 * result to procesarRespuestaAgregar, which saves the stored order and the cart total.
 */
package com.veltelix.deals.ui.productosfragment

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.veltelix.deals.App
import com.veltelix.deals.R
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto
import com.veltelix.deals.models.busquedadto.input.BusquedaFavoritoDto
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.ui.AdapterPaginado
import com.veltelix.deals.ui.MontoCarritoHelper
import com.veltelix.deals.ui.PaginationListener
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment
import com.veltelix.deals.utils.CarretillaActual
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.INoAutorizado
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import timber.log.Timber

class ProductosFragment : Fragment(), DetalleProductoButtonSheetFragment.IDialogoDetalleProducto {
    /**
     * Created on first use; procesarRespuestaAgregar passes it the cart total after a successful
     * add.
     */
    val montoCarritoHelper by lazy { MontoCarritoHelper(App.getInstance()) }
    val mViewModel: BusquedaFragmentViewmodel by viewModels()
    /**
     * The first callback opens the detail sheet; the second gets the product, the chosen quantity,
     * whether that quantity passed the adapter's check, and the row position whose loading state
     * is cleared later.
     */
    val mAdapter: ItemFragmentProductosAdapter by lazy { ItemFragmentProductosAdapter({ OnClickProducto(it) }, { producto, cantidad, valido, position -> OnClickAgregarProducto(producto, cantidad, valido, position) }) }
    /**
     * Guards the spinners so they are filled from the first successful response only and later
     * pages do not rebuild them or lose the user's choice.
     */
    var filtrosCargados: Boolean = false
    var listenerNoAutorizado: INoAutorizado? = null
    /**
     * PaginationListener reads this through isLoading to block further page requests. It is set in
     * loadMoreItems and on LOADING, and cleared on SUCCESS, ERROR and UNAUTHORIZED.
     */
    var mLoading = false
    var ejecutandoBusquedaNueva = true //controla que cuando se llama la primera vez o despues de aplicar filtros, se le muestre a todo el layout
    companion object {
        fun newInstance(): ProductosFragment {
            return ProductosFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement INoAutorizado, otherwise the cast throws
        // ClassCastException when the fragment attaches.
        listenerNoAutorizado = context as INoAutorizado
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_productos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //cargar filtros vacios
        filtrosCargados = false
        // Filling the spinners with only "[TODAS]" gives them a selected item before any response
        // arrives, so the apply button's selectedItem.toString() has a value.
        llenarFiltros(listOf(), listOf())

        // Animates the layout when the filter panel's height switches between 0 and WRAP_CONTENT.
        view.findViewById<CoordinatorLayout>(R.id.parentLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        //filtro mostrar ocultar
        view.findViewById<Button>(R.id.btnAbrirFiltro).setOnClickListener {
            mostrarFiltrosBusqueda(view.findViewById(R.id.btnAbrirFiltro), view.findViewById(R.id.btnCerrarFiltro), view.findViewById(R.id.layoutFiltros))
        }
        view.findViewById<Button>(R.id.btnCerrarFiltro).setOnClickListener {
            ocultarFiltrosBusqueda(view.findViewById(R.id.btnAbrirFiltro), view.findViewById(R.id.btnCerrarFiltro), view.findViewById(R.id.layoutFiltros))
        }

        //aplicar filtro al clickear btn
        view.findViewById<Button>(R.id.btnAplicarFiltro).setOnClickListener {
            // Makes the next LOADING emission show the full-screen loader rather than only the
            // list's loading row.
            ejecutandoBusquedaNueva = true

            //si no hay nada ejecutandose, hacer una busqueda limpia con todos
            val dto = mViewModel.ultimoDto ?: BusquedaFavoritoDto(ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())!!.id)
            // "[TODAS]" maps to an empty name, meaning no category filter; the brand spinner below
            // follows the same rule.
            dto.nombreCategoria = if (view.findViewById<Spinner>(R.id.spinnerCategoria).selectedItem.toString() == "[TODAS]") "" else view.findViewById<Spinner>(R.id.spinnerCategoria).selectedItem.toString()
            dto.nombreMarca = if (view.findViewById<Spinner>(R.id.spinnerMarca).selectedItem.toString() == "[TODAS]") "" else view.findViewById<Spinner>(R.id.spinnerMarca).selectedItem.toString()
            // Page 1 makes the success branch clear the adapter before adding the results.
            dto.pagina = 1

            mViewModel.BusquedaFavoritos(dto)
        }

        //quitar filtro al clickear btn
        view.findViewById<Button>(R.id.btnQuitarFiltros).setOnClickListener {
            ejecutandoBusquedaNueva = true

            // A new dto with only the store id drops both the category and the brand filter and
            // starts from the first page.
            mViewModel.BusquedaFavoritos(BusquedaFavoritoDto(ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())!!.id))

            //ocultar el panel filtros
            ocultarFiltrosBusqueda(view.findViewById(R.id.btnAbrirFiltro), view.findViewById(R.id.btnCerrarFiltro), view.findViewById(R.id.layoutFiltros))
        }

        configurarRecycler()

        //suscripcion a favoritos
        mViewModel.busquedaFavoritoObservable.observe(viewLifecycleOwner) {
            // Every emission restores the apply button first; the LOADING branch then hides it
            // again.
            view.findViewById<ProgressBar>(R.id.loaderAplicarFiltro).visibility = View.GONE
            view.findViewById<Button>(R.id.btnAplicarFiltro).visibility = View.VISIBLE

            when (it.status) {
                Status.SUCCESS -> {

                    mAdapter.removeLoading()
                    //si es nueva busqueda por filtros, limpiar el adapter
                    if (mViewModel.ultimoDto?.pagina == 1) mAdapter.clear()

                    it.data?.let {
                        mAdapter.addItems(it.productos.map { AdapterPaginado.Item(ProductoBusquedaAux(it)) })
                        // Category and brand names are read only from the first successful
                        // response.
                        if (!filtrosCargados) {
                            llenarFiltros(it.nombreCategorias, it.nombreMarcas)
                            filtrosCargados = true
                        }
                    }

                    mLoading = false
                    view.findViewById<ProgressBar>(R.id.loader).visibility = View.GONE

                    //incrementar el nro de pagina para que busque la siguiente en el proximo llamado
                    mViewModel.ultimoDto?.let {
                        // Raising the page on the shared dto is what makes the next loadMoreItems
                        // ask for the following page.
                        it.pagina++
                    }

                    // The empty-state message depends on the adapter's total after this page, not
                    // on the size of this response.
                    if (mAdapter.itemCount == 0)
                        view.findViewById<LinearLayout>(R.id.msgSinFavoritos).visibility = View.VISIBLE
                    else
                        view.findViewById<LinearLayout>(R.id.msgSinFavoritos).visibility = View.GONE
                }
                Status.ERROR -> {
                    mLoading = false
                    mAdapter.removeLoading()
                    view.findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    // The fixed text is the message shown when the response carries no more
                    // specific error.
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), it, "Ocurrió un error al buscar favoritos.")
                }
                Status.LOADING -> {
                    mLoading = true
                    view.findViewById<ProgressBar>(R.id.loaderAplicarFiltro).visibility = View.VISIBLE
                    view.findViewById<Button>(R.id.btnAplicarFiltro).visibility = View.GONE

                    // The full-screen loader appears only for a new search; later pages show only
                    // the loading row the scroll listener adds.
                    if (ejecutandoBusquedaNueva) {
                        ejecutandoBusquedaNueva = false
                        view.findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                    }
                }
                Status.UNAUTHORIZED -> {
                    mLoading = false
                    mAdapter.removeLoading()
                    view.findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    //volver al inicio indicando que vaya al login
                    listenerNoAutorizado?.mostrarLoginVolverInicio()
                }
            }
        }

        // The first search sends only the store id, so it has no filters and starts at the dto's
        // own page.
        mViewModel.BusquedaFavoritos(BusquedaFavoritoDto(ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())!!.id))
    }

    fun configurarRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recyclerFragmentProductos).apply {
            hasFixedSize()
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            //activar la paginacion
            addOnScrollListener(object : PaginationListener(layoutManager as LinearLayoutManager) {
                override fun isLoading(): Boolean = mLoading
                // Results are never treated as used up; paging is held back only by mLoading.
                override fun isLastPage(): Boolean = false
                override fun loadMoreItems() {
                    // Set at once, before the posted block runs, so scroll events that arrive in
                    // between do not start a second request.
                    mLoading = true
                    // Posting moves the adapter change out of the scroll callback, where
                    // RecyclerView does not allow the adapter to be modified.
                    requireView().findViewById<RecyclerView>(R.id.recyclerFragmentProductos).post {
                        mAdapter.addLoading()
                        requireView().findViewById<RecyclerView>(R.id.recyclerFragmentProductos).adapter?.let {
                            // Scrolls to the last position so the loading row just added is on
                            // screen.
                            requireView().findViewById<RecyclerView>(R.id.recyclerFragmentProductos).scrollToPosition(it.itemCount - 1)
                        }

                        mViewModel.ultimoDto?.let {
                            //ya debe tener el nropagina incrementado
                            mViewModel.BusquedaFavoritos(it)
                        } ?: run {
                            // With no earlier dto, paging falls back to a plain search for the
                            // selected store.
                            mViewModel.BusquedaFavoritos(BusquedaFavoritoDto(ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())!!.id))
                        }
                    }
                }
            })
        }
    }

    /**
     * The detail sheet is opened with idProducto, while adding to the cart uses the product's id.
     */
    fun OnClickProducto(producto: ProductoSearchSelectosOutputDto) {
        //Mostrar el popup con detalle del producto
        val sheet = DetalleProductoButtonSheetFragment.newInstance(producto.idProducto)
        sheet.show(childFragmentManager, "detalle-prod")
    }

    /**
     * Called by the detail sheet when shared access to the cart has been removed; it sends the
     * user back to the start screen.
     */
    override fun OnAccesoCompartidoEliminado() {
        listenerNoAutorizado?.volverInicio()
    }

    fun OnClickAgregarProducto(producto: ProductoSearchSelectosOutputDto, cantidad: Double, valido: Boolean, position: Int) {
        if (valido) {
            // The request combines the stored order data, the product's id and the chosen
            // quantity.
            val dato = AgregarEditarDetalleDtoInput(ManejoVariablesGlobales.getDatoPedidoSelectos(requireContext()), producto.id, cantidad)

            // Pretty printing and serializeNulls only affect the debug log line below.
            val gson: Gson = GsonBuilder().setPrettyPrinting().apply { serializeNulls() }.create()
            Timber.d("Dato enviar ${gson.toJson(dato, AgregarEditarDetalleDtoInput::class.java)}")

            // Each add makes a new observation, tied to the fragment's lifecycle rather than the
            // view's.
            mViewModel.agregarProducto(dato).observe(this) {
                //cuando cambie a otro status, quitar el loading de la posicion
                if (it.status != Status.LOADING) mAdapter.quitarLoading(position)

                procesarRespuestaAgregar(it)
            }
        } else {
            mostrarMensaje("La cantidad no es válida")
        }
    }

    private fun procesarRespuestaAgregar(it: Resource<ResultAgregarEditarDetalleOutput>) {
        when (it.status) {
            Status.SUCCESS -> {
                // A success with no data ends here with no message.
                val dto = it.data ?: return
                if (dto.existoso) {
                    mostrarMensaje(getString(R.string.producto_agregado))

                    // With no stored order, a new one is made from the response's idPedido and an
                    // empty name.
                    val pedidoActual = ManejoVariablesGlobales.getPedidoActual(requireContext()) ?: CarretillaActual(dto.idPedido, "")

                    // An authenticated result clears the anonymous order id. Otherwise the
                    // anonymous id is kept, and the stored client and the auth cookie are removed.
                    if (dto.estaAutenticado) {
                        //limpio pedido sin autenticacion
                        pedidoActual.idPedido = null
                    } else {
                        //seteo pedido sin autenticacion
                        pedidoActual.idPedido = dto.idPedido
                        ManejoVariablesGlobales.eliminarClienteLogueado(requireContext())
                        SelectosRetrofitBuilder.BorrarCookieAuth(requireContext())
                    }

                    ManejoVariablesGlobales.setPedidoActual(requireContext(), pedidoActual)

                    // The !! holds because a null data already returned above.
                    montoCarritoHelper.actualizar(it.data!!.pedido.totalCarretilla)
                } else {
                    // An empty server message falls back to a generic text.
                    mostrarMensaje(if (dto.mensaje.isNotEmpty()) dto.mensaje else "No se pudo agregar")
                }
            }
            Status.ERROR -> {
                it.message?.let { Timber.e(it) } ?: run {
                    Timber.e("Error desconocido")
                }

                // A PedidoException from a bad request means the cart belongs to another store and
                // gets its own popup; other errors use the generic handler.
                if (it.respuestaGenericaBadRequest is PedidoException) {
                    //caso tienda distinta, mostrar popup
                    HelperManejoErroresApi.manejarTiendaIncorrecta(requireContext(), it.respuestaGenericaBadRequest)
                } else {
                    //procesar tienda cerrada o algun otro error
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), it, getString(R.string.no_se_pudo_obtener_la_carretilla))
                }
            }
            Status.UNAUTHORIZED -> {
                // The message is formatted with the current order's name, or an empty name, and
                // the platform line separator.
                HelperManejoErroresApi.manejarAccesoCompartidoRevocado(requireContext(), it, getString(R.string.mensaje_acceso_carretilla_eliminado_agregar, ManejoVariablesGlobales.getPedidoActual(requireContext())?.nombre ?: "", System.lineSeparator()))
            }
            else -> {
            }
        }

    }

    private fun llenarFiltros(categorias: List<String>?, marcas: List<String>?) {
        //categoria
        val listaCategorias = ArrayList(categorias ?: listOf());
        // "[TODAS]" sits at index 0 and is the same text the apply button treats as no filter.
        listaCategorias.add(0, "[TODAS]")
        val adapterCategorias = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item , listaCategorias)

        requireView().findViewById<Spinner>(R.id.spinnerCategoria).adapter = adapterCategorias

        //reseleccionar opcion si ya se habia seleccionado
        mViewModel.ultimoDto?.let { filtroDto ->
            val indexSeleccion = listaCategorias.indexOfFirst { it == filtroDto.nombreCategoria }
            // Example: categories A and B give the list [TODAS], A, B, and a saved name of B
            // selects index 2. A name not in the list leaves index 0. The 200 ms delay lets the
            // new adapter settle before the selection is set.
            if (indexSeleccion >= 0) requireView().findViewById<Spinner>(R.id.spinnerCategoria).let { spinner -> spinner.postDelayed({ spinner.setSelection(indexSeleccion) }, 200) }
        }

        //marcas
        val listaMarcas = ArrayList(marcas ?: listOf());
        listaMarcas.add(0, "[TODAS]")
        val adapterMarcas = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item , listaMarcas)

        requireView().findViewById<Spinner>(R.id.spinnerMarca).adapter = adapterMarcas

        mViewModel.ultimoDto?.let { filtroDto ->
            val indexSeleccion = listaMarcas.indexOfFirst { it == filtroDto.nombreMarca }
            if (indexSeleccion >= 0) requireView().findViewById<Spinner>(R.id.spinnerMarca).let { spinner -> spinner.postDelayed({ spinner.setSelection(indexSeleccion) }, 200) }
        }
    }

    fun mostrarFiltrosBusqueda(btnAbrirFiltro: Button, btnCerrarFiltro: Button, layoutBuscador: LinearLayout) {
        // WRAP_CONTENT opens the panel to its content height.
        var param = layoutBuscador.layoutParams as ViewGroup.LayoutParams
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT

        layoutBuscador.setLayoutParams(param)

        btnAbrirFiltro.visibility = View.GONE
        btnCerrarFiltro.visibility = View.VISIBLE
    }

    fun ocultarFiltrosBusqueda(btnAbrirFiltro: Button, btnCerrarFiltro: Button, layoutBuscador: LinearLayout) {
        var param = layoutBuscador.layoutParams as ViewGroup.LayoutParams
        // A height of 0 hides the panel yet keeps it in the layout, so the CHANGING transition can
        // animate the height change.
        param.height = 0

        layoutBuscador.setLayoutParams(param)

        btnAbrirFiltro.visibility = View.VISIBLE
        btnCerrarFiltro.visibility = View.GONE
    }

    fun mostrarMensaje(texto: String) {
        // Short toast used for the results of adding to the cart and for invalid quantities.
        Toast.makeText(requireContext(), texto, Toast.LENGTH_SHORT).show()
    }

}
