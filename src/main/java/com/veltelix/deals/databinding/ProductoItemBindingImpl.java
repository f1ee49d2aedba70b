/*
 * Fills a product item view from three variables, a ProductoSearchSelectosOutputDto model, a promo
 * text string and a loading Boolean, and keeps that view current. Each setter stores its value,
 * sets one bit in mDirtyFlags under the object lock, announces the change and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. invalidateAll marks everything dirty at once, and the constructor calls it so the first
 * pass writes every bound view.
 */
package com.veltelix.deals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltelix.deals.R;

public class ProductoItemBindingImpl extends ProductoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to a fixed slot in the bindings array, slots 7 to 14; the
        // constructor reads those slots back by the same numbers, so the table and the constructor
        // must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guia1, 7);
        sViewsWithIds.put(R.id.imgProducto, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.controlesLayout, 10);
        sViewsWithIds.put(R.id.layoutControlesOcultar, 11);
        sViewsWithIds.put(R.id.controlesAgregar, 12);
        sViewsWithIds.put(R.id.numberPicker, 13);
        sViewsWithIds.put(R.id.mensajeNoDisponible, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView6;

    public ProductoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a 15-slot array; slots 7 to 14 hold the views
        // listed in sViewsWithIds, and slots 0 to 6 hold the other bound views that this table
        // does not list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ProductoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its widget type and passes it in the base constructor's parameter
        // order; a slot holding a view of another type fails here with ClassCastException. The 0
        // is the count of observable fields, which is why onFieldChange has nothing to watch.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.example.numberpicker.NumberPicker) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the bound views once mapping has found them, so no view keeps the
        // marker used to locate it.
        this.btnAgregar.setTag(null);
        // These three bound views have no public field in the base type, so they are kept here,
        // taken from slots 0, 4 and 6.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.precioNormal.setTag(null);
        this.precioProducto.setTag(null);
        this.tvTituloProd.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings pass fills all views, even those
        // whose variables are never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x8 is the all-dirty bit, and every section of
                // executeBindings tests a mask that includes it (0x9, 0xa, 0xc), so any bits it
                // replaces are covered anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-dirty 0x8, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the field count passed up is
        // 0), so no field change can call for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a value by variable id to its typed setter; an id not handled here returns false,
        // and a value of the wrong type fails the cast with ClassCastException.
        if (10 == variableId) {
            setModel((com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto) variable);
        }
        else if (15 == variableId) {
            setTextoPromoMM((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1 under the lock, notifies listeners of id 10, then schedules a
     * rebind; a null model is allowed and makes the next pass clear the name and prices and hide
     * precioNormal.
     */
    public void setModel(@Nullable com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Uses bit 0x2; a null text hides mboundView4 on the next pass.
     */
    public void setTextoPromoMM(@Nullable java.lang.String textoPromoMM) {
        this.mTextoPromoMM = textoPromoMM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Uses bit 0x4; the value is only unboxed later, inside executeBindings.
     */
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one locked step, so a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local so the whole pass works from one consistent set of
        // values.
        com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto model = mModel;
        java.lang.String textoPromoMM = mTextoPromoMM;
        java.lang.Boolean isLoading = mIsLoading;
        int modelPromocionVisibleViewGONEViewVISIBLE = 0;
        java.lang.String modelGetPrecioNormalFormateado = null;
        java.lang.String modelGetPrecioFormateado = null;
        boolean textoPromoMMNotNull = false;
        int textoPromoMMJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean modelEstaEnOferta = false;
        int isLoadingViewVISIBLEViewGONE = 0;
        java.lang.String modelGetNombre = null;
        boolean isLoadingUnboxed = false;
        int isLoadingViewINVISIBLEViewVISIBLE = 0;

        // 0x9 is the model bit 0x1 plus the all-dirty bit 0x8. With a null model every read is
        // skipped, so the texts stay null and estaEnOferta counts as false.
        if ((dirtyFlags & 0x9L) != 0) {



                if (model != null) {
                    // read model.getPrecioNormalFormateado()
                    modelGetPrecioNormalFormateado = model.getPrecioNormalFormateado();
                    // read model.getPrecioFormateado()
                    modelGetPrecioFormateado = model.getPrecioFormateado();
                    // read model.estaEnOferta()
                    modelEstaEnOferta = model.estaEnOferta();
                    // read model.getNombre()
                    modelGetNombre = model.getNombre();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(modelEstaEnOferta) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read model.estaEnOferta() ? View.VISIBLE : View.GONE
                modelPromocionVisibleViewGONEViewVISIBLE = ((modelEstaEnOferta) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa is the promo bit 0x2 plus 0x8. Example: after only setTextoPromoMM("2x1"),
        // dirtyFlags is 0x2, so this section and the one that writes mboundView4 run, while the
        // model and loading sections are skipped.
        if ((dirtyFlags & 0xaL) != 0) {


                // read textoPromoMM != null
                textoPromoMMNotNull = (textoPromoMM) != (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(textoPromoMMNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read textoPromoMM != null ? View.VISIBLE : View.GONE
                textoPromoMMJavaLangObjectNullViewVISIBLEViewGONE = ((textoPromoMMNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is the loading bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {


                // read isLoading, null counts as false
                isLoadingUnboxed = safeUnbox(isLoading);
            if((dirtyFlags & 0xcL) != 0) {
                if(isLoadingUnboxed) {
                        dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                }
            }

                // read isLoading ? View.VISIBLE : View.GONE
                isLoadingViewVISIBLEViewGONE = ((isLoadingUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isLoading ? View.INVISIBLE : View.VISIBLE
                isLoadingViewINVISIBLEViewVISIBLE = ((isLoadingUnboxed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Loading true makes btnAgregar INVISIBLE, so it keeps its space in the layout, and shows
        // mboundView6; false or null makes btnAgregar VISIBLE and mboundView6 GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnAgregar.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.mboundView6.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Only null hides this view; an empty but non-null string leaves it VISIBLE with no
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, textoPromoMM);
            this.mboundView4.setVisibility(textoPromoMMJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // precioNormal is shown only when estaEnOferta returns true, but its text is written
        // either way; precioProducto and tvTituloProd receive null when the model is null.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precioNormal, modelGetPrecioNormalFormateado);
            this.precioNormal.setVisibility(modelPromocionVisibleViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precioProducto, modelGetPrecioFormateado);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTituloProd, modelGetNombre);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
