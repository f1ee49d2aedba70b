/*
 * A RecyclerView adapter that shows cart items as data-bound rows, with a product image loaded
 * through Glide. Editable rows also get a number picker and a delete button. A quantity change,
 * from a picker step or from typed text, goes through actualizarProd. That calls updateItem on the
 * item and then passes the store product id, the value and the position to actualizarDetalle. A
 * delete calls updateItem and then onClickEliminar. Each handler ignores input while the item's
 * isTapped flag is true, and every updateItem call flips that flag.
 */
package com.veltelix.deals.ui.carretilla

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.numberpicker.Enums.ActionEnum
import com.example.numberpicker.Interface.ValueChangedListener
import com.veltelix.deals.R
import com.veltelix.deals.databinding.CarretillaItemBinding
import com.veltelix.deals.glidemodule.GlideApp
import com.veltelix.deals.models.carretilla.ItemCarretillaDto
import com.veltelix.deals.utils.formatearPrecio

/**
 * Network and UI work is left to the callbacks. actualizarDetalle and onClickEliminar receive ids,
 * quantities and adapter positions, and mostrarToast shows validation messages.
 */
class ItemCarretillaFragmentAdapter(
        val mContext: Context,
        val actualizarDetalle: (id: String, cantidad: Double, position: Int) -> Unit,
        val onClickEliminar: (idDetalle: String, position: Int, cantidad: Double) -> Unit,
        val mostrarToast: (mensaje: String) -> Unit) : RecyclerView.Adapter<DetalleCarretillaVH>() {
    /**
     * Adapter positions index directly into this list, and updateItem and the bound listeners rely
     * on that.
     */
    private val mItems = ArrayList<ItemCarretillaDto>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetalleCarretillaVH {
        val binding = DataBindingUtil.inflate<CarretillaItemBinding>(LayoutInflater.from(parent.context), R.layout.carretilla_item, parent, false)
        return DetalleCarretillaVH(binding)
    }

    override fun getItemCount() = mItems.size

    override fun onBindViewHolder(holder: DetalleCarretillaVH, position: Int) {
        val dto = mItems[position]
        holder.binding.model = dto
        //Cargar imagen
        GlideApp.with(holder.itemView)
                .load(dto.producto.urlImagenPrincipal)
                .into(holder.binding.imgProducto)
        // Only editable items get picker limits and listeners; other rows show just the bound
        // model and image.
        if (dto.esEditable()) {
            //configurar numeric up down
            holder.binding.numberPicker.setUnit(dto.producto.multiploCompra ?: 1.0)
            holder.binding.numberPicker.setMin(dto.producto.compraMinimaReal ?: 1.0)
            // With no compraMaximaReal the max is left unbounded.
            holder.binding.numberPicker.setMax(dto.producto.compraMaximaReal ?: Double.MAX_VALUE)
            holder.binding.numberPicker.setValue(dto.producto.cantidad)
            holder.binding.numberPicker.setValueChangedListener(object : ValueChangedListener {
                override fun valueChanged(value: Double, action: ActionEnum) {

                    // The first accepted change calls updateItem, which sets isTapped to true, so
                    // later changes are dropped until updateItem runs again.
                    if (!dto.isTapped) {
                        if (holder.binding.numberPicker.isValueValid()) {
                            (holder.binding.model as ItemCarretillaDto).apply {
                                // The position is the one captured when the row was bound.
                                actualizarProd(idProductoTienda!!, value, position)
                            }

                            holder.binding.executePendingBindings()
                        } else {
                            mostrarToast(mContext.getString(R.string.msg_cantidad_invalida))
                        }
                    }
                }
            })
            holder.binding.numberPicker.setOnFocusChangeListener { v, hasFocus -> }
            holder.binding.numberPicker.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                    if (!dto.isTapped) {
                        val editText = p0 as EditText
                        when (p1) {
                            // Only the Next and Done keys apply the typed value; every other
                            // action is still consumed, because the method always returns true.
                            EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                                if (holder.binding.numberPicker.isValueValid()) {
                                    val temp = holder.binding.model as ItemCarretillaDto
                                    // The picker is set to the typed value before the update goes
                                    // out, so the row shows what was sent.
                                    holder.binding.numberPicker.setValue(editText.text.toString().toDouble())
                                    temp.apply {
                                        actualizarProd(this.idProductoTienda!!, editText.text.toString().toDouble(), position)
                                    }
                                    holder.binding.executePendingBindings()
                                } else {
                                    mostrarToast(mContext.getString(R.string.msg_cantidad_invalida))
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    return true
                }

            })
            holder.binding.btnDelete.setOnClickListener {
                if (!dto.isTapped) {
                    (holder.binding.model as ItemCarretillaDto).apply {
                        // isEnabled is false, so isLoading is cleared and the subtotal is left
                        // unchanged. The current quantity is passed through unchanged.
                        updateItem(position, false, cantidad)
                        onClickEliminar(id, position, cantidad)
                        holder.binding.executePendingBindings()
                    }
                }
                holder.binding.executePendingBindings()
            }
        }
    }

    private fun actualizarProd(idProdTienda: String, valor: Double, position: Int) {
        updateItem(position, false, valor)
        actualizarDetalle(idProdTienda, valor, position)
    }

    /**
     * Out-of-range positions are ignored through getOrNull. Each call flips isTapped and stores
     * valor in both quantity fields. The subtotal is recomputed only when isEnabled is true; for
     * example, precioUnitario 2.5 and valor 4 give 10.0 before formatting. notifyItemChanged then
     * rebinds the row.
     */
    fun updateItem(position: Int, isEnabled: Boolean, valor: Double) {
        mItems.getOrNull(position)?.apply {
            isTapped = !isTapped
            cantidad = (valor)
            producto.cantidad = valor
            isLoading = isEnabled;
            if (isEnabled) {
                subTotal = (producto.precioUnitario * (valor)).formatearPrecio()
            }
            notifyItemChanged(position)
        }
    }

    /**
     * Items are appended, not replaced, and an empty list triggers no refresh.
     */
    fun addItems(data: List<ItemCarretillaDto>) {
        mItems.addAll(data)
        if (!data.isEmpty())
            notifyDataSetChanged()
    }

    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }


}
