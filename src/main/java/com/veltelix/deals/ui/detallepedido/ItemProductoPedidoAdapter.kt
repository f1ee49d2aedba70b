/*
 * Lists the product lines of an order and loads each image with Glide. Tapping either the row or
 * its buy button calls comprar with the product id. addItems replaces the whole contents.
 */
package com.veltelix.deals.ui.detallepedido

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.databinding.MisPedidosProductoItemBinding
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto

class ItemProductoPedidoAdapter(var comprar: (String) -> Unit): RecyclerView.Adapter<ItemProductoPedidoViewHolder>(){
    /**
     * Private, and changed only through addItems.
     */
    private val mItems: ArrayList<PedidoSelectosOutputDto.DetallePedidoSelectos> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductoPedidoViewHolder {
        return ItemProductoPedidoViewHolder(
            DataBindingUtil.inflate<MisPedidosProductoItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.mis_pedidos_producto_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: ItemProductoPedidoViewHolder, position: Int) {
        // getOrNull leaves the holder unbound for a position outside the list instead of throwing.
        mItems.getOrNull(position)?.also {
            holder.binding.model = it
            GlideApp.with(holder.itemView).load(it.urlImagenProducto).into(holder.binding.imgProducto)
            holder.binding.btnComprar.setOnClickListener {
                // Looks up the item by adapterPosition when the click happens. A row that has been
                // removed has position -1, which gives null, so the click does nothing. Items
                // without an idProducto are also ignored.
                val item = mItems.getOrNull(holder.adapterPosition)
                item?.let {
                    item.idProducto?.let { it1 -> comprar(it1) }
                }
            }
            holder.binding.itemProd.setOnClickListener {
                // Uses the same lookup as the buy button, so a tap anywhere on the row does the
                // same thing.
                val item = mItems.getOrNull(holder.adapterPosition)
                item?.let {
                    item.idProducto?.let { it1 -> comprar(it1) }
                }
            }
            holder.binding.executePendingBindings()
        }
    }

    fun addItems(data: List<PedidoSelectosOutputDto.DetallePedidoSelectos>) {
        mItems.clear()
        // The any() check only skips an empty addAll. An empty input list still leaves the adapter
        // cleared.
        if (data.any()) {
            mItems.addAll(data)
        }
        // The whole list may differ from before, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
