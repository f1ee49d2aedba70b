/*
 * Shows one level of the category menu as a list. It reads the menu result from a view model
 * shared with the host activity, keeps only items whose parent id equals the id from newInstance,
 * and passes taps to the activity through the listener set in onAttach.
 */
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
import com.veltelix.deals.utils.Status
import timber.log.Timber

class CategoriasNvl3Fragment : Fragment() {

    /**
     * Scoped to the activity, so every fragment of that activity gets this same instance and its
     * latest search result.
     */
    val mViewModel: CategoriasViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(CategoriasViewModel::class.java)
    }

    //Declaro un listener que desencadenará el evento
    var listenerCategoria: ICategoriaTercerNivel? = null

    interface ICategoriaTercerNivel{
        fun onCategoriaClick3(item: MenuOutputDto.Item)
    }

    //Para atrapar el evento en la actividad
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement the interface, this is only logged, the listener
        // stays null, and taps are then ignored.
        if(context is ICategoriaTercerNivel){
            listenerCategoria = context
        }
        else{
            Timber.w("$context must implement ICategoriaTercerNivel")
        }
    }

    fun onCategoriaClick(item: MenuOutputDto.Item) {
        listenerCategoria?.onCategoriaClick3(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) : View?{
        return inflater.inflate(R.layout.fragment_categorias_nvl2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var recyclerCategorias2 = requireView().findViewById(R.id.recyclerCategoria2) as RecyclerView
        recyclerCategorias2.layoutManager = LinearLayoutManager(requireActivity())

        // Without arguments this is null, and the filter then keeps only items whose parent id is
        // null.
        val idCategoriaPadre = this.arguments?.get("idCategoria")

        // The LiveData hands its current value to a new observer, so a recreated view rebuilds its
        // list without a new search.
        mViewModel.busquedaMenuObservable.observe(viewLifecycleOwner, Observer { menuSource ->

            when(menuSource.status){
                //Aqui ya tengo datos
                Status.SUCCESS -> {

                    requireView().findViewById<RecyclerView>(R.id.recyclerCategoria2).apply {
                        // A SUCCESS with no data or no items gives an empty list.
                        adapter = CategoriaAdapter2(menuSource.data?.items?.filter {
                            it.idItemPadre == idCategoriaPadre
                        }?: ArrayList(), this@CategoriasNvl3Fragment::onCategoriaClick)
                    }
                }
                else ->{} //No hago nada mientras no haya datos
            }
        })
    }

    companion object {

        fun newInstance(idCategoriaPadre: String): CategoriasNvl3Fragment {
            val fragment = CategoriasNvl3Fragment()
            val bundle = Bundle()
            bundle.putString("idCategoria",idCategoriaPadre)
            fragment.arguments = bundle
            return fragment
        }
    }

}
