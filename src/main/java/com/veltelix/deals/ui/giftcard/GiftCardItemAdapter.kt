/*
 * Shows a list of gift cards in a RecyclerView. Each row is bound through data binding to the card
 * model, its formatted entry date and a text color chosen by whether the card is active. Tapping a
 * row passes the card's code to the callback given to the constructor. addItems replaces the whole
 * list and clear empties it, and both redraw every row.
 */
package com.veltelix.deals.ui.giftcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.databinding.GiftcardsItemBinding
import com.veltelix.deals.models.giftcard.GiftCardOutputDto
import java.text.SimpleDateFormat
import java.util.Locale

class GiftCardItemAdapter(val goToDetalle: (Int) -> Unit) : RecyclerView.Adapter<ItemGiftCardVH>() {

    private val mItems: MutableList<GiftCardOutputDto> = mutableListOf()

    val LOCALE_SV = Locale("es", "SV")
    /**
     * Built lazily, so it is only created on the first bind. The pattern spells out the month name
     * in the Spanish locale above.
     */
    private val format by lazy { SimpleDateFormat("dd MMMM yyyy", LOCALE_SV) }

    override fun getItemCount(): Int {
        return mItems.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemGiftCardVH {
        val binding = DataBindingUtil.inflate<GiftcardsItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.giftcards_item,
            parent,
            false
        )

        return ItemGiftCardVH(binding)
    }

    override fun onBindViewHolder(holder: ItemGiftCardVH, position: Int) {

        val item = mItems[position]

        holder.binding.model = item
        // The binding gets an already formatted string rather than the raw date value.
        holder.binding.fechaIngreso = format.format(item.fechaIngreso)

        if (item.activa) {
            // These are color resource ids, so the layout has to resolve them to colors.
            holder.binding.colorTexto = R.color.colorPrimary

        } else {
            holder.binding.colorTexto = R.color.colorAccent

        }

        // The listener is set again on every bind, so a recycled view reports the code of the item
        // it shows now and not the code of an earlier one.
        holder.binding.cardContentItemGiftCard.setOnClickListener { goToDetalle(item.codigo) }

        // This applies the bindings right away, so a recycled row does not briefly show its old
        // values.
        holder.binding.executePendingBindings()
    }

    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }

    fun addItems(data: List<GiftCardOutputDto>) {
        // The list is replaced rather than appended to, so an empty list leaves the adapter with
        // no rows.
        mItems.clear()

        if (data.isNotEmpty()) {
            mItems.addAll(data)
        }

        notifyDataSetChanged()
    }
}
