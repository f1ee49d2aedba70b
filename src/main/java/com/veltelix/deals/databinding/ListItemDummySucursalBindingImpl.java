/*
 * Keeps a branch list card in step with its ItemSucursalBinding model: it fills four text views
 * from the model's branch and routes clicks on an inner layout back to the model. setModel and
 * invalidateAll only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under a lock and pushes values only for what is dirty. Bit 0x1 marks a new
 * model and 0x2 a full refresh, so the texts are rebuilt on either, but the click listener is
 * attached only on a full refresh.
 */
package com.veltelix.deals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemDummySucursalBindingImpl extends ListItemDummySucursalBinding implements com.veltelix.deals.generated.callback.OnClickListener.Listener {

    /**
     * Both are left null, so mapBindings is told of no included layouts and no views found by id;
     * all six views come from the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills an array of six views, and indices 0 to 5 match the six mboundView fields
     * assigned in the private constructor.
     */
    public ListItemDummySucursalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemDummySucursalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.veltelix.deals.generated.callback.OnClickListener(this, 1);
        // Called last, after every field and the listener exist, because the rebind it requests
        // uses them. It sets the flags to 0x2, so the first pass sets both the texts and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits. 0x2 alone still matches the 0x3
                // mask in executeBindings, so a full refresh covers the texts too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is judged only by the dirty bits; there are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the same id setModel passes to notifyPropertyChanged. Any other id leaves state
        // unchanged and returns false, so the caller knows it was not handled.
        if (10 == variableId) {
            setModel((com.veltelix.deals.ui.dummy.ItemSucursalBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.veltelix.deals.ui.dummy.ItemSucursalBinding Model) {
        // The field is written before the flag is set and the rebind requested, so the pass that
        // follows reads the new model. Setting 0x1 refreshes the texts but does not re-register
        // the click listener.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock means a setModel arriving during this pass sets
        // fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelSucursalActiva = false;
        java.lang.String modelSucursalTelefono1Java = null;
        java.lang.String modelSucursalNombre = null;
        java.lang.String modelSucursalHorarios = null;
        java.lang.String modelSucursalActivaString = null;
        java.lang.String modelSucursalActivaModelSucursalActivaAndroidStringSiModelSucursalActivaAndroidStringNo = null;
        java.lang.String modelSucursalHorariosModelSucursalHorariosAndroidStringHorario = null;
        java.lang.String modelSucursalTelefono1ModelSucursalTelefono1AndroidStringTelefono = null;
        // The model is read once into a local, so the whole pass works from one value even if
        // setModel runs meanwhile.
        com.veltelix.deals.ui.dummy.ItemSucursalBinding model = mModel;
        com.veltelix.deals.models.catalogos.Sucursal modelSucursal = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model or null branch leaves the defaults: activa false and the strings
                // null. The labels then read "Activa: No", "Horario: null" and "Telefonos: null",
                // and the name is set to null.
                if (model != null) {
                    // read model.sucursal
                    modelSucursal = model.getSucursal();
                }


                if (modelSucursal != null) {
                    // read model.sucursal.activa
                    modelSucursalActiva = modelSucursal.getActiva();
                    // read model.sucursal.telefono1
                    modelSucursalTelefono1Java = modelSucursal.getTelefono1();
                    // read model.sucursal.nombre
                    modelSucursalNombre = modelSucursal.getNombre();
                    // read model.sucursal.horarios
                    modelSucursalHorarios = modelSucursal.getHorarios();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSucursalActiva) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // For an active branch with horarios "9-18", the texts become "Activa: Si" and
                // "Horario: 9-18". Only telefono1 is shown after the "Telefonos: " label.
                if (modelSucursalActiva) {
                    modelSucursalActivaString = "Si";
                } else {
                    modelSucursalActivaString = "No";
                }
                // read ("Activa: ") + (model.sucursal.activa ? "Si" : "No")
                modelSucursalActivaModelSucursalActivaAndroidStringSiModelSucursalActivaAndroidStringNo = ("Activa: ") + (modelSucursalActivaString);
                // read ("Horario: ") + (model.sucursal.horarios)
                modelSucursalHorariosModelSucursalHorariosAndroidStringHorario = ("Horario: ") + (modelSucursalHorarios);
                // read ("Telefonos: ") + (model.sucursal.telefono1)
                modelSucursalTelefono1ModelSucursalTelefono1AndroidStringTelefono = ("Telefonos: ") + (modelSucursalTelefono1Java);
        }
        // Only a full refresh (0x2) attaches the listener, since mCallback1 never changes after
        // construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // The same 0x3 mask as above guards these writes, so the text views are touched only when
        // their values were just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSucursalNombre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelSucursalActivaModelSucursalActivaAndroidStringSiModelSucursalActivaAndroidStringNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelSucursalHorariosModelSucursalHorariosAndroidStringHorario);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelSucursalTelefono1ModelSucursalTelefono1AndroidStringTelefono);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.veltelix.deals.ui.dummy.ItemSucursalBinding Model = mModel;


        boolean modelJavaLangObjectNull = false;



        // Reads mModel when the click happens, so a click after the model is replaced goes to the
        // new model, and with no model set the click is dropped. sourceId is not consulted, since
        // only callback 1 exists.
        modelJavaLangObjectNull = (Model) != (null);
        if (modelJavaLangObjectNull) {


            // The branch is also fetched at click time, so onClick gets the model's current
            // branch, which may be null.
            Model.onClick(Model.getSucursal());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
