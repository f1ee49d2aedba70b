/*
 * Displays Sucursal items through data binding. Each item is wrapped, together with the optional
 * click callback, in an ItemSucursalBinding that the row layout uses as its model. As a
 * ListAdapter, it takes whole lists through submitList, and SucursalDiffer works out which rows
 * were added, removed, moved or changed.
 */
package com.veltelix.deals.ui.dummy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.databinding.ListItemDummySucursalBinding
import com.veltelix.deals.models.catalogos.Sucursal

/**
 * The callback may be null, in which case rows still bind and clicks do nothing.
 */
class AdapterSucursales(val onClickSucursal: ((sucursal: Sucursal)->Unit)? = null) :
    ListAdapter<Sucursal, AdapterSucursales.SucursalVH>(SucursalDiffer()) {

    class SucursalVH(val binding: ListItemDummySucursalBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SucursalVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = DataBindingUtil.inflate<ListItemDummySucursalBinding>(layoutInflater, R.layout.list_item_dummy_sucursal, parent, false)
        return SucursalVH(itemBinding)
    }

    override fun onBindViewHolder(holder: SucursalVH, position: Int) {
        val itemBinding = holder.binding
        val item = getItem(position)

        // A new wrapper is built on every bind, so a recycled row always refers to the item now at
        // this position.
        itemBinding.setModel(ItemSucursalBinding(item ,onClickSucursal) )


        // Applies the binding at once instead of on the next frame, so a recycled row shows its
        // new data before it is drawn.
        holder.binding.executePendingBindings()
    }

    //region DIFFER

    class SucursalDiffer : DiffUtil.ItemCallback<Sucursal>(){
        override fun areItemsTheSame(oldItem: Sucursal, newItem: Sucursal): Boolean {
            // Identity is the id alone, so two entries with the same id count as the same row even
            // when their other fields differ.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Sucursal, newItem: Sucursal): Boolean {
            // Only these three fields are compared, so a change in any other Sucursal field does
            // not redraw the row.
            return oldItem.activa == newItem.activa && oldItem.direccion == newItem.direccion && oldItem.nombre == newItem.nombre
        }
    }
    //endregion
}
