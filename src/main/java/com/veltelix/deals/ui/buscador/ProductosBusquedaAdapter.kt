/*
 * Shows paged product search results. The initial products are wrapped as items when the adapter
 * is created. Each bound row shows its product and loads the main image with Glide. Promo text is
 * taken from the product's store data only when the product is not on offer.
 */
package com.veltelix.deals.ui.buscador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.databinding.ProductoItemBuscadorBinding
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto
import com.veltelix.deals.ui.AdapterPaginado

class ProductosBusquedaAdapter(val productos: List<ProductoSearchSelectosOutputDto>, val onclickProducto:(ProductoSearchSelectosOutputDto)->Unit):AdapterPaginado<ProductoSearchSelectosOutputDto>() {

/**
 * A single Gson instance is reused to parse the store data on every bind.
 */
val gson=Gson()


    init {
        addItems(productos.map { AdapterPaginado.Item(it) })
    }
    override fun crearHolderItem(parent: ViewGroup): ItemBaseViewHolder
            = ProductoVH(DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.producto_item_buscador,parent,false))



    override fun onBindViewHolder(holder: ItemBaseViewHolder, position: Int) {
        // A row whose item holds no product is left unbound.
        val producto = (mItems[position] as Item<ProductoSearchSelectosOutputDto>).prod ?: return
        (holder as? ProductoVH)?.also { vh ->
            vh.binding.model = producto
            // Any exception while reading the store data or looking up the promo clears the promo
            // text instead of failing the bind.
            runCatching {
                if (!producto.estaEnOferta()) {
                    vh.binding.textoPromoMM = producto.buscarTextoPromoMM(producto.getDatosProductoTienda(gson))?.Valor
                } else vh.binding.textoPromoMM = null
            }.onFailure { vh.binding.textoPromoMM = null }
            vh.binding.executePendingBindings()

            // Glide replaces any earlier load on this ImageView, so a recycled row does not end up
            // showing another product's image.
            GlideApp.with(vh.binding.root).load(producto.urlImagenPrincipal).into(vh.binding.imgProducto)
            vh.binding.root.setOnClickListener { onclickProducto(producto) }
        }
    }

    class ProductoVH(val binding: ProductoItemBuscadorBinding):ItemBaseViewHolder(binding.root)
}
