/*
 * Shows a category name in a row: setModel stores the Categoria, sets bit 0x1 of mDirtyFlags and
 * requests a rebind, and executeBindings then writes model.getNombre() into the single TextView.
 * The mask is read and cleared under a lock on this, and the invalidateAll call in the constructor
 * makes sure the first pass runs. No views are located by id, so mapBindings fills a two-slot
 * array: slot 0 for the root layout and slot 1 for the text.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito;

public class BuscadorItemCategoriaBindingImpl extends BuscadorItemCategoriaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view used here is reached through its binding tag rather than through
        // an id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public BuscadorItemCategoriaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BuscadorItemCategoriaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding on the root view, after the tags used to find the two views have
        // been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 alone, which still passes the 0x3 check, so the name is rewritten even
                // if no model was ever set.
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
        // Accepts only variable id 10; other ids return false, and a non-null value that is not a
        // Categoria fails the cast.
        if (10 == variableId) {
            setModel((RespuestaBusquedaPalabraClaveFavorito.Categoria) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable RespuestaBusquedaPalabraClaveFavorito.Categoria Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
        synchronized(this) {
            // Taking and zeroing the mask together means a setModel during this pass leaves bits
            // set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelNombre = null;
        RespuestaBusquedaPalabraClaveFavorito.Categoria model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves modelNombre null, so the text view shows no text instead of
                // keeping the previous name.
                if (model != null) {
                    // read model.nombre
                    modelNombre = model.getNombre();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter compares the new value with the current text first, so
            // rebinding the same name does not reset the view.
            TextViewBindingAdapter.setText(this.mboundView1, modelNombre);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
