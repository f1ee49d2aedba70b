/*
 * Implements the carretilla binding. At construction it maps the layout's tagged views and
 * id-bearing views into a 16-slot array, registers the included carretilla_info binding as a child
 * and schedules a first full bind. Setting the resumen model ORs in a dirty bit and requests a
 * rebind. executeBindings later takes the dirty bits and clears them under the lock, then pushes
 * the model into the child binding and the owner name into a TextView. mDirtyFlags is shared state
 * guarded by synchronized(this), and pending-state checks and lifecycle changes are forwarded to
 * the included binding.
 */
package com.veltelix.deals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentCarretillaBindingImpl extends FragmentCarretillaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 contains an include of carretilla_info, whose binding is stored in
        // slot 5. The other slots hold tagged views or the id-only views numbered 6 to 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"carretilla_info"},
            new int[] {5},
            new int[] {com.veltelix.deals.R.layout.carretilla_info});
        // Views that have an id but no binding expression get fixed slots 6 to 15, which the
        // constructor reads back when passing them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.veltelix.deals.R.id.app_bar, 6);
        sViewsWithIds.put(com.veltelix.deals.R.id.totalProds, 7);
        sViewsWithIds.put(com.veltelix.deals.R.id.btnVaciar, 8);
        sViewsWithIds.put(com.veltelix.deals.R.id.escogerCarretilla, 9);
        sViewsWithIds.put(com.veltelix.deals.R.id.recyclerFragmentCarrito, 10);
        sViewsWithIds.put(com.veltelix.deals.R.id.msgCarritoVacio, 11);
        sViewsWithIds.put(com.veltelix.deals.R.id.textView, 12);
        sViewsWithIds.put(com.veltelix.deals.R.id.loader, 13);
        sViewsWithIds.put(com.veltelix.deals.R.id.btnBottomContainer, 14);
        sViewsWithIds.put(com.veltelix.deals.R.id.btnPagar, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.veltelix.deals.databinding.CarretillaInfoBinding mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Nullable because the constructor binds it only when slot 4 of the mapped array is non-null.
     */
    @Nullable
    private final com.veltelix.deals.databinding.BuscadorTopBinding mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentCarretillaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 16-slot array, by tag and through the id
        // table, before the private constructor uses it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCarretillaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. None are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag from this view once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.veltelix.deals.databinding.CarretillaInfoBinding) bindings[5];
        // Registers the included binding as contained, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (bindings[4] != null) ? com.veltelix.deals.databinding.BuscadorTopBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.parentLayout.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        // invalidateAll then marks everything dirty for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It falls inside the 0x3 mask, so 0x2 & 0x3 = 2
                // makes the next executeBindings write both targets even if no model was ever set.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise its own views would keep stale values after a
        // full refresh.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // flushes it in the same pass.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the variable id this class treats as modelResumen, the same id passed to
        // notifyPropertyChanged. Any other id returns false.
        if (11 == variableId) {
            setModelResumen((com.veltelix.deals.models.carretilla.ResumenCarretillaDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelResumen(@Nullable com.veltelix.deals.models.carretilla.ResumenCarretillaDto ModelResumen) {
        this.mModelResumen = ModelResumen;
        synchronized(this) {
            // OR-ing keeps other pending bits. For example, 0x2 from invalidateAll stays set, and
            // the combined 0x3 still triggers the update.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that property 11 changed, then schedules executeBindings instead of
        // binding right away.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits, and those trigger another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelResumenDuenoCarretilla = null;
        com.veltelix.deals.models.carretilla.ResumenCarretillaDto modelResumen = mModelResumen;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the owner string stays null, so mboundView3 is given null
                // text.
                if (modelResumen != null) {
                    // read modelResumen.duenoCarretilla
                    modelResumenDuenoCarretilla = modelResumen.getDuenoCarretilla();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setModel(modelResumen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelResumenDuenoCarretilla);
        }
        // Runs the child's pending bindings in this same pass, after its model was updated above.
        executeBindingsOn(mboundView1);
    }
    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll. After
     * that, bit 0x1 marks a new model and 0x2 a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modelResumen
        flag 1 (0x2L): null
    flag mapping end*/
}
