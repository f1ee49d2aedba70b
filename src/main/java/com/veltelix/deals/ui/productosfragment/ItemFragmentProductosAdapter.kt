/*
 * Binds paginated ProductoBusquedaAux rows to product cards with an image, quantity picker, add
 * button, availability message and promo text. On bind, the picker limits come from the product's
 * purchase fields and the picker is filled from the row's saved quantity. The add button reports
 * the picker value, its validity and the position through onclickAgregar. A valid click sets a
 * loading flag on both the binding and the item, so the spinner survives rebinds. onViewRecycled
 * writes the picker value back into the item. The owner must call quitarLoading with that position
 * once the add request ends.
 */
package com.veltelix.deals.ui.productosfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.veltelix.deals.R
import com.veltelix.deals.databinding.ProductoItemBinding
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto
import com.veltelix.deals.ui.AdapterPaginado

class ItemFragmentProductosAdapter(val onclickItem: (ProductoSearchSelectosOutputDto) -> Unit, val onclickAgregar: (ProductoSearchSelectosOutputDto, Double,Boolean, Int) -> Unit ) : AdapterPaginado<ProductoBusquedaAux>()
{
    /**
     * A single Gson instance is reused on every bind to parse the store data behind the promo
     * text.
     */
    val gson = Gson()
    class  ProductoFragmentVH(val binding: ProductoItemBinding) : ItemBaseViewHolder(binding.root)

    override fun crearHolderItem(parent: ViewGroup): ItemBaseViewHolder {
        val layoutResourceId = R.layout.producto_item
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                layoutResourceId,
                parent,
                false)
        // The cast only succeeds because producto_item generates ProductoItemBinding. Any other
        // layout would throw ClassCastException here.
        return ProductoFragmentVH(binding as ProductoItemBinding)
    }

    override fun onBindViewHolder(holder: ItemBaseViewHolder, position: Int) {

            val item = mItems.get(position);
            var producto = item.prod;
            // Nothing is bound if prod is null or the holder is another type, so a recycled view
            // keeps its previous contents.
            if(producto != null && holder is ProductoFragmentVH)
            {
                holder.binding.model = producto.producto;
                GlideApp.with(holder.itemView)
                    .load(producto.producto.urlImagenPrincipal)
                    .into(holder.binding.imgProducto)


                with(holder.binding.numberPicker) {
                    // Missing values fall back to a unit of 1.0, a minimum of 1.0 and an upper
                    // bound of Double.MAX_VALUE.
                    setUnit(producto.producto.multiploCompra ?: 1.0)
                    setMin(producto.producto.compraMinimaReal ?: 1.0)
                    setMax(producto.producto.compraMaximaReal ?: Double.MAX_VALUE )
                }
                holder.binding.btnAgregar.setOnClickListener {
                    val esValido = holder.binding.numberPicker.isValueValid()
                    // The callback fires even when the value is invalid, passing false. The
                    // position was captured at bind time and can be stale if the list has shifted
                    // since then.
                    onclickAgregar(producto.producto, holder.binding.numberPicker.getValue(),holder.binding.numberPicker.isValueValid(), position)
                    if(esValido) {
                        // The flag is stored on the item as well as the binding, so a later rebind
                        // keeps showing the spinner until quitarLoading clears it.
                        holder.binding.isLoading = true;
                        producto.loading = true
                    }
                    holder.binding.executePendingBindings()
                }

                //region Popular el Numberpicker
                holder.binding.numberPicker.setValue(producto.cantidad ?: producto.producto.compraMinimaReal ?: 1.0)
                //endregion

                holder.binding.isLoading = producto.loading;
                 //region Actualizar La prop numberpicker cuando se termino de escribir
                holder.binding.numberPicker.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        // Done or Next on the keyboard acts like tapping add. Returning false
                        // still lets the IME run its default action.
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_NEXT -> {
                            holder.binding.btnAgregar.performClick()
                            false
                        }
                        else -> false
                    }
                }
                //endregion


                //region si ya agoto o no

            if(producto.producto.disponibilidadReal != null)
            {
                // Only a positive availability shows the controls and makes the card clickable.
                // Zero, negative and null values show the unavailable message and clear the click
                // listener, so a recycled view does not keep an old one.
                if(producto.producto.disponibilidadReal!! > 0.0)
                {
                    holder.binding.mensajeNoDisponible.visibility = View.GONE;
                    holder.binding.layoutControlesOcultar.visibility = View.VISIBLE;

                    holder.binding.root.setOnClickListener {
                        onclickItem(producto.producto)
                    }

                }
                else{
                    holder.binding.mensajeNoDisponible.visibility = View.VISIBLE;
                    holder.binding.layoutControlesOcultar.visibility = View.GONE;

                    holder.binding.root.setOnClickListener(null)
                }
            }
            else{
                holder.binding.mensajeNoDisponible.visibility = View.VISIBLE;
                holder.binding.layoutControlesOcultar.visibility = View.GONE;
                holder.binding.root.setOnClickListener(null)
            }
            //endregion

            runCatching {
                // Promo text is shown only for products that are not on offer. Any exception from
                // parsing or lookup falls to onFailure, which clears the text.
                if(!producto.producto.estaEnOferta()) {
                    //Si NO esta en oferta muestro el texto de promocion de la tienda
                    var datosprod = producto.producto.getDatosProductoTienda(gson)
                    var item = producto.producto.buscarTextoPromoMM(datosprod)
                    holder.binding.setTextoPromoMM( item?.Valor )
                }
                else{
                    holder.binding.setTextoPromoMM( null)
                }

            }.onFailure { holder.binding.setTextoPromoMM(null) }


            // Applies the bindings now, so the recycled row shows this item's data before it is
            // drawn.
            holder.binding.executePendingBindings()

        }
    }

    override fun onViewRecycled(holder: ItemBaseViewHolder) {
        // When the item is no longer in the adapter, its position is NO_POSITION and the quantity
        // is not saved.
        if(holder.adapterPosition != RecyclerView.NO_POSITION)
        {
            if(holder is ProductoFragmentVH)
                // Saving the picker value here lets onBindViewHolder restore a typed quantity when
                // the row scrolls back into view.
                mItems.get(holder.adapterPosition).prod?.cantidad = holder.binding.numberPicker.getValue()
        }
    }


    /**
     * getOrNull makes an out-of-range position a no-op. notifyItemChanged rebinds the row, so the
     * spinner hides.
     */
    fun quitarLoading(position: Int) {
               mItems.getOrNull(position)?.let {
                              it.prod?.loading = false
                            notifyItemChanged(position)
                        }
    }
}
