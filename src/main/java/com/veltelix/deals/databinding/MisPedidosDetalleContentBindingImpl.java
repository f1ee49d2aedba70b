/*
 * Captures the 21 order-detail views by their binding tags and passes them to the base constructor
 * in its field order, which differs from tag order, then clears the tags. The binding cycle exists
 * but changes nothing: invalidateAll sets the single flag, and executeBindings only takes and
 * clears it.
 */
package com.veltelix.deals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * No variables and no expressions: the views tagged binding_1 to binding_21 are only captured. It
 * is bound as the included content of ActivityMisPedidosDetalleBindingImpl.
 */
public class MisPedidosDetalleContentBindingImpl extends MisPedidosDetalleContentBinding {

    /**
     * Both are null: this layout includes no binding layout, and every captured view carries a
     * tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Kept only to clear its tag. No field exposes the root as a LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MisPedidosDetalleContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root and the views tagged binding_1 to binding_21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MisPedidosDetalleContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index is the view's tag number, given in the base constructor's field order. For
        // example, beneficiarioContainer is slot 8 and txtCodigoPedido is slot 1, so renumbering
        // tags in the layout means changing these casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing every captured tag leaves the views with no tag once construction ends.
        this.beneficiarioContainer.setTag(null);
        this.costoShippingContainer.setTag(null);
        this.descuentoTarjetaContainer.setTag(null);
        this.fechaContainer.setTag(null);
        this.fechaEntregaContainer.setTag(null);
        this.formaEntregaContainer.setTag(null);
        this.lblProds.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nombreSucursalContainer.setTag(null);
        this.recyclerProductos.setTag(null);
        this.subTotalContainer.setTag(null);
        this.totalVentaContainer.setTag(null);
        this.txtBeneficiario.setTag(null);
        this.txtCodigoPedido.setTag(null);
        this.txtCostoShipping.setTag(null);
        this.txtDescuentoTarjeta.setTag(null);
        this.txtFechaEntrega.setTag(null);
        this.txtFechaPedido.setTag(null);
        this.txtFormaEntrega.setTag(null);
        this.txtSubTotalVenta.setTag(null);
        this.txtTotalVenta.setTag(null);
        this.txtnombreSucursal.setTag(null);
        // Lets DataBindingUtil.getBinding return this instance for the root.
        setRootTag(root);
        // Starts the one pass this binding ever needs, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so invalidation is all-or-nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty, as no field was registered, so field notifications never reach a view.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Cleared under the lock as in the other bindings, though no bit chooses any write here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
