/*
 * Concrete binding for the order-detail layout: a static table says root slot 0 includes
 * mis_pedidos_detalle_content at slot 1, and puts the toolbar and loader at slots 2 and 3. The
 * constructor runs mapBindings over the root into a four-slot array, hands the typed slots to the
 * abstract parent and registers the include as a contained binding. A single long of dirty flags,
 * guarded by synchronized(this), records pending work. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also reach the content binding, since this layout
 * sets no view values of its own.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.BR;
import com.veltelix.deals.R;

public class ActivityMisPedidosDetalleBindingImpl extends ActivityMisPedidosDetalleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 include, 2 toolbar, 3 loader; this count must match the 4 passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"mis_pedidos_detalle_content"},
            new int[] {1},
            new int[] {R.layout.mis_pedidos_detalle_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loader, 3);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityMisPedidosDetalleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMisPedidosDetalleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the included binding local field id 0, which onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (com.veltelix.deals.databinding.MisPedidosDetalleContentBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Links the include to this binding so it is handled as a child of this binding.
        setContainedBinding(this.contentDetallePedido);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag mapBindings used on the root view; setRootTag then stores this binding on
        // the root so a later bind can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x2 is the catch-all bit, and a pending 0x1 is
                // dropped because the content binding is invalidated on the next line anyway.
                mDirtyFlags = 0x2L;
        }
        contentDetallePedido.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean outer binding still reports pending work while the include has some.
        if (contentDetallePedido.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include follows the same lifecycle owner as this binding.
        contentDetallePedido.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentDetallePedido((com.veltelix.deals.databinding.MisPedidosDetalleContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentDetallePedido(com.veltelix.deals.databinding.MisPedidosDetalleContentBinding ContentDetallePedido, int fieldId) {
        // Only a whole-object change (BR._all) on the include sets flag 0x1; a change to a single
        // property returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so a change raised during that pass sets
            // them again and schedules a fresh pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentDetallePedido);
    }
    /**
     * Starts with every bit set, so bindings read as pending until the constructor's invalidateAll
     * narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentDetallePedido
        flag 1 (0x2L): null
    flag mapping end*/
}
