/*
 * Keeps a beneficiario row in step with its ItemBeneficiarioDto: setModel stores the model, marks
 * the binding dirty and requests a rebind, and executeBindings later reads four model properties
 * and pushes them to the card, the radio button and the text view. A long bit mask, mDirtyFlags,
 * guarded by synchronizing on this, records what changed between setModel or invalidateAll and the
 * next executeBindings pass. The constructor gathers the views through mapBindings and ends with
 * invalidateAll, so the first pass runs even when no model is set and shows the null-model
 * defaults.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltelix.deals.R;
import com.veltelix.deals.models.cliente.ItemBeneficiarioDto;

public class BeneficiarioItemBindingImpl extends BeneficiarioItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go to slots 4 and 5 of the six-slot array
        // that mapBindings fills; slots 0 to 3 hold the views this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRadio, 4);
        sViewsWithIds.put(R.id.btnOpciones, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public BeneficiarioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BeneficiarioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ImageButton) bindings[5]
            , (LinearLayout) bindings[4]
            , (RadioButton) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags of the four views this class updates, once mapBindings has used them to
        // locate those views.
        this.altertSala.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton3.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and requests a rebind, so the first
        // executeBindings pass applies the current model or the null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone passes the 0x3 test in executeBindings, so
                // every view is rewritten whatever the model bit was.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including 0x1 from setModel and 0x2 from
            // invalidateAll, until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted; any other id returns false and changes nothing, and a
        // non-null value that is not an ItemBeneficiarioDto fails the cast with
        // ClassCastException.
        if (10 == variableId) {
            setModel((ItemBeneficiarioDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ItemBeneficiarioDto Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 10 that setVariable accepts, so observers of this binding learn of the
        // new model before the rebind runs.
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
        // Copies and zeroes the mask under the lock, so a setModel arriving while the views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelNombreCompleto = null;
        boolean modelSeleccionable = false;
        String modelDireccionCompleta = null;
        int modelMostrarAlertaDomicilioViewVISIBLEViewGONE = 0;
        boolean modelMostrarAlertaDomicilio = false;
        ItemBeneficiarioDto model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults above stand: both texts become null,
                // seleccionable false disables the radio button and the text view, and the alert
                // card becomes GONE.
                if (model != null) {
                    // read model.mostrarAlertaDomicilio
                    modelMostrarAlertaDomicilio = model.getMostrarAlertaDomicilio();
                    // read model.nombreCompleto
                    modelNombreCompleto = model.getNombreCompleto();
                    // read model.seleccionable
                    modelSeleccionable = model.getSeleccionable();
                    // read model.direccionCompleta
                    modelDireccionCompleta = model.getDireccionCompleta();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelMostrarAlertaDomicilio) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.mostrarAlertaDomicilio ? View.VISIBLE : View.GONE
                modelMostrarAlertaDomicilioViewVISIBLEViewGONE = ((modelMostrarAlertaDomicilio) ? (View.VISIBLE) : (View.GONE));
        }
        // Either bit 0x1 or 0x2 rewrites all the view properties; for example,
        // mostrarAlertaDomicilio true with seleccionable false gives a VISIBLE card and a
        // disabled, non-clickable radio button that still shows nombreCompleto.
        if ((dirtyFlags & 0x3L) != 0) {

            this.altertSala.setVisibility(modelMostrarAlertaDomicilioViewVISIBLEViewGONE);
            // seleccionable drives both clickable and enabled on the radio button, but only
            // enabled on textView3, which shows direccionCompleta.
            this.radioButton3.setClickable(modelSeleccionable);
            this.radioButton3.setEnabled(modelSeleccionable);
            TextViewBindingAdapter.setText(this.radioButton3, modelNombreCompleto);
            this.textView3.setEnabled(modelSeleccionable);
            TextViewBindingAdapter.setText(this.textView3, modelDireccionCompleta);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.mostrarAlertaDomicilio ? View.VISIBLE : View.GONE
        flag 3 (0x8L): model.mostrarAlertaDomicilio ? View.VISIBLE : View.GONE
    flag mapping end*/
}
