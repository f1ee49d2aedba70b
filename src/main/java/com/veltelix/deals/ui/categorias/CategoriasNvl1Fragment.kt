package com.veltelix.deals.ui.categorias

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.models.menu.MenuInputDto
import com.veltelix.deals.models.menu.MenuOutputDto
import com.veltelix.deals.utils.HelperManejoErroresApi
import com.veltelix.deals.utils.ManejoVariablesGlobales
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import timber.log.Timber

class CategoriasNvl1Fragment : Fragment() {

    // Activity que implemente esta interfaz sera la que se encargue de manejar el flujo (seleccionar siguiente fragment)
    interface ICategoriaPrimerNivel {
        fun onCategoriaClick1(categoria: MenuOutputDto.Item, tieneHijas: Boolean)
    }

    // Listener de las categorias (padre)
    var listenerCategoria: ICategoriaPrimerNivel? = null

    // Obtenemos instancia del ViewModel compartido (activity)
    val mViewModel: CategoriasViewModel by lazy {
        // Scoped to the activity, so CategoriasNvl2Fragment observes this same instance and its
        // menu result. Because it is lazy, the first access must come after the fragment is
        // attached, or requireActivity throws.
        ViewModelProviders.of(requireActivity()).get(CategoriasViewModel::class.java)
    }

    // Listado con todas las categorias para determinar si una categoria tiene categorias hijas
    var listadoCategoriasCompleta: List<MenuOutputDto.Item> = emptyList()

    companion object {
        fun newInstance() = CategoriasNvl1Fragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_categorias_nvl1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Manejando la vista con recycler
        requireView().findViewById<RecyclerView>(R.id.recyclerCategoria).apply {
            layoutManager = LinearLayoutManager(requireActivity())
        }
        // Obteniendo datos
        mViewModel.Busqueda(MenuInputDto(ManejoVariablesGlobales.getTiendaSeleccionada(requireContext())!!.id))

        // En caso de que haya un cambio en el request (busquedaObservable) se capturara aqui
        mViewModel.busquedaMenuObservable.observe(viewLifecycleOwner, Observer { resource: Resource<MenuOutputDto> ->
            // Ocultando loader; solo se vuelve a mostrar mientras se carga
            requireView().findViewById<ProgressBar>(R.id.loaderCat).visibility = View.GONE

            when (resource.status) {
                Status.SUCCESS -> {
                    // Guardando listado completo de categorias (primer y segundo nivel)
                    listadoCategoriasCompleta = resource.data?.items ?: emptyList()
                    // UI con los datos que realmente queremos mostrar
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategoria).apply {
                        // Only top-level items (null idItemPadre) are listed. The children stay in
                        // listadoCategoriasCompleta for the tieneHijas check. A SUCCESS with null
                        // data shows an empty list.
                        adapter = CategoriasAdapter(resource.data?.items?.filter {it.idItemPadre == null} ?: emptyList()) { categoria ->
                            onCategoriaClick(categoria)
                        }
                    }
                }
                Status.ERROR -> {
                    Timber.e(resource?.message ?: "Error desconocido")
                    HelperManejoErroresApi.mostrarErroresRespuestaApi(requireContext(), resource, "No se pudo cargar las categorias.")
                }
                // This overrides the unconditional hide above, so the loader is visible only while
                // the latest status is LOADING.
                Status.LOADING -> {
                    requireView().findViewById<ProgressBar>(R.id.loaderCat).visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * If the activity does not implement the interface, only a warning is logged, and every click
     * is then dropped in onCategoriaClick.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cuando se establece este fragment se obtiene su implementacion del listener, para utilizarlo como puente hacia la activity
        if (context is ICategoriaPrimerNivel) {
            listenerCategoria = context
        } else {
            Timber.w("$context must implement ICategoriaPrimerNivel")
        }
    }

    /**
     * tieneHijas is true when any item in the full list names this category as its parent. Before
     * the first SUCCESS the list is empty, so it is false.
     */
    fun onCategoriaClick(categoria: MenuOutputDto.Item) {
        // Se usa el listener para comunicar con la activity y piden saber que categoria se dio click
        listenerCategoria?.apply {
            // Determinando si la categoria tiene categorias hijas o no
            val tieneHijas = listadoCategoriasCompleta.any { it.idItemPadre == categoria.id }
            // Se devuelve la categoria seleccionada
            onCategoriaClick1(categoria, tieneHijas)
        }
    }
}
