/*
 * Keeps a BeneficiarioItemBinding, with its root as the row view, so an adapter can rebind without
 * finding views.
 */
package com.veltelix.deals.ui.beneficiario

import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.databinding.BeneficiarioItemBinding

class ItemBeneficiarioVH(val binding: BeneficiarioItemBinding) : RecyclerView.ViewHolder(binding.root)
