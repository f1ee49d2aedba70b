/*
 * Shows a list of orders in a RecyclerView. For each row it builds a display model with a
 * formatted entry date, price and product count, and it reports taps to the supplied callback by
 * order code. The owner replaces the whole list through addItems or empties it with clear, and
 * each of these redraws every row.
 */
package com.veltelix.deals.ui.mispedidos

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.veltelix.deals.R
import com.veltelix.deals.databinding.MisPedidosItemBinding
import com.veltelix.deals.models.cliente.ItemPedidoDto
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto
import com.veltelix.deals.utils.formatearPrecio

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class PedidoItemAdapter(
    val goToDetalle: (Int) -> Unit
) : RecyclerView.Adapter<ItemPedidoVH>() {

    val LOCALE_SV = Locale("es", "SV")
    private val mItems = ArrayList<PedidoSelectosOutputDto>()

    /**
     * Created on first bind and reused for every row; the pattern prints the full month name in
     * Spanish for the SV locale.
     */
    private val format: SimpleDateFormat by lazy {
        SimpleDateFormat("dd MMMM yyyy", LOCALE_SV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPedidoVH {
        val mBinding = DataBindingUtil.inflate<MisPedidosItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mis_pedidos_item,
            parent,
            false
        )
        return ItemPedidoVH(mBinding)
    }

    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: ItemPedidoVH, position: Int) {
        val pedido = mItems[position]
        // Throws if fechaIngreso is null, so every order passed to addItems must carry an entry
        // date.
        val fecha = format.format(pedido.fechaIngreso!!)
        val model = ItemPedidoDto(
            pedido = pedido,
            fecha = fecha,
            estado = pedido.textoEstado,
            propietario = pedido.nombreCompleto,
            valor = pedido.totalVenta.formatearPrecio(),
            cantidadProds = pedido.cantidadProductos?.toString(),
            tipoEntregaTexto = pedido.tipoEntregaTexto
        )
        holder.binding.run {
            this.model = model
        }

        holder.binding.itemPedido.run {
            setOnClickListener {
                // Reads the order code from the model bound to this holder at click time, so a
                // recycled holder reports the order it currently shows.
                goToDetalle.invoke(holder.binding.model!!.pedido.codigo)
            }
        }

    }

    fun addItems(data: List<PedidoSelectosOutputDto>) {
        // Clearing first means the list is replaced, not appended to; an empty input leaves the
        // adapter with no rows.
        mItems.clear()
        data.takeIf { !it.isNullOrEmpty() }?.let {
            mItems.addAll(it)
        }
        notifyDataSetChanged()

    }

    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }

}
