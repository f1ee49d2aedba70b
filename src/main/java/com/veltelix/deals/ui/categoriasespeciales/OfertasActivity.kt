/*
 * Shows the selected store's promotion-only products in a paged list with category and brand
 * filters. Every request goes through the view model's Busqueda stream, and a single observer
 * renders the results. Paging raises pagina on the view model's last DTO after each success and
 * resends that same object, while a page-1 response replaces the list. Applying or clearing the
 * filters starts over with a new DTO.
 */
package com.veltelix.deals.ui.categoriasespeciales

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import com.veltelix.deals.R
import com.veltelix.deals.models.busquedadto.input.BusquedaDto
import com.veltelix.deals.ui.AdapterPaginado
import com.veltelix.deals.ui.SpinnerItem
import com.veltelix.deals.ui.productosfragment.ProductoBusquedaAux
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status

class OfertasActivity : CategoriasEspecialesBase() {

    /**
     * Set after the first successful response, so the filter spinners are filled once and are not
     * reset on every page.
     */
    var filtrosCargados = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observarBusqueda()
        configurarBotones()

        findViewById<TextView>(R.id.tvTituloCategoria).text = getString(R.string.menu_productos_en_oferta)
        // The !! throws if no store is selected; the first search has no text and no filters.
        var dto = BusquedaDto(ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id, "", soloProductosEnPromocion = true)
        mViewModel.Busqueda(dto)
    }

    override fun loadMoreItems() {
        this.mLoading = true
        // Posting runs the footer insertion and the request on the RecyclerView's next
        // message-queue turn rather than inside the current call.
        findViewById<RecyclerView>(R.id.recyclerFragmentProductos).post(Runnable { mAdapter.addLoading()

            var ultimoDto = mViewModel.ultimoDtoOferta

            // Falls back to a fresh, unfiltered promotion search if nothing has been sent yet;
            // otherwise the stored DTO, whose pagina has already been advanced, requests the next
            // page.
            if(ultimoDto == null)
            {
                ultimoDto = BusquedaDto(ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id, "", soloProductosEnPromocion = true)
            }

            mViewModel.Busqueda(ultimoDto)

        })

    }

    fun observarBusqueda() {
        mViewModel.busquedaObservable.observe(this, { resource ->
            findViewById<ProgressBar>(R.id.loaderAplicarFiltro).visibility = View.GONE
            findViewById<Button>(R.id.btnAplicarFiltro).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.loader).visibility = View.GONE

            when (resource.status) {
                Status.SUCCESS -> {
                    this.mLoading = false
                    mAdapter.removeLoading()

                    // Page 1 means a new search, so the old rows are dropped before the new ones
                    // are added.
                    if(mViewModel.ultimoDtoOferta?.pagina == 1)
                    {
                        mAdapter.clear()
                    }

                    resource?.data?.let {
                        mAdapter.addItems(it.productos.map { AdapterPaginado.Item(ProductoBusquedaAux(it)) })

                        if(!filtrosCargados)
                        {
                            llenarFiltros(it.nombreCategorias, it.nombreMarcas)
                            filtrosCargados = true
                        }
                    }

                    findViewById<ProgressBar>(R.id.loader).visibility=View.GONE

                    // Mutates the stored DTO in place. After page 1 succeeds, pagina becomes 2, so
                    // the next loadMoreItems resends the same object and asks for page 2; a null
                    // pagina becomes 1.
                    mViewModel.ultimoDtoOferta?.pagina = (mViewModel.ultimoDtoOferta?.pagina?:0) + 1
                }

                Status.ERROR -> {
                    this.mLoading = false
                    mAdapter.removeLoading()
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(this,resource,"No se pudo cargar los productos.")
                }

                Status.LOADING -> {
                    this.mLoading = true

                    findViewById<ProgressBar>(R.id.loaderAplicarFiltro).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btnAplicarFiltro).visibility = View.GONE

                    // The full-screen loader appears only for a search flagged as new, and
                    // clearing the flag keeps later page loads to the list footer.
                    if(ejecutandoBusquedaNueva) {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                        ejecutandoBusquedaNueva = false
                    }
                }

                Status.UNAUTHORIZED -> {
                    this.mLoading = false
                    mAdapter.removeLoading()
                    mostrarMensaje("No autorizado")
                }
            }

        })
    }

    fun configurarBotones()
    {
        findViewById<Button>(R.id.btnAplicarFiltro).setOnClickListener {
            val spinnerCategoria = findViewById<AppCompatSpinner>(R.id.spinnerCategoria)
            val spinnerMarca = findViewById<AppCompatSpinner>(R.id.spinnerMarca)
            // "[TODAS]" in either spinner means no filter and becomes an empty string; the
            // category comes from the SpinnerItem id, while the brand uses the selected item's
            // text.
            var dto = BusquedaDto(ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id, "", soloProductosEnPromocion = true,
                nombreCategoria = if ((spinnerCategoria.selectedItem as SpinnerItem<String>).id == "[TODAS]") "" else (spinnerCategoria.selectedItem as SpinnerItem<String>).id,
                nombreMarca = if (spinnerMarca.selectedItem.toString() != "[TODAS]") spinnerMarca.selectedItem.toString() else "")

            mViewModel.Busqueda(dto)
        }

        // Resets both spinners to their first entry and reruns the unfiltered promotion search.
        findViewById<Button>(R.id.btnQuitarFiltros).setOnClickListener {
            findViewById<AppCompatSpinner>(R.id.spinnerCategoria).setSelection(0)
            findViewById<AppCompatSpinner>(R.id.spinnerMarca).setSelection(0)

            var dto = BusquedaDto(ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id, "", soloProductosEnPromocion = true)

            mViewModel.Busqueda(dto)
        }
    }

}
