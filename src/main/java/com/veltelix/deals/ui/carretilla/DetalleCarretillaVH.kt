/*
 * Keeps a CarretillaItemBinding, with its root as the row view, for the adapter to rebind.
 */
package com.veltelix.deals.ui.carretilla

import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.databinding.CarretillaItemBinding

class DetalleCarretillaVH(val binding: CarretillaItemBinding) : RecyclerView.ViewHolder(binding.root)
