/*
 * Lists beneficiaries in a RecyclerView. Each row has a radio button for choosing one beneficiary,
 * and a popup menu whose edit and delete actions pass the beneficiary back to the lambdas given to
 * the constructor. At bind time, a row is marked selectable or given a home-delivery alert. That
 * choice uses the globally selected store, the loaded branches and departments, and the store id
 * set through setearTienda. Load those first, because changing them later does not rebind any
 * rows.
 */
package com.veltelix.deals.ui.beneficiario

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.RadioButton

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.veltelix.deals.R
import com.veltelix.deals.databinding.BeneficiarioItemBinding
import com.veltelix.deals.models.catalogos.Departamento
import com.veltelix.deals.models.catalogos.Municipio
import com.veltelix.deals.models.catalogos.Sucursal
import com.veltelix.deals.models.cliente.BeneficiarioOutputDto
import com.veltelix.deals.models.cliente.ItemBeneficiarioDto
import com.veltelix.deals.utils.ManejoVariablesGlobales

class BeneficiarioItemAdapter(
val context: Context,
val editarBeneficiario: (model: BeneficiarioOutputDto) -> Unit,
val eliminarBeneficiario: (idBeneficiario: String) -> Unit
): RecyclerView.Adapter<ItemBeneficiarioVH>() {
    /**
     * The radio button currently shown as checked, kept so a click on another row can uncheck it
     * directly.
     */
    private var mLastChecked: CompoundButton? = null
    /**
     * Id of the chosen beneficiary. This id, not any view, decides the checked state, because row
     * views are recycled between items.
     */
    var mCheckedId: String? = null
    private var mCurrentTienda: String? = null

    private val mItems = mutableListOf<BeneficiarioOutputDto>()
    private val mSucursales = mutableListOf<Sucursal>()
    private val mDepartamentos = mutableListOf<Departamento>()

    private var mContext: Context

    init {
        mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBeneficiarioVH {
        val binding = DataBindingUtil.inflate<BeneficiarioItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.beneficiario_item,
                parent,
                false)

        return ItemBeneficiarioVH(binding)
    }

    override fun getItemCount() = mItems.size

    override fun onBindViewHolder(holder: ItemBeneficiarioVH, position: Int) {
        val beneficiario = mItems[position]
        var aDomicilio = false
        var carryOut = false
        val tiendaSeleccionada = ManejoVariablesGlobales.getTiendaSeleccionada(mContext)
        // For a home-delivering store, a row is selectable only if its zone, searched across all
        // departments' child zones, lists the current branch's codigoSelectos. Otherwise the row
        // gets the home-delivery alert. Example: a zone served by codes A and B, with the branch
        // code B, gives carryOut true and no alert. The !! operators throw if no store is selected
        // or its aDomicilio is null.
        if (tiendaSeleccionada!!.aDomicilio!!) {
            val zonas = mutableListOf<Municipio>()
            mDepartamentos.forEach {
                zonas.addAll(it.zonasHijas)
            }
            val currentTienda = mSucursales.firstOrNull {
                it.idTienda == mCurrentTienda
            }
            val codigoSelectos = currentTienda?.codigoSelectos
            val zona = zonas.firstOrNull {
                it.id == beneficiario.idZona
            }

            val atiendeZona = zona?.sucursalesAtiende()?.any {
                it == codigoSelectos
            } ?: false
            carryOut = atiendeZona
            aDomicilio = !atiendeZona
        } else {
            // Otherwise selectability follows the branch's carry-out flag. If the current branch
            // is not found, the row defaults to selectable.
            carryOut = mSucursales.firstOrNull {
                it.idTienda == mCurrentTienda
            }?.tieneCarryOut() ?: true
        }

        holder.binding.model = (ItemBeneficiarioDto(
                beneficiario.nombre,
                beneficiario.apellido,
                beneficiario.textoDireccion,
                beneficiario.telefonos,
                beneficiario.id,
                beneficiario.idZona,
                beneficiario.textosZona,
                seleccionable = carryOut,
                mostrarAlertaDomicilio = aDomicilio))

        val checkBox = holder.itemView.findViewById<RadioButton>(R.id.radioButton3)
        checkBox.isChecked = beneficiario.id == mCheckedId
        // If this recycled view was tracked as checked but now shows a different item, the
        // reference is dropped so a later click cannot uncheck the wrong row.
        if (checkBox.isChecked)
            mLastChecked = checkBox
        else if (mLastChecked === checkBox)
            mLastChecked = null

        // Unchecks the previously checked button and forces this one checked, so a second click
        // never deselects. Then it records the item's id.
        checkBox.setOnClickListener {
            val checkBox1 = it as CompoundButton
            if (checkBox1.isChecked) {
                mLastChecked?.isChecked = false
                mLastChecked = checkBox1
            } else
                mLastChecked = null
            checkBox1.isChecked = true
            mCheckedId = beneficiario.id
        }
        val btnOpciones: ImageButton = holder.itemView.findViewById(R.id.btnOpciones)
        btnOpciones.setOnClickListener {
            val popup = PopupMenu(mContext, it)
            popup.inflate(R.menu.menu_beneficiario_editar)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_editar -> {
                        editarBeneficiario(beneficiario)
                        true
                    }
                    R.id.action_eliminar -> {
                        eliminarBeneficiario(beneficiario.id)
                        true
                    }
                    else -> true
                }
            }
            popup.show()
        }
    }

    /**
     * Appends to the current list rather than replacing it. An empty list triggers no refresh.
     */
    fun addItems(data: List<BeneficiarioOutputDto>) {
        if (data.isNotEmpty()) {
            mItems.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }

    fun deleteItem(id: String) {
        // single throws if the id is absent or appears more than once. Deleting the selected item
        // also clears the selection.
        val item = mItems.single {
            it.id == id
        }
        mItems.remove(item)
        if (mCheckedId == id) {
            mCheckedId = null
            mLastChecked = null
        }
        notifyDataSetChanged()
    }

    fun updateItem(item: BeneficiarioOutputDto) {
        // Copies only name, surname, address text and zone texts into the stored object. Phones
        // and zone id keep their old values, so the zone-based selectability is unchanged.
        val beneficiario = mItems.single {
            it.id == item.id
        }
        beneficiario.nombre = item.nombre
        beneficiario.apellido = item.apellido
        beneficiario.textoDireccion = item.textoDireccion
        beneficiario.textosZona = item.textosZona
        notifyItemChanged(mItems.indexOf(beneficiario))
    }

    fun cargarSucursales(data: MutableList<Sucursal>) {
        // Appends without clearing, so repeated calls duplicate entries. Lookups take the first
        // match.
        mSucursales.addAll(data)
    }

    fun setearTienda(idTienda: String) {
        mCurrentTienda = idTienda
    }

    fun cargarDepartamentos(data: MutableList<Departamento>) {
        mDepartamentos.addAll(data)
    }
}
