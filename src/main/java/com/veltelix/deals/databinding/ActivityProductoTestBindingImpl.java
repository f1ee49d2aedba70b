/*
 * Concrete binding for the product test layout. The static id table places six views at slots 2 to
 * 7 of an eight-slot array built by mapBindings; slots 0 and 1 hold the root LinearLayout and a
 * TextView that have no entry in the table. The only bound value is the Resultado string:
 * setResultado stores it, sets dirty flag 0x1, notifies and requests a rebind, and executeBindings
 * later copies it into the TextView. Flags are read and cleared together under synchronized(this),
 * so an update that races a rebind sets its bit again and stays pending.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;

public class ActivityProductoTestBindingImpl extends ActivityProductoTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_IdProducto, 2);
        sViewsWithIds.put(R.id.btn_busquedaId, 3);
        sViewsWithIds.put(R.id.tv_BarraProducto, 4);
        sViewsWithIds.put(2131361897, 5);
        sViewsWithIds.put(2131362381, 6);
        sViewsWithIds.put(2131361899, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityProductoTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 and 1 for the root and the bound TextView, 2 to 7 for the views in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityProductoTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the string is not an observable object, so onFieldChange has
        // nothing to track.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the view executeBindings writes to; its tag is cleared like the root's.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; the 0x3 mask in executeBindings matches it, so a full
                // invalidate rewrites the text even when Resultado did not change.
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
        // Unknown ids return false so callers can tell the variable is not part of this layout; a
        // non-String value for the matching id throws ClassCastException at the cast.
        if (13 == variableId) {
            setResultado((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultado(@Nullable String Resultado) {
        this.mResultado = Resultado;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies before the rebind is requested, so observers reading getResultado already see
        // the new value.
        notifyPropertyChanged(13);
        // requestRebind schedules one pass; several setResultado calls before it runs end in a
        // single executeBindings with the latest value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change is accepted here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are swapped out, so the newest stored value is the one applied.
        java.lang.String resultado = mResultado;
        if ((dirtyFlags & 0x3L) != 0) {
            // setText(null) shows empty text, so setResultado(null) followed by a rebind clears
            // the view.
            this.mboundView1.setText(resultado);
        }
    }
    /**
     * Every bit set at start; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultado
        flag 1 (0x2L): null
    flag mapping end*/
}
