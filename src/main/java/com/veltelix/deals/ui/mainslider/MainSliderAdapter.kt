/*
 * Feeds a list of banners to the auto image slider: each page is an ImageView inflated from a
 * layout and filled by Glide with the banner's URL or its drawable, and a tap hands the banner
 * back through the constructor callback.
 */
package com.veltelix.deals.ui.mainslider

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.smarteist.autoimageslider.SliderViewAdapter
import com.veltelix.deals.R
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.models.banner.BannerSelectosOutput

class MainSliderAdapter(
	val banners: List<BannerSelectosOutput>,
	val onclickImagen: (BannerSelectosOutput?) -> Unit
) :
	SliderViewAdapter<MainSliderAdapter.ImageVH>() {

	override fun onCreateViewHolder(parent: ViewGroup): ImageVH {
		val vista = LayoutInflater.from(parent.context)
			.inflate(R.layout.item_slider_producto, parent, false)
		// The layout's root must itself be an ImageView, or this cast throws ClassCastException.
		return ImageVH(vista as ImageView)
	}

	override fun onBindViewHolder(viewHolder: ImageVH, position: Int) {
		val banner = banners[position]
		// Without a banner URL the bundled drawable is shown instead
		val urlLoad: Any? = if(banner.urlBanner.isEmpty())
			banner.defaultImgDrawable
		else banner.urlBanner
		GlideApp.with(viewHolder.view)
			.load(urlLoad)
			.centerCrop()
			.into(viewHolder.view)

		viewHolder.itemView.setOnClickListener {
			// getOrNull gives null instead of throwing if the position no longer fits the list, so
			// the callback must accept null.
			onclickImagen.invoke(banners.getOrNull(position))
		}
	}

	override fun getCount(): Int = banners.size

	class ImageVH(val view: ImageView) : ViewHolder(view)

}
