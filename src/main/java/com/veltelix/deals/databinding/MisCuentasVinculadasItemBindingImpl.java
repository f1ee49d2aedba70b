/*
 * Shows an ItemPedidoVinculadoModel as a row: the name goes into tvNombre, and the delete button
 * and the progress bar are shown or hidden from mostrarEliminar and loading. setModel registers
 * the model as local field 0, so its later property notifications reach onFieldChange. Each path
 * sets dirty bits and calls requestRebind. executeBindings then takes the bits under the lock and
 * writes only the views those bits cover.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltelix.deals.BR;
import com.veltelix.deals.ui.cuentasvinculadas.ItemPedidoVinculadoModel;

/**
 * Observes the model, so a change to its loading flag swaps the delete button for the loader
 * without setting the model again.
 */
public class MisCuentasVinculadasItemBindingImpl extends MisCuentasVinculadasItemBinding {

    /**
     * Both are null: the layout includes no other binding layout and no view is captured by id
     * alone, so mapBindings fills every slot from tags.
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
    /**
     * Private because only executeBindings touches it, to set its visibility.
     */
    @NonNull
    private final ProgressBar mboundView3;

    public MisCuentasVinculadasItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three views tagged binding_1 to binding_3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MisCuentasVinculadasItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the model.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[2]
            , (TextView) bindings[1]
            );
        // The tags were needed only for mapBindings to find the views. Clearing them leaves each
        // view's tag null.
        this.btnDelete.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.tvNombre.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding and bind find it later
        // instead of building a second one.
        setRootTag(root);
        // Schedules a first pass, so a row with no model shows an empty name with both the button
        // and the loader GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone makes executeBindings rewrite every view,
                // because both of its masks, 0x7 and 0x5, contain 0x4.
                mDirtyFlags = 0x4L;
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
        // 10 is BR.model. Any other id returns false, telling the caller this layout has no such
        // variable.
        if (10 == variableId) {
            setModel((ItemPedidoVinculadoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ItemPedidoVinculadoModel Model) {
        // Moves the listener from the previous model to this one.
        updateRegistration(0, Model);
        // Stored after registration, so the listener from the previous model is already gone
        // before mModel changes.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding, not of the model, that its model property changed.
        notifyPropertyChanged(10);
        // Schedules executeBindings for the next frame. Several calls before that frame share one
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the only observed field, the model registered in setModel.
            case 0 :
                return onChangeModel((ItemPedidoVinculadoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ItemPedidoVinculadoModel Model, int fieldId) {
        // A whole-object notification counts as a new model: bit 0x1 rewrites the name and both
        // visibilities.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other field id returns false. A notification for a property other than loading
        // changes no view until _all is notified or setModel runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a change arriving during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelNombre = null;
        boolean modelMostrarEliminar = false;
        boolean modelLoading = false;
        // Worked cases: mostrarEliminar true with loading false gives button VISIBLE and loader
        // GONE. Loading true gives button GONE and loader VISIBLE. Both false gives both GONE.
        int modelMostrarEliminarModelLoadingViewVISIBLEViewGONE = 0;
        int modelLoadingViewVISIBLEViewGONE = 0;
        ItemPedidoVinculadoModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // A null model shows no name, hides the button and hides the loader.
            if (model != null) {
                // read model.nombre
                modelNombre = model.getNombre();
                // read model.mostrarEliminar
                modelMostrarEliminar = model.getMostrarEliminar();
                // read model.loading
                modelLoading = model.getLoading();
            }

                // read model.mostrarEliminar && !model.loading ? View.VISIBLE : View.GONE
                modelMostrarEliminarModelLoadingViewVISIBLEViewGONE = ((modelMostrarEliminar && !modelLoading) ? (View.VISIBLE) : (View.GONE));
                // read model.loading ? View.VISIBLE : View.GONE
                modelLoadingViewVISIBLEViewGONE = ((modelLoading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnDelete.setVisibility(modelMostrarEliminarModelLoadingViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(modelLoadingViewVISIBLEViewGONE);
        }
        // 0x5 leaves out 0x2, so a loading change alone skips the text write.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvNombre, modelNombre);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.loading
        flag 2 (0x4L): null
    flag mapping end*/
}
