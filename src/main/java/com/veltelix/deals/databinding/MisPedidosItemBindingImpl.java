/*
 * Shows one ItemPedidoDto in an order-list card. setModel stores it, sets bit 0x1 and asks for a
 * rebind. On the next pass, executeBindings copies the model's six strings into the six TextViews.
 * Bit 0x2 is the full invalidation the constructor begins with, and either bit leads to the same
 * full rewrite because executeBindings tests only the mask 0x3.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltelix.deals.models.cliente.ItemPedidoDto;

/**
 * Copies the six texts of ItemPedidoDto into the card. The model is not observed, so its changes
 * show only after setModel is called again.
 */
public class MisPedidosItemBindingImpl extends MisPedidosItemBinding {

    /**
     * Both are null: no included binding layouts and no views captured by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MisPedidosItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the views tagged binding_1 to binding_7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MisPedidosItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, and the indices are tag numbers in the base order. For example,
        // tvValor is slot 5 and tvTipoEntrega is slot 7, not the order the fields are listed in.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.itemPedido.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCantidadProds.setTag(null);
        this.tvEstado.setTag(null);
        this.tvFecha.setTag(null);
        this.tvPropietario.setTag(null);
        this.tvTipoEntrega.setTag(null);
        this.tvValor.setTag(null);
        setRootTag(root);
        // If setModel runs before the first frame, that pass sees both bits and writes the model's
        // texts. Otherwise it writes null to all six.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any earlier bits. Both lead to the same rewrite, so nothing
                // is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is BR.model. Any other id returns false.
        if (10 == variableId) {
            setModel((ItemPedidoDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ItemPedidoDto Model) {
        // Null is accepted and clears the six texts on the next pass.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's model property, id 10, not of the DTO's fields.
        notifyPropertyChanged(10);
        // Passes for several setModel calls before the next frame collapse into one, which writes
        // the last model set.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setModel during the pass sets a bit for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelFecha = null;
        String modelEstado = null;
        String modelPropietario = null;
        String modelValor = null;
        String modelCantidadProds = null;
        String modelTipoEntregaTexto = null;
        ItemPedidoDto model = mModel;

        // The mask covers both bits, so a new model and a full invalidation do the same work.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model clears all six texts.
                if (model != null) {
                    // read model.fecha
                    modelFecha = model.getFecha();
                    // read model.estado
                    modelEstado = model.getEstado();
                    // read model.propietario
                    modelPropietario = model.getPropietario();
                    // read model.valor
                    modelValor = model.getValor();
                    // read model.cantidadProds
                    modelCantidadProds = model.getCantidadProds();
                    // read model.tipoEntregaTexto
                    modelTipoEntregaTexto = model.getTipoEntregaTexto();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding the same DTO leaves equal texts alone.
            TextViewBindingAdapter.setText(this.tvCantidadProds, modelCantidadProds);
            TextViewBindingAdapter.setText(this.tvEstado, modelEstado);
            TextViewBindingAdapter.setText(this.tvFecha, modelFecha);
            TextViewBindingAdapter.setText(this.tvPropietario, modelPropietario);
            TextViewBindingAdapter.setText(this.tvTipoEntrega, modelTipoEntregaTexto);
            TextViewBindingAdapter.setText(this.tvValor, modelValor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
