/*
 * Lists recent search strings through a ListAdapter, so each submitted list is diffed off the main
 * thread and only changed rows are redrawn. Tapping a row passes its string to onclick.
 */
package com.veltelix.deals.ui.buscador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.databinding.BuscadorItemRecientesBinding

class RecientesBusquedaAdapter(val onclick:(String)->Unit):ListAdapter<String,RecientesBusquedaAdapter.RecientesVH>(DifferRecientes()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecientesVH
            = RecientesVH(DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.buscador_item_recientes,parent,false))


    override fun onBindViewHolder(holder: RecientesVH, position: Int) {
        holder.binding.query=getItem(position)
        holder.binding.executePendingBindings()
        // Reads the string back from the binding, so the callback gets whatever this row currently
        // shows; a null query is passed as an empty string.
        holder.binding.root.setOnClickListener {onclick(holder.binding.query ?: "")  }
    }

    class RecientesVH(val binding: BuscadorItemRecientesBinding):RecyclerView.ViewHolder(binding.root)

    class DifferRecientes:DiffUtil.ItemCallback<String>() {
        /**
         * A string serves as its own identity, so plain equality answers both diff checks.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem==newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =oldItem==newItem

    }
}
