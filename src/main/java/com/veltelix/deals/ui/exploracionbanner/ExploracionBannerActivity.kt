/*
 * Shows the products of a banner's special section in a list. The banner URL arrives as an intent
 * extra; its idContenido and idTipo query parameters, together with the selected store's id, form
 * the search input handed to ExploracionBannerViewModel. A single observer maps each Resource
 * status onto the loader, the toolbar title, the list adapter and error toasts. Tapping a product
 * opens its detail bottom sheet.
 */
package com.veltelix.deals.ui.exploracionbanner

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltelix.deals.R
import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto
import com.veltelix.deals.models.busquedadto.input.BusquedaSeccionEspecialDto
import com.veltelix.deals.ui.AdapterPaginado
import com.veltelix.deals.ui.buscador.ProductosBusquedaAdapter
import com.veltelix.deals.ui.detalleproductobuttonsheet.DetalleProductoButtonSheetFragment
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status

import timber.log.Timber

class ExploracionBannerActivity : AppCompatActivity() {

    /**
     * Created lazily so ViewModelProviders is only consulted once the activity exists; the
     * provider returns the same ViewModel across configuration changes.
     */
    private val mViewModel: ExploracionBannerViewModel by lazy {
        ViewModelProviders.of(this)
            .get(ExploracionBannerViewModel::class.java)
    }

    private val mRecyclerAdapter: ProductosBusquedaAdapter by lazy {
        ProductosBusquedaAdapter(ArrayList(), this::onProductClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exploracion_banner)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val urlBanner = intent.getStringExtra(URL_BUNDLE_EXTRA)

        // With no URL, the observer, the list setup and the search are all skipped, leaving an
        // empty screen.
        if (!urlBanner.isNullOrEmpty()) {
            configObservables()
            Timber.d(urlBanner)
            val uri: Uri = Uri.parse(urlBanner)
            // Both query parameters must be present and hold integers, and a store must be
            // selected, for the input below to be built; a URL ending in ?idContenido=12&idTipo=3
            // yields idContenido 12 and idTipo 3.
            val idContenido = uri.getQueryParameter("idContenido")
            val idTipo = uri.getQueryParameter("idTipo")
            val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(this)
            val input = BusquedaSeccionEspecialDto(
                idContenido!!.toInt(),
                idTipo!!.toInt(),
                tiendaSeleccionada!!.id,
            )
            val recycler = findViewById<RecyclerView>(R.id.recyclerProductos)
            with(recycler) {
                layoutManager = LinearLayoutManager(context)
                adapter = mRecyclerAdapter
            }
            // Runs after configObservables has attached the observer, so the LOADING state and the
            // result of this search reach the UI.
            mViewModel.BusquedaSeccionEspecial(input)
        }
    }

    fun onProductClick(product: ProductoSearchSelectosOutputDto) {
        val detalleFragment =
            DetalleProductoButtonSheetFragment.newInstance(product.idProducto)
        detalleFragment
            .show(this.supportFragmentManager, "detalle-prod")
    }

    private fun configObservables() {
        mViewModel.observableBusquedaSeccionEspecial.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    if (findViewById<ProgressBar>(R.id.loader).visibility == View.VISIBLE) {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    }
                    // Null data leaves the title and list untouched; the title changes only when
                    // non-empty, and products are appended to the adapter, not swapped in, only
                    // when at least one came back.
                    it.data?.let { dato ->
                        if (!dato.titulo.isNullOrEmpty())
                            setTitle(dato.titulo)

                        if (dato.productosOutPut.any()) {
                            mRecyclerAdapter.addItems(dato.productosOutPut.map { prod ->
                                AdapterPaginado.Item(prod)
                            })
                        }
                    }
                }
                Status.ERROR -> {
                    if (findViewById<ProgressBar>(R.id.loader).visibility == View.VISIBLE) {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    }
                    showToast(getString(R.string.msg_error_defecto))
                }
                Status.LOADING -> {
                    if (findViewById<ProgressBar>(R.id.loader).visibility != View.VISIBLE) {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                    }
                }
                // Handled like ERROR: hide the loader and show the default error message.
                Status.UNAUTHORIZED -> {
                    if (findViewById<ProgressBar>(R.id.loader).visibility == View.VISIBLE) {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
                    }
                    showToast(getString(R.string.msg_error_defecto))
                }
            }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * The string value, not the constant's name, is what identifies the extra, so the sender of the
 * intent must use this constant.
 */
const val URL_BUNDLE_EXTRA = "ULR_BUNDLE_EXTRA"
