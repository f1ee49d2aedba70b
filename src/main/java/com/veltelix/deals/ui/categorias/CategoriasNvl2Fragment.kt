package com.veltelix.deals.ui.categorias

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.models.menu.MenuOutputDto
import com.veltelix.deals.utils.Resource
import com.veltelix.deals.utils.Status
import timber.log.Timber

class CategoriasNvl2Fragment : Fragment() {

    companion object {
        /**
         * The "idCategoria" key must match the one read in onViewCreated.
         */
        fun newInstance(idCategoriaPadre: String): CategoriasNvl2Fragment {
            val fragment = CategoriasNvl2Fragment()
            val bundle = Bundle()
            bundle.putString("idCategoria", idCategoriaPadre)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Activity que implemente esta interfaz sera la que se encargue de manejar el flujo (seleccionar siguiente fragment)
    interface ICategoriaSegundoNivel {
        fun onCategoriaClick2(categoria: MenuOutputDto.Item, tieneHijas: Boolean)
    }

    // Listener de las categorias (hijas)
    var listenerCategoria: ICategoriaSegundoNivel? = null

    // Listado con todas las categorias para determinar si una categoria tiene categorias hijas
    var listadoCategoriasCompleta: List<MenuOutputDto.Item> = emptyList()

    // Obtenemos instancia del ViewModel compartido (activity)
    val mViewModel: CategoriasViewModel by lazy {
        // This is the same activity-scoped instance as in CategoriasNvl1Fragment. This fragment
        // starts no search and only reads the result already published there.
        ViewModelProviders.of(requireActivity()).get(CategoriasViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_categorias_nvl2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerCategoria2).apply {
            layoutManager = LinearLayoutManager(requireActivity())
        }
        // Obtenemos el id de la categoria padre desde los argumentos del fragment
        val idCategoriaPadre = arguments?.get("idCategoria")

        // En caso de que haya un cambio en el request (busquedaObservable) se capturara aqui
        mViewModel.busquedaMenuObservable.observe(viewLifecycleOwner, Observer { resource: Resource<MenuOutputDto> ->
            when (resource.status) {
                // Only SUCCESS is handled. Error and loading states leave the list as it was, with
                // no loader or message.
                Status.SUCCESS -> {
                    // Guardando listado completo de categorias (primer y segundo nivel)
                    listadoCategoriasCompleta = resource.data?.items ?: emptyList()
                    // UI con los datos que realmente queremos mostrar
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategoria2).apply {
                        // idCategoriaPadre comes untyped from the bundle, and the match uses
                        // equals, so it must be the same id string. Without arguments it is null,
                        // and the top-level categories are shown instead.
                        adapter = CategoriaAdapter2(resource.data?.items?.filter {it.idItemPadre == idCategoriaPadre} ?: emptyList()) { categoria ->
                            onCategoriaClick(categoria)
                        }
                    }
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cuando se establece este fragment se obtiene su implementacion del listener, para utilizarlo como puente hacia la activity
        if (context is ICategoriaSegundoNivel) {
            listenerCategoria = context
        } else {
            Timber.w("$context must implement ICategoriaSegundoNivel")
        }
    }

    /**
     * Children of this second-level item are looked up in the full list, so the activity can
     * decide whether a further level exists.
     */
    fun onCategoriaClick(categoria: MenuOutputDto.Item) {
        // Se usa el listener para comunicar con la activity y piden saber que categoria se dio click
        listenerCategoria?.apply {
            // Determinando si la categoria tiene categorias hijas o no
            val tieneHijas = listadoCategoriasCompleta.any { it.idItemPadre == categoria.id }
            // Se devuelve la categoria seleccionada
            onCategoriaClick2(categoria, tieneHijas)
        }
    }

}
