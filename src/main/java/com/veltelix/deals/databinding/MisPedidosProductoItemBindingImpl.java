/*
 * Fills one order-line row from a DetallePedidoSelectos: five text views get the name, quantity,
 * formatted price, current price and previous price, and the previous-price view also takes its
 * visibility from the model. setModel stores the model, raises dirty bit 0x1 and asks for a
 * rebind; invalidateAll sets bit 0x2. executeBindings later takes a snapshot of the bits and
 * clears them under the instance lock, then pushes every value whenever either bit was set. Views
 * are resolved once in the constructor into a 12-slot array: indices 6 to 11 by id through
 * sViewsWithIds, the rest through the layout's binding tags.
 */
package com.veltelix.deals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltelix.deals.R;

public class MisPedidosProductoItemBindingImpl extends MisPedidosProductoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. These six views are found by id and only
        // stored in base-class fields; executeBindings never writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemProd, 6);
        sViewsWithIds.put(R.id.imgProducto, 7);
        sViewsWithIds.put(R.id.textosLayout, 8);
        sViewsWithIds.put(R.id.compraLayout, 9);
        sViewsWithIds.put(R.id.btnComprar, 10);
        sViewsWithIds.put(R.id.linea1, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public MisPedidosProductoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one per view, from index 0 (the root LinearLayout) to index 11
        // (linea1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MisPedidosProductoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange has nothing to handle. The
        // slot indices read here must match both sViewsWithIds and the layout's tag numbering.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding markers that mapBindings used to find these tagged views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nombreProducto.setTag(null);
        this.precioAnteriorProducto.setTag(null);
        this.precioProducto.setTag(null);
        // Records this binding on the root view's tag.
        setRootTag(root);
        // Forces a first full bind even if setModel is never called, so the views start out
        // showing the null-model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them. A pending model bit is replaced by
                // 0x2, which executeBindings treats the same way because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any setter, until executeBindings swaps the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 10, the same id setModel reports through notifyPropertyChanged.
        // Any other id returns false and leaves the binding unchanged; a non-null value of the
        // wrong type fails the cast.
        if (10 == variableId) {
            setModel((com.veltelix.deals.models.cliente.PedidoSelectosOutputDto.DetallePedidoSelectos) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.veltelix.deals.models.cliente.PedidoSelectosOutputDto.DetallePedidoSelectos Model) {
        // Null is allowed: the next bind then clears all texts and leaves the previous-price view
        // visible.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never
        // trigger a rebind; only setModel and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so a setModel that races with this
            // bind keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPrecioAnterior = null;
        int modelMostrarPrecioAnterior = 0;
        java.lang.String modelCantidadJavaLangString = null;
        java.lang.String modelPrecioActual = null;
        double modelCantidad = 0.0;
        java.lang.String modelNombre = null;
        com.veltelix.deals.models.cliente.PedidoSelectosOutputDto.DetallePedidoSelectos model = mModel;
        java.lang.String modelPrecioFormateado = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null, the visibility stays 0 (View.VISIBLE)
                // and cantidad stays 0.0.
                if (model != null) {
                    // read model.precioAnterior
                    modelPrecioAnterior = model.getPrecioAnterior();
                    // read model.mostrarPrecioAnterior() (visibility value)
                    modelMostrarPrecioAnterior = model.mostrarPrecioAnterior();
                    // read model.cantidad
                    modelCantidad = model.getCantidad();
                    // read model.nombre
                    modelNombre = model.getNombre();
                    // read model.precioActual
                    modelPrecioActual = model.getPrecioActual();
                    // read model.precioFormateado
                    modelPrecioFormateado = model.getPrecioFormateado();
                }


                // read String.valueOf(model.cantidad)
                modelCantidadJavaLangString = java.lang.String.valueOf(modelCantidad);
        }
        // Uses the same mask as the read block, so views are written only on passes that refreshed
        // the values; a pass with no bits set leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCantidadJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelPrecioFormateado);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nombreProducto, modelNombre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precioAnteriorProducto, modelPrecioAnterior);
            // The int from mostrarPrecioAnterior goes straight to setVisibility, so it has to be
            // one of View.VISIBLE, INVISIBLE or GONE.
            this.precioAnteriorProducto.setVisibility(modelMostrarPrecioAnterior);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precioProducto, modelPrecioActual);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
