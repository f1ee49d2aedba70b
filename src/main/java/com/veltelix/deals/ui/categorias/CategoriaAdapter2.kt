/*
 * Reuses CategoriasAdapter's binding and click handling, changing only the row layout it inflates.
 */
package com.veltelix.deals.ui.categorias

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltelix.deals.R
import com.veltelix.deals.models.menu.MenuOutputDto

class CategoriaAdapter2(categorias: List<MenuOutputDto.Item>, onclickCategoria: (MenuOutputDto.Item) -> Unit) :
    CategoriasAdapter(categorias, onclickCategoria) {
    /**
     * If this layout lacks imgCategoria, the parent's binding finds no view and skips the Glide
     * load.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.categorias_item_nvl2, parent, false)
        return CategoriaViewHolder(view)
    }


}
