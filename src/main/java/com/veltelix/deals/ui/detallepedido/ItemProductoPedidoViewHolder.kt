/*
 * Keeps a MisPedidosProductoItemBinding, with its root as the row view, so the adapter rebinds
 * rows through it.
 */
package com.veltelix.deals.ui.detallepedido

import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.databinding.MisPedidosProductoItemBinding

class ItemProductoPedidoViewHolder(val binding: MisPedidosProductoItemBinding) : RecyclerView.ViewHolder(binding.root)
