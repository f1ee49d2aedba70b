/*
 * Shows the products of one category for the selected store in a paged list, with a brand filter,
 * barcode scanning and adding products to the cart. onCreate fills the spinner with only
 * "[TODAS]", wires the list, the observer and the buttons, then starts the first search with the
 * store id and the category code from the intent extras. Every search result arrives through
 * busquedaCategoriaObservable in observarBusqueda, which replaces or appends rows and advances
 * ultimoDto.pagina so the next scroll-triggered load asks for the next page. mLoading is shared by
 * that observer and the scroll listener so loads do not overlap.
 */
package com.veltelix.deals.ui.categoriadetalle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.veltelix.deals.R
import com.veltelix.deals.api.PedidoException
import com.veltelix.deals.api.SelectosRetrofitBuilder
import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto
import com.veltelix.deals.models.busquedadto.input.BusquedaCategoriaDto
import com.veltelix.deals.models.carretilla.AgregarEditarDetalleDtoInput
import com.veltelix.deals.models.carretilla.ResultAgregarEditarDetalleOutput
import com.veltelix.deals.ui.AdapterPaginado
import com.veltelix.deals.ui.PaginationListener
import com.veltelix.deals.ui.buscador.BuscadorActivity
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment
import com.veltelix.deals.ui.main.MainActivity
import com.veltelix.deals.ui.productosfragment.ItemFragmentProductosAdapter
import com.veltelix.deals.ui.productosfragment.ProductoBusquedaAux
import com.veltelix.deals.utils.CarretillaActual
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.HelperMostrarResultadoCodigoBarra
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status

import timber.log.Timber

/**
 * Implements IDialogoDetalleProducto so the product bottom sheet can call back into
 * OnAccesoCompartidoEliminado.
 */
@Suppress("DEPRECATION")
class CategoriaDetalleActivity : AppCompatActivity(),
    DetalleProductoButtonSheetFragment.IDialogoDetalleProducto {
    /**
     * Obtained lazily through ViewModelProviders scoped to this activity, so the same view model,
     * and its ultimoDto, is returned across configuration changes.
     */
    val mViewModel: CategoriasViewModel by lazy {
        ViewModelProviders.of(this).get(CategoriasViewModel::class.java)
    }
    /**
     * Row clicks go to OnClickProducto and add-to-cart taps go to OnClickAgregarProducto through
     * these function references.
     */
    val mAdapter: ItemFragmentProductosAdapter by lazy{
        ItemFragmentProductosAdapter(::OnClickProducto, ::OnClickAgregarProducto)
    }
    /**
     * Read by the PaginationListener's isLoading, set true by loadMoreItems and by the LOADING
     * status, and reset to false by every SUCCESS, ERROR and UNAUTHORIZED result.
     */
    var mLoading = false
    /**
     * Makes the brand spinner be filled from the first successful response only, so later filtered
     * results do not shrink the brand list.
     */
    var filtrosCargados = false
    /**
     * Nothing in this class sets it back to true, so the full-screen loader appears only on the
     * first LOADING status; later loads show only the small loader beside the apply button.
     */
    var ejecutandoBusquedaNueva = true
    companion object{
        val keyNombreCategoria = "keyNombreCategoria"
        val keyCodigoCategoria = "keyCodigoCategoria"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detalle_categoria)


        // Gives the spinner its "[TODAS]" entry before any data arrives, so the filter buttons
        // work even if the search fails.
        llenarFiltros(listOf())
        configurarRecycler()
        observarBusqueda()
        configurarBotones()

        findViewById<TextView>(R.id.tvTituloCategoria).text =
            intent?.extras?.getString(keyNombreCategoria,"") ?: ""

        findViewById<ImageButton>(R.id.btnBarCodeCategorias).setOnClickListener{
            HelperMostrarResultadoCodigoBarra.abrirLector(this)
        }

        // The !! throws if no store has been selected.
        val id = ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id
        // A missing extra becomes an empty category code.
        val codigo = intent?.extras?.getString(keyCodigoCategoria,"") ?: ""
        val dto = BusquedaCategoriaDto(id, codigo)
        mViewModel.BusquedaCategoria(dto)
    }

    fun configurarRecycler(){
        findViewById<RecyclerView>(R.id.recyclerFragmentProductos).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerFragmentProductos).adapter = mAdapter

        findViewById<RecyclerView>(R.id.recyclerFragmentProductos)
            .addOnScrollListener(object : PaginationListener(findViewById<RecyclerView>(R.id.recyclerFragmentProductos).layoutManager as LinearLayoutManager) {
                override fun isLoading(): Boolean = mLoading

                // Always false, so paging keeps requesting as the user scrolls; only mLoading
                // keeps two requests from overlapping.
                override fun isLastPage(): Boolean {
                    return false
                }

                override fun loadMoreItems() {
                    // Set before the post so scroll callbacks fired in the meantime already see a
                    // load in progress.
                    mLoading = true
                    // Se posterga hasta después del callback de scroll antes de modificar el adapter
                    findViewById<RecyclerView>(R.id.recyclerFragmentProductos).post {
                        mAdapter.addLoading()
                        // Reuses ultimoDto, whose pagina the observer bumped after the last
                        // success; for example, a successful page 1 leaves pagina at 2, so this
                        // request fetches page 2 with the same brand filter. A fresh DTO is built
                        // only when ultimoDto is null.
                        val dto = mViewModel.ultimoDto ?: BusquedaCategoriaDto(
                            ManejoVariablesGlobales.getTiendaSeleccionada(this@CategoriaDetalleActivity)!!.id,
                            intent?.extras?.getString(keyCodigoCategoria,"") ?: ""
                        )
                        mViewModel.BusquedaCategoria(dto)
                    }
                }
            })
    }

    fun observarBusqueda(){
        mViewModel.busquedaCategoriaObservable.observe(this, Observer {
            // Every emission first restores the apply button; the LOADING branch hides it again.
            findViewById<ProgressBar>(R.id.loaderAplicarFiltro).visibility = View.GONE
            findViewById<Button>(R.id.btnAplicarFiltro).visibility = View.VISIBLE

            when (it.status) {
                Status.UNAUTHORIZED -> {
                    mLoading = false
                    mAdapter.removeLoading()
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    mostrarMensaje("No autorizado")
                }
                Status.ERROR -> {
                    mLoading = false
                    mAdapter.removeLoading()
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(this, it, "No se pudieron consultar los productos de la categoria.")
                }
                Status.SUCCESS -> {
                    mLoading = false
                    mAdapter.removeLoading()
                    // Page 1 means a new search (initial, apply filter or remove filter), so old
                    // rows are cleared; higher pages are appended. The check runs before pagina is
                    // incremented below.
                    if(mViewModel.ultimoDto?.pagina == 1){
                        mAdapter.clear()
                    }
                    it.data?.let { resultado ->
                        val listaProductos = resultado.productos
                            .map { p -> AdapterPaginado.Item(ProductoBusquedaAux(p)) }
                        mAdapter.addItems(listaProductos)

                        // The brand list comes only from the first successful response.
                        if(!filtrosCargados){
                            llenarFiltros(resultado.nombreMarcas)
                            filtrosCargados = true
                        }
                    }
                    findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    // Mutates the stored DTO in place, so the next loadMoreItems sends the
                    // following page without building a new request.
                    mViewModel.ultimoDto?.let{ e -> e.pagina++ }
                }
                Status.LOADING -> {
                    mLoading = true
                    findViewById<ProgressBar>(R.id.loaderAplicarFiltro).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btnAplicarFiltro).visibility = View.GONE
                    // While the flag is still true, this shows the full-screen loader and clears
                    // the flag.
                    if (ejecutandoBusquedaNueva) {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                        ejecutandoBusquedaNueva = false
                    }
                }
            }
        })
    }
    fun configurarBotones(){
        findViewById<Button>(R.id.btnAbrirFiltro).setOnClickListener{
            val btnAbrir =  findViewById<Button>(R.id.btnAbrirFiltro)
            val btnCerrar = findViewById<Button>(R.id.btnCerrarFiltro)
            val layout = findViewById<LinearLayout>(R.id.layoutFiltros)
            mostrarFiltrosBusqueda(btnAbrir, btnCerrar, layout)
        }
        findViewById<Button>(R.id.btnCerrarFiltro).setOnClickListener{
            val btnAbrir =  findViewById<Button>(R.id.btnAbrirFiltro)
            val btnCerrar = findViewById<Button>(R.id.btnCerrarFiltro)
            val layout = findViewById<LinearLayout>(R.id.layoutFiltros)
            ocultarFiltrosBusqueda(btnAbrir, btnCerrar, layout)
        }

        findViewById<Button>(R.id.btnQuitarFiltros).setOnClickListener{
            // Index 0 is always "[TODAS]" because llenarFiltros inserts it at the front.
            val default = 0
            // Vuelvo a la opción [TODAS] y busco sin filtro de marca
            findViewById<AppCompatSpinner>(R.id.spinnerMarca).setSelection(default)
            val id = ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id
            val codigo = intent?.extras?.getString(keyCodigoCategoria,"") ?: ""
            // The new DTO carries no brand, so the result lists the whole category again.
            mViewModel.BusquedaCategoria(BusquedaCategoriaDto(id, codigo))
        }

        findViewById<Button>(R.id.btnAplicarFiltro).setOnClickListener{
            val id = ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id
            val codigo = intent?.extras?.getString(keyCodigoCategoria,"") ?: ""
            var marca = findViewById<AppCompatSpinner>(R.id.spinnerMarca).selectedItem.toString()
            // "[TODAS]" is sent as an empty brand name, which the request uses as "no brand
            // filter".
            marca = if(marca == "[TODAS]") "" else marca
            mViewModel.BusquedaCategoria(BusquedaCategoriaDto(id, codigo, nombreMarca = marca))
        }
    }

    // Ir al Detalle de Producto
    fun OnClickProducto(producto: ProductoSearchSelectosOutputDto){
        // Opens the product detail bottom sheet keyed by idProducto, while adding to the cart uses
        // producto.id instead.
        DetalleProductoButtonSheetFragment
            .newInstance(producto.idProducto)
            .show(supportFragmentManager, "detalle-prod")
    }

    /**
     * Called by the bottom sheet when shared cart access is removed: returns to MainActivity with
     * CLEAR_TOP, clearing activities above it in the stack, and closes this screen.
     */
    override fun OnAccesoCompartidoEliminado() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * When valido is false no request is made and only a toast is shown; position identifies the
     * row whose loading indicator must be cleared once a result arrives.
     */
    fun OnClickAgregarProducto(producto: ProductoSearchSelectosOutputDto, cantidad: Double, valido: Boolean, position: Int){
        if(valido){
            val datoPedido = ManejoVariablesGlobales.getDatoPedidoSelectos(this)
            val idProducto = producto.id
            val dto = AgregarEditarDetalleDtoInput(datoPedido, idProducto, cantidad)
            // The Gson instance is used only to log the request body.
            val gson = GsonBuilder().setPrettyPrinting().serializeNulls().create()
            val dtoString = gson.toJson(dto, AgregarEditarDetalleDtoInput::class.java)
            Timber.d("Dato enviar $dtoString")
            // Each tap registers a new observer on a new LiveData tied to this activity's
            // lifecycle; the row's indicator is removed on the first non-LOADING status.
            mViewModel.agregarProducto(dto).observe(this, Observer {
                if (it.status != Status.LOADING) {
                    mAdapter.quitarLoading(position)
                }

                procesarRespuestaAgregar(it)
            })
        }
        else{
            mostrarMensaje("La cantidad no es válida")
        }
    }


    private fun procesarRespuestaAgregar(it: Resource<ResultAgregarEditarDetalleOutput>) {
        when (it.status) {
            Status.ERROR -> {

                Timber.e(it.message ?: "Error desconocido")

                // Si es un badrequest de PedidoException
                    if (it.respuestaGenericaBadRequest is PedidoException) {
                        HelperManejoErroresApi.manejarTiendaIncorrecta(this, it.respuestaGenericaBadRequest)
                    } else {

                        HelperManejoErroresApi.mostrarErroresRespuestaApi(
                            this,
                            it,
                            getString(R.string.no_se_pudo_obtener_la_carretilla)
                        )
                    }
            }

            Status.UNAUTHORIZED -> {
                // The message names the previous cart, or uses an empty name when none is stored.
                val carretillaAnterior = ManejoVariablesGlobales.getPedidoActual(this)
                val mensajeAcceso = getString(
                    R.string.mensaje_acceso_carretilla_eliminado_agregar,
                    carretillaAnterior?.nombre ?: "",
                    System.lineSeparator()
                )

                HelperManejoErroresApi.manejarAccesoCompartidoRevocado(
                    this, it, mensajeAcceso
                )
            }

            Status.SUCCESS -> {
                it.data?.let { res ->
                    if (res.existoso) {
                        // When existoso is false the server's message is shown, or a fallback if
                        // that message is empty.
                        mostrarMensaje(getString(R.string.producto_agregado))
                        // Actualizo la carretilla actual guardada
                        var carretillaActual = ManejoVariablesGlobales.getPedidoActual(this)
                        // With no stored cart, a new one is created from the response's idPedido
                        // and an empty name.
                        if (carretillaActual == null) {
                            carretillaActual = CarretillaActual(res.idPedido, "")
                        }

                        // Authenticated users keep no pedido id locally; anonymous users keep the
                        // returned id while the logged-in client and auth cookie are cleared.
                        if (res.estaAutenticado) {
                            carretillaActual.idPedido = null
                        } else {
                            carretillaActual.idPedido = res.idPedido

                            // Si no estoy autenticado
                            ManejoVariablesGlobales.eliminarClienteLogueado(this)
                            // Borro la cookie de autenticación
                            SelectosRetrofitBuilder.BorrarCookieAuth(this)
                        }

                        // The updated cart is saved in both branches.
                        ManejoVariablesGlobales.setPedidoActual(this, carretillaActual)

                    } else {
                        mostrarMensaje(if (res.mensaje.isEmpty()) "No se pudo agregar" else res.mensaje)
                    }
                }



            }

            else -> {}
        }
    }

    /**
     * Replaces the spinner adapter and tries to reselect the brand of the last search.
     */
    private fun llenarFiltros(listaMarcas: List<String>?) {
        // A null list yields a spinner holding only "[TODAS]".
        val marcas =
            ArrayList<String>(listaMarcas ?: ArrayList<String>())
        // Shifts every brand up one index; for example ["A","B"] becomes ["[TODAS]","A","B"], so
        // "B" sits at position 2.
        marcas.add(0, "[TODAS]")
        findViewById<AppCompatSpinner>(R.id.spinnerMarca).adapter = ArrayAdapter<String>(
            this,
            R.layout.support_simple_spinner_dropdown_item,
            marcas
        )

        //Coloco seleccionada la marca del último dto de búsqueda
        val dto = mViewModel.ultimoDto
        // When there is no earlier search, or its brand is not in the list, the spinner stays on
        // position 0.
        if (dto != null) {
            var posMarca = -1
            var contador = 0
            for (x in marcas) {
                if (x == dto.nombreMarca) {
                    posMarca = contador
                    break
                }
                contador++
            }
            if (posMarca >= 0) {
                val posActual = posMarca
                // The selection is applied 300 ms later, posted on the spinner, rather than
                // straight after the adapter is set.
                findViewById<AppCompatSpinner>(R.id.spinnerMarca).postDelayed({
                    findViewById<AppCompatSpinner>(
                        R.id.spinnerMarca
                    ).setSelection(posActual)
                }, 300)
            }
        }
    }

    /**
     * Establecer las propiedades necesarias para mostrar el panel de filtros
     * @param btnAbrirFiltro Botón de abrir
     * @param btnCerrarFiltro Botón de cerrar
     * @param layoutBuscador Layout completo donde están los filtros
     */
    fun mostrarFiltrosBusqueda(
        btnAbrirFiltro: Button, btnCerrarFiltro: Button,
        layoutBuscador: LinearLayout
    ) {
        // Abrir
        val paramsFiltro = layoutBuscador.layoutParams
        // WRAP_CONTENT lets the filter panel take its full height; ocultarFiltrosBusqueda
        // collapses it again with height 0.
        paramsFiltro.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutBuscador.layoutParams = paramsFiltro

        // Botones
        btnAbrirFiltro.visibility = LinearLayout.GONE
        btnCerrarFiltro.visibility = LinearLayout.VISIBLE
    }

    /**
     * Establecer las propiedades necesarias para ocultar panel de filtros
     * @param btnAbrirFiltro Botón de abrir
     * @param btnCerrarFiltro Botón de cerrar
     * @param layoutBuscador Layout completo donde están los filtros
     */
    fun ocultarFiltrosBusqueda(
        btnAbrirFiltro: Button, btnCerrarFiltro: Button,
        layoutBuscador: LinearLayout
    ) {
        // Cerrar
        val paramsFiltro = layoutBuscador.layoutParams
        // Height 0 hides the panel while it stays in the layout, so its spinner keeps its
        // selection.
        paramsFiltro.height = 0
        layoutBuscador.layoutParams = paramsFiltro

        // Botones
        btnAbrirFiltro.visibility = LinearLayout.VISIBLE
        btnCerrarFiltro.visibility = LinearLayout.GONE
    }

    fun mostrarMensaje(texto: String){
        Toast.makeText(this, texto, Toast.LENGTH_SHORT).show()
    }

    // Abre el buscador desde el pseudo buscador, con voz si se pulsó ese botón
    fun onClickBuscadorPlaceholder(v: View) {
        val intent = Intent(this, BuscadorActivity::class.java)
        // Only the voice button adds the "speech" extra; any other view opens the search without
        // it.
        val estaPulsadoVoz = v.id == R.id.btnVozBuscadorPlaceholder

        if (estaPulsadoVoz) {
            intent.putExtra("speech", true)
        }
        startActivity(intent)
    }

    // region Manejo de Resultado por Leer Código de Barras
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Mostrar ventana con el detalle del código de barras leído
        val result: IntentResult?  = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            // Null contents means the scan was cancelled or read nothing, which shows a toast
            // instead of the detail.
            if(result.contents != null){

                HelperMostrarResultadoCodigoBarra.mostrarDetalleCodigoBarra(result.contents, supportFragmentManager)

            }else{

                Toast.makeText(
                    applicationContext,
                    getString(R.string.no_se_encontro_codigo_valido),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    // endregion

    fun goBack(v: View){
        // Takes a View so it can serve as a click handler and performs the default back behaviour.
        super.onBackPressed()
    }
}
