/*
 * A RecyclerView holder that keeps the inflated MisPedidosItemBinding so an adapter can fill the
 * row through it.
 */
package com.veltelix.deals.ui.mispedidos

import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.databinding.MisPedidosItemBinding

class ItemPedidoVH(val binding: MisPedidosItemBinding) : RecyclerView.ViewHolder(binding.root)
