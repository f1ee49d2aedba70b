/*
 * Binds a fixed list of menu items into RecyclerView rows that show the name and, if the row
 * layout has an image view, a picture loaded with Glide. Tapping a row passes its item to the
 * supplied callback. The class is open so subclasses can inflate a different layout while keeping
 * this binding.
 */
package com.veltelix.deals.ui.categorias

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.veltelix.deals.R
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.models.menu.MenuOutputDto
import kotlinx.android.synthetic.main.categorias_item_nvl1.view.*

open class CategoriasAdapter(val categorias:List<MenuOutputDto.Item>, val onclickCategoria:(MenuOutputDto.Item)->Unit) : RecyclerView.Adapter<CategoriasAdapter.CategoriaViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.categorias_item_nvl1, parent, false)
        return CategoriaViewHolder(view)
    }

    override fun getItemCount(): Int { return categorias.size}

    override fun onBindViewHolder(holder: CategoriaViewHolder, position: Int) {
        val item = this.categorias[position]
        holder.itemView.tvNombreCategoria.text = item.nombre
        // The listener is reset on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            onclickCategoria.invoke(item)
        }

        // Returns null for row layouts without imgCategoria, and the image step is then skipped.
        val view = holder.itemView.findViewById<ImageView>(R.id.imgCategoria)
        if (view!=null) {
            // Shows the placeholder drawable while urlImagen loads.
            GlideApp
                .with(holder.itemView)
                .load(item.urlImagen)
                .placeholder(R.drawable.temp_categoria_36dp)
                .into(view)
        }
    }

    class CategoriaViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
