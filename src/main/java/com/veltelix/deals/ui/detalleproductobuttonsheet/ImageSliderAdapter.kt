/*
 * Shows a list of image URLs as slider pages, loading each one with Glide into an inflated
 * ImageView. Tapping a page calls onclickImagen with the whole list and that page's index.
 */
package com.veltelix.deals.ui.detalleproductobuttonsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.smarteist.autoimageslider.SliderViewAdapter
import com.veltelix.deals.R
import com.veltelix.deals.glidemodule.GlideApp

class ImageSliderAdapter(val urlImagenes: List<String>, val onclickImagen: (List<String>, Int) -> Unit) : SliderViewAdapter<ImageSliderAdapter.ImageVH>() {
    class ImageVH(val _itemView: ImageView) : ViewHolder(_itemView)

    override fun onCreateViewHolder(parent: ViewGroup): ImageVH {
        /**
         * The cast fails unless the root of item_slider_producto is an ImageView.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_slider_producto, parent, false) as ImageView
        return ImageVH(view)
    }

    override fun onBindViewHolder(viewHolder: ImageVH, position: Int) {
        val url = urlImagenes[position]
        GlideApp.with(viewHolder.itemView).load(url).into(viewHolder._itemView)

        // The listener is set again on each bind, so a reused view reports its current position.
        viewHolder.itemView.setOnClickListener {
            onclickImagen(urlImagenes, position)
        }
    }

    override fun getCount(): Int {
        return urlImagenes.size
    }
}
