/*
 * Shows a paged product list for the special category type passed in the launching intent,
 * filterable by brand, category and, for Especiales, promotion type. Every search result flows
 * through the observer set up in observarBusqueda. It clears the list on page 1, appends products,
 * fills the filter spinners once, and then advances ultimoDto.pagina so loadMoreItems fetches the
 * next page. The buttons build a fresh DTO from the spinner selections, which restarts paging.
 */
package com.veltelix.deals.ui.categoriasespeciales

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.veltelix.deals.R
import com.veltelix.deals.models.catalogos.TipoPromocionMM
import com.veltelix.deals.models.categoriaespecial.BusquedaCatEspecialDto
import com.veltelix.deals.ui.AdapterPaginado
import com.veltelix.deals.ui.SpinnerItem
import com.veltelix.deals.ui.main.CatalogoViewModel
import com.veltelix.deals.ui.productosfragment.ProductoBusquedaAux
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Status

import kotlinx.android.synthetic.main.activity_categorias_especiales.*

class CategoriasEspecialesActivity : CategoriasEspecialesBase() {
    // Sets the screen title, decides whether promotion catalogs are requested, and is sent in
    // every search DTO.
    var tipoCategoria = TiposCategoriaEspeciales.Especiales.codigo
    // The filter spinners are filled only from the first successful response, so later pages or
    // filtered searches don't overwrite them and lose the current selection.
    var filtrosCargados = false
    companion object {
        val keyCategoriaEspecial = "keyCategoriaEspecial"
    }
    val mCatalogosViewModel: CatalogoViewModel by lazy {
        ViewModelProviders.of(this).get(CatalogoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the Especiales code when the intent has no extras.
        tipoCategoria = intent?.extras?.getInt(keyCategoriaEspecial,
            TiposCategoriaEspeciales.Especiales.codigo
        ) ?: TiposCategoriaEspeciales.Especiales.codigo
        // Observers must be registered before the initial search below so its result is received.
        observarBusqueda()

        configurarBotones()
        // An unrecognised category code leaves the title empty.
        findViewById<TextView>(R.id.tvTituloCategoria).text = when(tipoCategoria){
            TiposCategoriaEspeciales.Especiales.codigo -> getString(R.string.menu_promociones_especiales)
            TiposCategoriaEspeciales.Superpacks.codigo -> getString(R.string.menu_superpacks)
            else ->""
        }

        // The selected store is dereferenced with !!, so this throws if no store has been chosen.
        mViewModel.BusquedaCategoria(BusquedaCatEspecialDto(tipoCategoria,
            ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id,""))
    }

    override fun loadMoreItems() {
        mLoading = true
        // The loading row and request are posted to the RecyclerView's queue rather than run
        // directly inside the caller.
        recyclerFragmentProductos.post(Runnable {
            mAdapter.addLoading()

            // Reuses the last DTO, whose pagina was already incremented on the previous success; a
            // new page-1 DTO is built only if no search has run yet.
            mViewModel.BusquedaCategoria(mViewModel.ultimoDto ?:
            BusquedaCatEspecialDto(tipoCategoria,
                ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id,""))
        })
    }
    fun observarBusqueda(){
        mViewModel.busquedaCategoriaObservable.observe(this, Observer {
            // Visibility is reset to the idle state first, and the LOADING branch then overrides
            // it.
            loaderAplicarFiltro.visibility = View.GONE
            btnAplicarFiltro.visibility = View.VISIBLE
            when(it.status){
                Status.LOADING -> {
                    mLoading = true
                    loaderAplicarFiltro.visibility = View.VISIBLE
                    btnAplicarFiltro.visibility = View.GONE
                    // The full-screen loader appears only on the first LOADING of a new search;
                    // the flag is then cleared so later pages show only the row loader.
                    if(ejecutandoBusquedaNueva){
                        loader.visibility = View.VISIBLE
                        ejecutandoBusquedaNueva = false
                    }
                }
                Status.SUCCESS -> {
                    mLoading = false
                    mAdapter.removeLoading()
                    val ultimoDto = mViewModel.ultimoDto
                    // Page 1 marks a new search, so old items are dropped; e.g. applying a filter
                    // sends pagina 1 and clears the list, while a scroll sends pagina 2 and
                    // appends.
                    if(ultimoDto != null && ultimoDto.pagina == 1) mAdapter.clear()
                    it.data?.let {res ->
                        mAdapter.addItems(res.productos.map {
                            AdapterPaginado.Item(ProductoBusquedaAux(it))
                        })
                        if(!filtrosCargados) {
                            llenarFiltros(res.nombreCategorias, res.nombreMarcas)
                            filtrosCargados = true
                        }
                    }

                    loader.visibility = View.GONE
                    // Advances the page of the DTO just used, e.g. 1 to 2, so the next
                    // loadMoreItems asks for page 2; a null DTO is left untouched.
                    mViewModel.ultimoDto?.pagina = (mViewModel.ultimoDto?.pagina ?: 0) + 1
                }
                Status.UNAUTHORIZED -> {
                    mLoading = false
                    mAdapter.removeLoading()
                    loader.visibility = View.GONE
                    loaderAplicarFiltro.visibility = View.GONE
                    mostrarMensaje("No autorizado")
                }
                Status.ERROR -> {
                    mLoading = false
                    mAdapter.removeLoading()
                    loaderAplicarFiltro.visibility = View.GONE
                    loader.visibility = View.GONE
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(this, it,
                        "No se pudo cargar los productos." )
                }
            }

        })
        // The catalog response is used only to fill the promotion-type spinner and reveal its row.
        mCatalogosViewModel.getObservableCatalogos().observe(this, Observer {
            when(it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        val lista = arrayListOf<SpinnerItem<TipoPromocionMM>>()
                        // "[TODAS]" is the first entry at index 0, so it is the selection that
                        // btnQuitarFiltros resets to, and it means no filter.
                        lista.add(SpinnerItem("[TODAS]", "[TODAS]"))
                        data.promocionesMm.forEach { dto ->
                            lista.add(SpinnerItem(dto.codigo, dto.nombre, dto))
                        }
                        spinnerTipoPromocion.adapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, lista)
                        linearTipoPromo.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        })
        // Catalogs are requested only for Especiales, so for Superpacks the promotion spinner
        // stays hidden and empty.
        if(tipoCategoria == TiposCategoriaEspeciales.Especiales.codigo)
            mCatalogosViewModel.BuscarCatalogos()
    }

    fun configurarBotones(){
        btnAplicarFiltro.setOnClickListener {
            // "[TODAS]" is translated to an empty string, meaning no filter. Brand is compared via
            // toString, while category uses the SpinnerItem id.
            mViewModel.BusquedaCategoria(
                BusquedaCatEspecialDto(tipoCategoria,
                    ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id,
                    "",
                    if(spinnerMarca.selectedItem.toString() == "[TODAS]") "" else spinnerMarca.selectedItem.toString(),
                    if((spinnerCategoria.selectedItem as SpinnerItem<String>).id == "[TODAS]") "" else (spinnerCategoria.selectedItem as SpinnerItem<String>).id) .apply {
                    if(tipoCategoria == TiposCategoriaEspeciales.Especiales.codigo) {
                        // The safe cast covers a spinner with no adapter or selection (catalogs
                        // not yet loaded) and treats it as "[TODAS]".
                        val idTipo = (spinnerTipoPromocion.selectedItem as? SpinnerItem<*>)?.id ?: "[TODAS]"
                        IdTipoPromoMm = if(idTipo != "[TODAS]") idTipo else ""
                    }
                }

            )
        }
        btnQuitarFiltros.setOnClickListener {
            // Resets every spinner to its first entry, then searches again with no filters from
            // page 1.
            spinnerTipoPromocion.setSelection(0)
            spinnerCategoria.setSelection(0)
            spinnerMarca.setSelection(0)
            mViewModel.BusquedaCategoria(BusquedaCatEspecialDto(tipoCategoria,
                ManejoVariablesGlobales.getTiendaSeleccionada(this)!!.id,""))
        }
    }


}
