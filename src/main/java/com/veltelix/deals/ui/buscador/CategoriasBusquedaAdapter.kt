/*
 * Shows a fixed list of search-result categories, binding each one to a data-bound item layout and
 * reporting taps through onclickCategoria.
 */
package com.veltelix.deals.ui.buscador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.databinding.BuscadorItemCategoriaBinding
import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito

class CategoriasBusquedaAdapter(val data:List<RespuestaBusquedaPalabraClaveFavorito.Categoria>,val onclickCategoria:(RespuestaBusquedaPalabraClaveFavorito.Categoria)->Unit):RecyclerView.Adapter<CategoriasBusquedaAdapter.CategoriasVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriasVH
            = CategoriasVH(DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.buscador_item_categoria,parent,false))



    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CategoriasVH, position: Int) {
        val categoria= data[position]
        holder.binding.model=categoria
        // Applies the model immediately instead of on the next frame, so a recycled row does not
        // briefly show the previous category.
        holder.binding.executePendingBindings()
        // Each bind sets a new listener that captures this position's category, replacing the one
        // left by the holder's earlier use.
        holder.binding.root.setOnClickListener {onclickCategoria(categoria)}

    }

    class CategoriasVH(val binding: BuscadorItemCategoriaBinding): RecyclerView.ViewHolder(binding.root)
}
