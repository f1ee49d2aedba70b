/*
 * Concrete binding for activity_test that writes four TextViews from a status string and a
 * DummyDataBinding model. Setters and observed model changes set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and recomputes only the
 * texts whose bits are set. The constructor lets mapBindings fill a 12-slot array, with slots 0–4
 * for the views that carry binding expressions and slots 5–11 for the views listed in
 * sViewsWithIds, and passes the latter to the parent. The model is registered as local field 0, so
 * its property notifications reach onFieldChange.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; the constructor reads
        // slots 5–11 back by these numbers, so changing one here needs the matching cast changed
        // too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCatalogos, 5);
        sViewsWithIds.put(R.id.recyclerSucursales, 6);
        sViewsWithIds.put(R.id.btnTestProductos, 7);
        sViewsWithIds.put(R.id.btnTestBusqueda, 8);
        sViewsWithIds.put(R.id.btnTestCarretilla, 9);
        sViewsWithIds.put(R.id.btnTestCliente, 10);
        sViewsWithIds.put(R.id.btnTestVinculacion, 11);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: five expression views (0–4) plus seven id-only views (5–11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which setModel uses to register the model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag mapBindings used to find this view once it is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links the root to this binding so later lookups on the root return this object.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask executeBindings tests (0xd, 0x9, 0xa), so
                // assigning it rather than OR-ing still forces all texts to recompute.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or model change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 and 4 are the same ids the setters pass to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type throws ClassCastException on the cast.
        if (10 == variableId) {
            setModel((com.veltelix.deals.ui.dummy.DummyDataBinding) variable);
        }
        else if (4 == variableId) {
            setEstado((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.veltelix.deals.ui.dummy.DummyDataBinding Model) {
        // Moves the slot-0 property listener from the previous model to this one; with null the
        // slot is only cleared.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is tested by masks 0xd and 0x9, so a new model refreshes the branch-code text
            // and both catalog totals.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setEstado(@Nullable java.lang.String Estado) {
        this.mEstado = Estado;
        synchronized(this) {
            // 0x2 appears only in mask 0xa, so changing the status refreshes mboundView1 alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.veltelix.deals.ui.dummy.DummyDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.veltelix.deals.ui.dummy.DummyDataBinding Model, int fieldId) {
        // fieldId 0 is a whole-object change and sets the same bit as replacing the model;
        // property 14 sets 0x4, which only mask 0xd contains, so only the branch-code text is
        // redone; any other property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change made while views are
            // being written sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSucursalDefaultJavaLangObjectNullJavaLangStringCodigoSucursalDefaultModel = null;
        java.lang.String modelCatalogosDepartamentosModelDepartamentosJavaLangObjectNullJavaLangStringTotalDepartamentosModelDepartamentos = null;
        com.veltelix.deals.ui.dummy.DummyDataBinding model = mModel;
        com.veltelix.deals.models.catalogos.Catalogos modelCatalogos = null;
        int modelCatalogosDepartamentosSize = 0;
        java.util.ArrayList<com.veltelix.deals.models.catalogos.Departamento> modelCatalogosDepartamentos = null;
        java.util.ArrayList<com.veltelix.deals.models.catalogos.Pais> modelCatalogosPaises = null;
        java.lang.String estado = mEstado;
        java.lang.String modelCatalogosPaisesJavaLangObjectNullJavaLangStringTotalPaisesModelPaisesLength = null;
        java.lang.String modelSucursalDefaultJavaLangObjectNullJavaLangStringCodigoSucursalDefaultModel1 = null;
        java.lang.String estadoJavaLangStringEstadoEstado = null;
        int modelCatalogosPaisesSize = 0;

        // 0xd is 0x1|0x4|0x8. With a null model the read is skipped and concatenation renders
        // null, giving "Codigo sucursal defecto:null".
        if ((dirtyFlags & 0xdL) != 0) {


            if (model != null) {
                // read model.sucursalDefault
                modelSucursalDefaultJavaLangObjectNullJavaLangStringCodigoSucursalDefaultModel1 = model.getSucursalDefault();
            }

                modelSucursalDefaultJavaLangObjectNullJavaLangStringCodigoSucursalDefaultModel = ("Codigo sucursal defecto:" + (modelSucursalDefaultJavaLangObjectNullJavaLangStringCodigoSucursalDefaultModel1));
        }
        // 0x9 is 0x1|0x8. Example: catalogos with three paises and a null departamentos list gives
        // "Total paises: 3" and "Total departamentos: 0".
        if ((dirtyFlags & 0x9L) != 0) {


            if (model != null) {
                // read model.catalogos
                modelCatalogos = model.getCatalogos();
            }


            if (modelCatalogos != null) {
                // read model.catalogos.departamentos
                modelCatalogosDepartamentos = modelCatalogos.getDepartamentos();
                // read model.catalogos.paises
                modelCatalogosPaises = modelCatalogos.getPaises();
            }


            if (modelCatalogosDepartamentos != null) {
                // read model.catalogos.departamentos.size()
                modelCatalogosDepartamentosSize = modelCatalogosDepartamentos.size();
            }
            if (modelCatalogosPaises != null) {
                // read model.catalogos.paises.size()
                modelCatalogosPaisesSize = modelCatalogosPaises.size();
            }

            // a missing list is shown as a total of 0
            modelCatalogosDepartamentosModelDepartamentosJavaLangObjectNullJavaLangStringTotalDepartamentosModelDepartamentos = ("Total departamentos: "+modelCatalogosDepartamentosSize);
            modelCatalogosPaisesJavaLangObjectNullJavaLangStringTotalPaisesModelPaisesLength = ("Total paises: "+modelCatalogosPaisesSize);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null status gives "Estado: null".
                estadoJavaLangStringEstadoEstado = ("Estado: "+estado);
        }

        // Each write uses the same mask as its value, so a TextView is set only when one of its
        // inputs was marked dirty.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, estadoJavaLangStringEstadoEstado);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSucursalDefaultJavaLangObjectNullJavaLangStringCodigoSucursalDefaultModel);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelCatalogosPaisesJavaLangObjectNullJavaLangStringTotalPaisesModelPaisesLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelCatalogosDepartamentosModelDepartamentosJavaLangObjectNullJavaLangStringTotalDepartamentosModelDepartamentos);
        }
    }
    // dirty flag bits: 0x1 model, 0x2 estado, 0x4 model property 14, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
