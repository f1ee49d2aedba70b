/*
 * Abstract base activity for product listing screens. It shows a paged product list, category and
 * brand filter spinners, a filter panel that can be opened and closed, and a barcode scanner
 * button. Subclasses supply loadMoreItems. The scroll listener reads mLoading to decide whether
 * another page may be requested. Tapping a product opens a detail bottom sheet. Adding a product
 * sends a request through the view model, and the observed result updates the stored current
 * order, the session state and the cart total. Scan results come back through onActivityResult.
 */
package com.veltelix.deals.ui.categoriasespeciales

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.zxing.integration.android.IntentIntegrator
import com.veltelix.deals.R
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.ui.MontoCarritoHelper
import com.veltelix.deals.ui.PaginationListener
import com.veltelix.deals.ui.SpinnerItem
import com.veltelix.deals.ui.buscador.BuscadorActivity
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment
import com.veltelix.deals.ui.productosfragment.ItemFragmentProductosAdapter
import com.veltelix.deals.utils.CarretillaActual
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.HelperMostrarResultadoCodigoBarra
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

import kotlinx.android.synthetic.main.activity_productos.*

import timber.log.Timber

/**
 * Implements the detail sheet's callback interface, so the sheet can ask this screen to close
 * through OnAccesoCompartidoEliminado.
 */
abstract class CategoriasEspecialesBase : AppCompatActivity(),
    DetalleProductoButtonSheetFragment.IDialogoDetalleProducto {


    /**
     * Created lazily and scoped to this activity; its first access happens in onCreate, when
     * llenarFiltros reads ultimoDto.
     */
    val mViewModel by lazy {
        ViewModelProviders.of(this).get(CategoriasEspecialesViewModel::class.java)
    }
    /**
     * The adapter gets two callbacks: a tap on a product goes to OnClickProducto, and an add
     * request carrying quantity, validity and row position goes to OnClickAgregarProducto.
     */
    val mAdapter by lazy {
        ItemFragmentProductosAdapter({ OnClickProducto(it) }) { productoSearchDto, cantidad, esValido, position ->
            OnClickAgregarProducto(
                productoSearchDto,
                cantidad,
                esValido,
                position
            )
        }
    }
    /**
     * Returned by the pagination listener's isLoading; while it is true, the listener does not
     * request another page.
     */
    var mLoading = false
    var ejecutandoBusquedaNueva = true

    /**
     * Lazily bound to this activity and fed the cart total after each successful add.
     */
    private val montoCarritoHelper by lazy {
        MontoCarritoHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_productos)
        // Starts both spinners with only "[TODAS]" so they have an adapter before any data
        // arrives; any selection saved in the view model's ultimoDto is reapplied here.
        llenarFiltros(emptyList(), emptyList())
        configurarMostrarOcultarFiltros()
        configurarRecycler()
        // The scan result returns through onActivityResult.
        btnBarCodeCategorias.setOnClickListener {
            HelperMostrarResultadoCodigoBarra.abrirLector(this)
        }
    }

    fun configurarRecycler() {
        recyclerFragmentProductos.layoutManager = LinearLayoutManager(this)
        recyclerFragmentProductos.adapter = mAdapter
        (recyclerFragmentProductos.itemAnimator as DefaultItemAnimator?)?.apply {
            supportsChangeAnimations = false
        }

        recyclerFragmentProductos.addOnScrollListener(object :
            PaginationListener((recyclerFragmentProductos.layoutManager as LinearLayoutManager)) {
            override fun loadMoreItems() {
                this@CategoriasEspecialesBase.loadMoreItems()
            }

            // The listener is never told the data has ended, so mLoading is the only thing that
            // holds back further loadMoreItems calls.
            override fun isLastPage(): Boolean {
                return false
            }

            override fun isLoading(): Boolean {
                return mLoading
            }
        })
    }

    /**
     * Called by the scroll listener when the list nears its end and mLoading is false.
     */
    abstract fun loadMoreItems()

    override fun OnAccesoCompartidoEliminado() {
        finish()
    }

    fun OnClickProducto(producto: ProductoSearchSelectosOutputDto) {
        DetalleProductoButtonSheetFragment
            .newInstance(producto.idProducto)
            .show(supportFragmentManager, "detalle-prod")
    }

    fun OnClickAgregarProducto(
        producto: ProductoSearchSelectosOutputDto,
        cantidad: Double,
        valido: Boolean,
        position: Int
    ) {
        // An invalid quantity only shows a toast and sends no request.
        if (valido) {
            // Each emitted resource first clears the loading indicator of the row at position and
            // is then handled by procesarRespuestaAgregar, whatever its status.
            mViewModel.agregarProducto(
                AgregarEditarDetalleDtoInput(
                    ManejoVariablesGlobales.getDatoPedidoSelectos(this),
                    producto.id,
                    cantidad
                )
            ).observe(this) { resource ->
                mAdapter.quitarLoading(position)
                procesarRespuestaAgregar(resource)
            }

        } else {
            mostrarMensaje("La cantidad no es válida")
        }
    }

    private fun procesarRespuestaAgregar(resource: Resource<ResultAgregarEditarDetalleOutput>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // A success without data is ignored, with no message.
                if (resource.data == null) return
                // When the add is not successful, the server's message is shown, or "No se pudo
                // agregar" if that message is empty.
                if (resource.data.existoso) {
                    mostrarMensaje(getString(R.string.producto_agregado))
                    // When no order is stored yet, a new CarretillaActual is built from the
                    // returned idPedido with an empty name.
                    val pedidoActual =
                        ManejoVariablesGlobales.getPedidoActual(this) ?: CarretillaActual(
                            resource.data.idPedido,
                            ""
                        )
                    // For an authenticated client the stored order keeps no id. Otherwise the
                    // order id is kept, and the logged-in client and the auth cookie are both
                    // removed.
                    if (resource.data.estaAutenticado) {
                        pedidoActual.idPedido = null
                    } else {
                        pedidoActual.idPedido = resource.data.idPedido
                        ManejoVariablesGlobales.eliminarClienteLogueado(this)
                        SelectosRetrofitBuilder.BorrarCookieAuth(this)
                    }
                    // The order is saved after either branch, then the cart total is refreshed
                    // from the returned order.
                    ManejoVariablesGlobales.setPedidoActual(this, pedidoActual)
                    montoCarritoHelper.actualizar(resource.data.pedido.totalCarretilla)

                } else mostrarMensaje(if (resource.data.mensaje.isNotEmpty()) resource.data.mensaje else "No se pudo agregar")
            }
            Status.ERROR -> {
                Timber.e(resource.message ?: "Error desconocido")
                // A PedidoException in the bad-request body goes to the wrong-store handler, and
                // the return skips the generic error display.
                if (resource.respuestaGenericaBadRequest is PedidoException) {
                    HelperManejoErroresApi.manejarTiendaIncorrecta(
                        this,
                        resource.respuestaGenericaBadRequest
                    )
                    return
                }
                HelperManejoErroresApi.mostrarErroresRespuestaApi(
                    this,
                    resource,
                    getString(R.string.no_se_pudo_obtener_la_carretilla)
                )
            }
            // The message passed to the revoked-access handler is built from the stored order's
            // name, or "" if no order is stored, plus the system line separator.
            Status.UNAUTHORIZED -> {
                val pedidoActual = ManejoVariablesGlobales.getPedidoActual(this)
                HelperManejoErroresApi.manejarAccesoCompartidoRevocado(
                    this,
                    resource,
                    getString(
                        R.string.mensaje_acceso_carretilla_eliminado_agregar,
                        pedidoActual?.nombre ?: "",
                        System.lineSeparator()
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Rebuilds both spinners from the given lists; null and empty lists are treated the same and
     * leave only "[TODAS]".
     */
    protected fun llenarFiltros(categorias: List<String>?, marcas: List<String>?) {
        //Categoria
        val DTOlistaCategoria: MutableList<SpinnerItem<String>> = arrayListOf()
        if (!categorias.isNullOrEmpty()) {
            // Each category is paired with the text after its last '>'. For example,
            // "Bebidas>Jugos" gives "Jugos". A value with no '>' gives lastIndexOf -1, so
            // substring starts at 0 and keeps the whole string.
            DTOlistaCategoria.addAll(categorias.map { valor ->
                SpinnerItem(
                    valor,
                    valor.substring(valor.lastIndexOf(">") + 1)
                )
            })
            // The list is sorted by name, and "[TODAS]" is added first afterwards, so it always
            // stays at position 0.
            if (DTOlistaCategoria.size > 1) {
                DTOlistaCategoria.sortBy { it.name }
            }
        }
        val NEWlistaCategoria: MutableList<SpinnerItem<String>> = arrayListOf()
        NEWlistaCategoria.add(SpinnerItem("[TODAS]", "[TODAS]"))
        if (DTOlistaCategoria.any()) {
            NEWlistaCategoria.addAll(DTOlistaCategoria)
        }
        spinnerCategoria.adapter = ArrayAdapter(
            this,
            R.layout.support_simple_spinner_dropdown_item,
            NEWlistaCategoria
        )

        // If the last DTO's nombreCategoria matches an item's id, that position is selected 300 ms
        // later through postDelayed. With no match, indexOfFirst returns -1 and the spinner stays
        // on "[TODAS]".
        mViewModel.ultimoDto?.let { dtoConsumido ->
            NEWlistaCategoria.indexOfFirst { it.id == dtoConsumido.nombreCategoria }.let {
                if (it >= 0) {
                    spinnerCategoria.postDelayed({
                        spinnerCategoria.setSelection(it)
                    }, 300)
                }
            }
        }

        val TEMPlista: MutableList<String> = arrayListOf()
        if (!marcas.isNullOrEmpty()) {
            TEMPlista.addAll(marcas)
        }

        // Brands keep their given order. Inserting "[TODAS]" at index 0 makes indexes in TEMPlista
        // equal spinner positions for the reselection below.
        TEMPlista.add(0, "[TODAS]")
        spinnerMarca.adapter = ArrayAdapter(
            this,
            R.layout.support_simple_spinner_dropdown_item,
            TEMPlista
        )

        // Brand reselection matches the raw string against nombreMarca, again delayed by 300 ms.
        mViewModel.ultimoDto?.let { dtoConsumido ->
            TEMPlista.indexOfFirst { it == dtoConsumido.nombreMarca }.let {
                if (it >= 0) {
                    spinnerMarca.postDelayed({
                        spinnerMarca.setSelection(it)
                    }, 300)
                }
            }
        }
    }

    fun mostrarMensaje(texto: String) =
        Toast.makeText(this, texto, Toast.LENGTH_SHORT).show()

    fun configurarMostrarOcultarFiltros() {

        btnAbrirFiltro.setOnClickListener {
            mostrarFiltrosBusqueda(
                btnAbrirFiltro,
                btnCerrarFiltro,
                layoutFiltros
            )
        }

        btnCerrarFiltro.setOnClickListener {
            ocultarFiltrosBusqueda(
                btnAbrirFiltro,
                btnCerrarFiltro,
                layoutFiltros
            )
        }
    }

    /**
     * Reassigning layoutParams after changing the height makes the panel lay out again at its
     * content height; the open button is hidden and the close button shown.
     */
    fun mostrarFiltrosBusqueda(
        btnAbrirFiltro: Button,
        btnCerrarFiltro: Button,
        layoutBuscador: LinearLayout
    ) {

        val params = layoutBuscador.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutBuscador.layoutParams = params

        btnAbrirFiltro.visibility = View.GONE
        btnCerrarFiltro.visibility = View.VISIBLE

    }

    /**
     * Hides the panel by setting its height to 0 rather than changing its visibility, then swaps
     * the buttons back.
     */
    fun ocultarFiltrosBusqueda(
        btnAbrirFiltro: Button,
        btnCerrarFiltro: Button,
        layoutBuscador: LinearLayout
    ) {

        val params = layoutBuscador.layoutParams
        params.height = 0
        layoutBuscador.layoutParams = params

        btnAbrirFiltro.visibility = View.VISIBLE
        btnCerrarFiltro.visibility = View.GONE
    }

    /**
     * Opens the search screen; when the clicked view is imgVoice, the "speech" extra is set to
     * true.
     */
    fun onClickBuscadorPlaceholder(v: View) {
        val i = Intent(this, BuscadorActivity::class.java)
        if (v.id == R.id.imgVoice) {
            i.putExtra("speech", true)
        }
        startActivity(i)
    }

    /**
     * parseActivityResult returns null for request codes that are not scans, so those results do
     * nothing here. A scan with null contents shows the "no valid code" toast, and a scanned value
     * opens its detail.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)?.let { resultado ->
            resultado.contents?.let {
                HelperMostrarResultadoCodigoBarra.mostrarDetalleCodigoBarra(it,supportFragmentManager)
            } ?: Toast.makeText(
                applicationContext,
                "No se encontró ningún código válido",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Calls the superclass back handling directly, bypassing any onBackPressed override in
     * subclasses.
     */
    fun goBack(v: View) {
        super.onBackPressed()
    }
}
