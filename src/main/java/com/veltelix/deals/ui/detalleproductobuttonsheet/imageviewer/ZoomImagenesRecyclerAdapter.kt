/*
 * Binds one image URL to each row of a RecyclerView and loads it into an ImageView with the app's
 * Glide instance. The fragment owns the list and passes it in. The adapter only reads the list,
 * and the row count follows its size.
 */
package com.veltelix.deals.ui.detalleproductobuttonsheet.imageviewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.deals.R
import com.veltelix.deals.glidemodule.GlideApp

class ZoomImagenesRecyclerAdapter(private val imageUrls: ArrayList<String>) :
    RecyclerView.Adapter<ZoomImagenesRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_viewer_imagen, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position always falls in 0 until imageUrls.size, because getItemCount reports that size.
        holder.bind(this.imageUrls[position])
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var imageUrl: String? = null
        private val itemImage: ImageView = itemView.findViewById(R.id.itemImage)

        fun bind(imageUrl: String) {
            this.imageUrl = imageUrl
            // A Glide request tied to itemView replaces the earlier load on the same ImageView
            // when the holder is recycled and rebound to another URL.
            GlideApp.with(itemView).load(imageUrl).into(itemImage)
        }

    }

}
