/*
 * Implements the carretilla_info binding with a dirty-flag bitmask guarded by synchronized(this).
 * setModel sets bit 0x1 and invalidateAll sets bit 0x2, and each then requests a rebind.
 * executeBindings copies and clears the flags. When either of those bits is set, it reads
 * totalPagar and totalAhorro from the model and replaces a null with "$0.00". It prefixes the
 * savings value with "Ahorro Total: " and writes both strings into two text views. No observable
 * fields are tracked, so these setters are the only way a rebind is triggered.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltelix.deals.R;

public class CarretillaInfoBindingImpl extends CarretillaInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. sViewsWithIds places btnVerMas and imgIcon into slots 3 and 4 of
        // the bindings array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnVerMas, 3);
        sViewsWithIds.put(R.id.imgIcon, 4);
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public CarretillaInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array. Per the constructor below, slot 0 is the root, slot
        // 1 is an unnamed text view and slot 2 is txtAhorro.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarretillaInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the views that receive bound values. setRootTag then associates this
        // binding with the root.
        this.bottomSheet.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.txtAhorro.setTag(null);
        setRootTag(root);
        // Schedules a first pass even with no model set. Both values are then null, so mboundView1
        // shows "$0.00" and txtAhorro shows "Ahorro Total: $0.00".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any pending 0x1 bit is replaced. The result is
            // still nonzero and passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a call to setModel or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the binding id of the "model" variable
        if (10 == variableId) {
            setModel((com.veltelix.deals.models.carretilla.ResumenCarretillaDto) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 10, which tells the caller that this layout has
            // no such variable.
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.veltelix.deals.models.carretilla.ResumenCarretillaDto Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field is assigned before the notification, so listeners that read getModel see the
        // new value.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing reaches this method that should trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a setModel racing this pass sets a
            // fresh bit and causes another pass, so the update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTotalAhorro = null;
        java.lang.String modelAhorroConSimbolo = null;
        boolean modelTotalPagarZero = false;
        java.lang.String modelTotalPagar = null;
        boolean modelTotalAhorroZero = false;
        java.lang.String ahorroCompleto = null;
        com.veltelix.deals.models.carretilla.ResumenCarretillaDto model = mModel;
        java.lang.String totalPagarCompleto = null;

        // 0x3 covers both the setModel bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, and they fall through to the "$0.00"
                // defaults.
                if (model != null) {
                    // read model.totalPagar
                    modelTotalPagar = model.getTotalPagar();
                    // read model.totalAhorro
                    modelTotalAhorro = model.getTotalAhorro();
                }


                // read model.totalPagar == null
                modelTotalPagarZero = (modelTotalPagar) == (null);
                // read model.totalAhorro == null
                modelTotalAhorroZero = (modelTotalAhorro) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelTotalPagarZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelTotalAhorroZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.totalPagar == null ? "$0.00" : model.totalPagar
                totalPagarCompleto = ((modelTotalPagarZero) ? ("$0.00") : (modelTotalPagar));
                // read model.totalAhorro == null ? "$0.00" : model.totalAhorro
                modelAhorroConSimbolo = ((modelTotalAhorroZero) ? ("$0.00") : (modelTotalAhorro));


                // read ("Ahorro Total: ") + (model.totalAhorro == null ? "$0.00" : model.totalAhorro)
                ahorroCompleto = ("Ahorro Total: ") + (modelAhorroConSimbolo);
        }
        // For example, totalPagar "$12.50" with a null totalAhorro writes "$12.50" and "Ahorro
        // Total: $0.00".
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, totalPagarCompleto);
            TextViewBindingAdapter.setText(this.txtAhorro, ahorroCompleto);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
