/*
 * Keeps one list row's views in step with an item model and a promo text. Each setter stores its
 * value, sets a dirty bit and asks for a rebind, and executeBindings later reads and clears those
 * bits to decide which views to refresh. Bit 0x1 marks the model, 0x2 the promo text, and 0x4 a
 * full refresh requested by invalidateAll. A model change refreshes the name, prices, subtotal and
 * the loading and editable visibilities, while a promo change refreshes only its own text view.
 * Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;

public class CarretillaItemBindingImpl extends CarretillaItemBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve through this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four view ids to slots 12 to 15 of the bindings array so mapBindings can find these
        // views by id; executeBindings never updates any of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textosLayout, 12);
        sViewsWithIds.put(R.id.prices, 13);
        sViewsWithIds.put(R.id.controlesAgregar, 14);
        sViewsWithIds.put(R.id.linea1, 15);
    }
    /**
     * The mboundView fields hold views the base class exposes no field for, so executeBindings can
     * still reach them by the slot they were mapped to.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView11;

    public CarretillaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 16 slots, 0 to 15, which covers every
        // index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CarretillaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the base class in its parameter order, so swapping two casts would
        // put the wrong view behind a public field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ProgressBar) bindings[9]
            , (com.example.numberpicker.NumberPicker) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clears each mapped view's tag so it is not left on the view after mapping.
        this.btnDelete.setTag(null);
        this.detalleCarretillaNombre.setTag(null);
        this.imgProducto.setTag(null);
        this.loaderEliminar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.numberPicker.setTag(null);
        this.precioProducto.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to take both branches, so every bound view gets a
        // value even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (10 == variableId) {
            setModel((com.veltelix.deals.models.carretilla.ItemCarretillaDto) variable);
        }
        else if (15 == variableId) {
            setTextoPromoMM((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.veltelix.deals.models.carretilla.ItemCarretillaDto Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTextoPromoMM(@Nullable java.lang.String TextoPromoMM) {
        this.mTextoPromoMM = TextoPromoMM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltelix.deals.models.carretilla.ItemCarretillaDto model = mModel;
        java.lang.String subTotalString = null;
        java.lang.String textoPromoMM = mTextoPromoMM;
        int modelMostrarPrecioNormalViewGONE = 0;
        java.lang.String modelDetalleCarretillaNombre = null;
        java.lang.String modelPrecioProducto = null;
        java.lang.String modelPrecioAnterior = null;
        java.lang.String subTotalLabel = null;
        boolean modelEsEditable = false;
        boolean modelIsLoading = false;
        int modelEsEditableViewVISIBLEViewINVISIBLE = 0;
        int modelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        int modelIsLoadingViewGONEViewVISIBLE = 0;
        int modelIsLoadingViewINVISIBLEViewVISIBLE = 0;
        int textoPromoMMViewVISIBLEViewGONE = 0;
        boolean textoPromoMMNotNull = false;

        // Runs when bit 0x1 or 0x4 is set; with a null model every read is skipped, so the texts
        // stay null and the booleans stay false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.subTotal
                    subTotalString = model.getSubTotal();
                    // read model.precioAnterior
                    modelPrecioAnterior = model.getPrecioAnterior();
                    // read model.esEditable()
                    modelEsEditable = model.esEditable();
                    // read model.precio
                    modelPrecioProducto = model.getPrecio();
                    // read model.isLoading
                    modelIsLoading = model.isLoading();
                    // read model.nombre
                    modelDetalleCarretillaNombre = model.getNombre();
                    // read model.mostrarPrecioNormal()
                    modelMostrarPrecioNormalViewGONE = model.mostrarPrecioNormal();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelEsEditable) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Concatenation turns a null subtotal into the text "SubTotal: null", which is what a
            // null model produces.
            subTotalLabel = "SubTotal: " + subTotalString;
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the editing controls keep their
            // space when hidden.
            if(modelEsEditable) {
                    modelEsEditableViewVISIBLEViewINVISIBLE = 0;
            }
            else {
                    modelEsEditableViewVISIBLEViewINVISIBLE = 4;
            }
            // While loading, btnDelete is visible (0), loaderEliminar is gone (8) and mboundView11
            // is invisible (4); otherwise btnDelete is invisible and the other two are visible.
            if(modelIsLoading) {
                    modelIsLoadingViewVISIBLEViewINVISIBLE = 0;
                    modelIsLoadingViewGONEViewVISIBLE = 8;
                    modelIsLoadingViewINVISIBLEViewVISIBLE = 4;
            }
            else {
                    modelIsLoadingViewVISIBLEViewINVISIBLE = 4;
                    modelIsLoadingViewGONEViewVISIBLE = 0;
                    modelIsLoadingViewINVISIBLEViewVISIBLE = 0;
            }
        }
        // Runs when bit 0x2 or 0x4 is set; a null promo text gives 8, View.GONE, so the view takes
        // no space, and any non-null text gives 0.
        if ((dirtyFlags & 0x6L) != 0) {

                // read textoPromoMM != null
                textoPromoMMNotNull = textoPromoMM != null;
            if((dirtyFlags & 0x6L) != 0) {
                if(textoPromoMMNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if(textoPromoMMNotNull) {
                    textoPromoMMViewVISIBLEViewGONE = 0;
            }
            else {
                    textoPromoMMViewVISIBLEViewGONE = 8;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnDelete.setVisibility(modelIsLoadingViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detalleCarretillaNombre, modelDetalleCarretillaNombre);
            this.imgProducto.setVisibility(modelEsEditableViewVISIBLEViewINVISIBLE);
            this.loaderEliminar.setVisibility(modelIsLoadingViewGONEViewVISIBLE);
            this.mboundView11.setVisibility(modelIsLoadingViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelPrecioAnterior);
            // The int from mostrarPrecioNormal goes straight to setVisibility, so it must be one
            // of the View visibility constants; with a null model it stays 0 and the view is
            // visible.
            this.mboundView4.setVisibility(modelMostrarPrecioNormalViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, subTotalLabel);
            this.mboundView6.setVisibility(modelEsEditableViewVISIBLEViewINVISIBLE);
            this.mboundView7.setVisibility(modelEsEditableViewVISIBLEViewINVISIBLE);
            this.numberPicker.setVisibility(modelEsEditableViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precioProducto, modelPrecioProducto);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, textoPromoMM);
            this.mboundView5.setVisibility(textoPromoMMViewVISIBLEViewGONE);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces this value with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
