/*
 * A RecyclerView holder that keeps the inflated GiftcardsItemBinding so an adapter can fill the
 * row through it.
 */
package com.veltelix.deals.ui.giftcard

import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.databinding.GiftcardsItemBinding

class ItemGiftCardVH(val binding: GiftcardsItemBinding) : RecyclerView.ViewHolder(binding.root)
