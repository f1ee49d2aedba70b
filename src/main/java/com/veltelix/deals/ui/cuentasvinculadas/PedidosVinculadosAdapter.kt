/*
 * Shows linked-order items in a RecyclerView, with one data-bound row per entry and each row's
 * delete button wired to the callback passed in. The list is shared with the caller, who calls
 * pedidoDesvinculado with an item to drop it from both the list and the view.
 */
package com.veltelix.deals.ui.cuentasvinculadas

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.databinding.MisCuentasVinculadasItemBinding

class PedidosVinculadosAdapter: RecyclerView.Adapter<PedidosVinculadosAdapter.ItemPedidoVinculadoVH> {

    /**
     * Held by reference, so removals made here also change the caller's list.
     */
    val lista: ArrayList<ItemPedidoVinculadoModel>
    val onClickEliminar: (ItemPedidoVinculadoModel) -> Unit

    constructor(lista: ArrayList<ItemPedidoVinculadoModel>, onClickEliminar: (ItemPedidoVinculadoModel) -> Unit){
        this.lista = lista
        this.onClickEliminar = onClickEliminar
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPedidoVinculadoVH =
        ItemPedidoVinculadoVH(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.mis_cuentas_vinculadas_item, parent, false
            )
        )

    override fun getItemCount(): Int = lista.size

    override fun onBindViewHolder(holder: ItemPedidoVinculadoVH, position: Int) {
        holder.binding.model = lista[position]
        // Reads the model when the click happens, not lista[position], so a recycled holder
        // reports the item it currently shows.
        holder.binding.btnDelete.setOnClickListener { onClickEliminar(holder.binding.model!!)  }
        holder.binding.executePendingBindings()
    }

    fun pedidoDesvinculado(item: ItemPedidoVinculadoModel){
        // indexOf matches by equals, so the first equal entry is removed, and only that row is
        // notified and animated.
        val pos = lista.indexOf(item)
        lista.removeAt(pos)
        notifyItemRemoved(pos)
    }

    class ItemPedidoVinculadoVH(val binding: MisCuentasVinculadasItemBinding): RecyclerView.ViewHolder(binding.root)
}
