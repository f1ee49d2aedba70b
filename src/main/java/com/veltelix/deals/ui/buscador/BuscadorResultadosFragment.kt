/*
 * Shows paged product search results for a store, plus a list of matching categories, driven by an
 * activity-scoped view model. ejecutarBusqueda clears the product list and posts the store id and
 * keyword to a LiveData, which forwards them to the view model as a BusquedaDto. Each new SUCCESS
 * result appends products, moves the view model's follow-up query to its next page and rebuilds
 * the category list. Scrolling to the end sends that follow-up query again. mLoading keeps the
 * scroll listener from firing twice, and ejecutandoBusquedaNueva limits the progress bar to the
 * first load of a new search.
 */
package com.veltelix.deals.ui.buscador

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltelix.deals.R
import com.veltelix.deals.models.busquedadto.input.BusquedaDto
import com.veltelix.deals.ui.AdapterPaginado
import com.veltelix.deals.ui.PaginationListener
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.Status
import com.veltelix.deals.utils.ajustarAltoMaximo

import timber.log.Timber

class BuscadorResultadosFragment : Fragment() {

    lateinit var mViewmodel: BusquedaViewmodel
    var mLoading = false
    /**
     * Holds the last SUCCESS resource handled, compared by identity, so the same object delivered
     * again (as when a new view observer receives the current value) neither appends products
     * twice nor advances the page again.
     */
    private var ultimoExitoProcesado: Any? = null
    var mProductosAdapter =
        ProductosBusquedaAdapter(mutableListOf()) {
            listener?.onClickProducto(it.idProducto)
        }
    var listener: IBuscador? = null

    /**
     * First holds the store id and second the keyword; a value set here reaches the view model
     * only once the observer registered in onAttach is active.
     */
    var buscadorObservabe = MutableLiveData<Pair<String, String>>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_buscador_resultados, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoped to the host activity, so the results and the follow-up query outlive this
        // fragment's view; the cast throws if the host is not a FragmentActivity.
        mViewmodel = ViewModelProviders.of(context as FragmentActivity).get(BusquedaViewmodel::class.java)

        if (context is IBuscador) {
            listener = context
        } else {
            Timber.w(context.toString() + " must implement IBuscador")
        }

        // Uses the fragment as lifecycle owner rather than viewLifecycleOwner, because no view
        // exists yet during onAttach.
        buscadorObservabe.observe(this, Observer { information ->
            mViewmodel.Busqueda(
                BusquedaDto(
                    palabraClave = information.second,
                    idTienda = information.first
                )
            )
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recyclerBusquedaProducto).apply {

            layoutManager = LinearLayoutManager(requireContext())
            adapter = mProductosAdapter
        }

        view.findViewById<RecyclerView>(R.id.recyclerBusquedaCategoria).apply {

            layoutManager = LinearLayoutManager(requireContext())
        }

        // Loads the next page of results when the product list is scrolled to the end
        view.findViewById<RecyclerView>(R.id.recyclerBusquedaProducto).addOnScrollListener(
            object : PaginationListener(
                requireView().findViewById<RecyclerView>(R.id.recyclerBusquedaProducto)
                    .layoutManager as LinearLayoutManager
            ) {
                // Never reports a last page, so whether more results load depends only on
                // siguienteBusqueda being non-null.
                override fun isLastPage(): Boolean {
                    return false
                }

                override fun isLoading(): Boolean {
                    return mLoading
                }

                override fun loadMoreItems() {
                    mLoading = true
                    // Posted to the RecyclerView so the adapter is not changed while the scroll
                    // callback is still running.
                    requireView().findViewById<RecyclerView>(R.id.recyclerBusquedaProducto).post {
                        mProductosAdapter.addLoading()
                        mViewmodel.siguienteBusqueda?.let { mViewmodel.Busqueda(it) }
                    }
                }
            })

        mViewmodel.busquedaObservable.observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // Identity check rather than equality, so only a freshly emitted resource
                    // counts as new.
                    val esNuevo = resource !== ultimoExitoProcesado
                    ultimoExitoProcesado = resource
                    // Only a new result advances the follow-up query, so page 1 arriving makes the
                    // next scroll request page 2.
                    if (esNuevo) mViewmodel.siguienteBusqueda?.let { it.pagina++ }
                    mLoading = false
                    ocultarLoader()
                    mProductosAdapter.removeLoading()
                    // Products are appended, not replaced, so the list grows page by page until
                    // ejecutarBusqueda clears it.
                    if (esNuevo) mProductosAdapter.addItems(resource.data?.productos?.map { AdapterPaginado.Item(it) }.orEmpty())
                    requireView().findViewById<RecyclerView>(R.id.recyclerBusquedaCategoria).apply {

                        // Categories get a new adapter on every success, so they show only the
                        // latest response's categories.
                        this.adapter = CategoriasBusquedaAdapter(resource.data?.categorias.orEmpty()) {
                            listener?.onClickCategoria(
                                it.idCategoria,
                                it.nombre
                            )
                        }
                    }
                    val recycler = requireView().findViewById<RecyclerView>(R.id.recyclerBusquedaCategoria)
                    recycler.ajustarAltoMaximo(4, R.dimen.categoria_alto_recycler)
                }
                Status.LOADING -> {
                    // Only the first LOADING after a new search shows the progress bar; later page
                    // loads rely on the loading row added by loadMoreItems.
                    if (ejecutandoBusquedaNueva) {
                        ejecutandoBusquedaNueva = false
                        mostrarLoader()
                    }
                    mLoading = true
                }
                // Resets the loading state like ERROR but shows no error message.
                Status.UNAUTHORIZED -> {
                    mLoading = false
                    mProductosAdapter.removeLoading()
                    ocultarLoader()
                }
                Status.ERROR -> {
                    mLoading = false
                    mProductosAdapter.removeLoading()
                    ocultarLoader()
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(
                        requireContext(),
                        resource,
                        "No se pudo realizar la busqueda"
                    )
                }
            }
        })
    }

    /**
     * Set by ejecutarBusqueda and cleared by the next LOADING, so the progress bar appears once
     * per search.
     */
    var ejecutandoBusquedaNueva = true

    interface IBuscador {
        fun onClickProducto(idProducto: String)

        fun onClickCategoria(idCategoria: String, nombreCategoria: String)
    }

    fun mostrarLoader() {
        requireView().findViewById<ProgressBar>(R.id.loaderBusqueda).visibility = View.VISIBLE
    }

    fun ocultarLoader() {

        requireView().findViewById<ProgressBar>(R.id.loaderBusqueda).visibility = View.GONE
    }

    fun mostrarMensaje(texto: String) {
        Toast.makeText(requireContext(), texto, Toast.LENGTH_SHORT).show()
    }

    fun ejecutarBusqueda(palabraClave: String, idTienda: String) {

        // Clearing first makes the next SUCCESS fill an empty list instead of appending to the
        // previous search's products.
        mProductosAdapter.clear()
        ejecutandoBusquedaNueva = true
        buscadorObservabe.value = Pair(idTienda, palabraClave)
    }

    companion object {
        fun newInstance(busquedaPalabra: String): BuscadorResultadosFragment {
            val args = Bundle()
            args.putString("palabraclave", busquedaPalabra)

            val fragment = BuscadorResultadosFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
