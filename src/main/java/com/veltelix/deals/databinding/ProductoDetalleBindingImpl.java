/*
 * Binds a product detail screen. It holds a product model and five flags, and records in
 * mDirtyFlags which of them changed. On the next rebind it pushes the model's texts and each
 * flag's visibility onto the views. Each setter stores its value, ORs in its bit under the object
 * lock, notifies its property id and requests a rebind. executeBindings then takes and clears the
 * bits and updates only the views whose inputs changed. Bit 0x40 is part of every block's mask, so
 * invalidateAll, which the constructor calls, makes the first pass set every bound view.
 */
package com.veltelix.deals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;

/**
 * Views that the base class exposes, such as btnAgregarProd, come from ProductoDetalleBinding;
 * views reached only by this class are kept in the mboundView fields below.
 */
public class ProductoDetalleBindingImpl extends ProductoDetalleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six view ids to fixed slots 17 to 22 of the bindings array; the private constructor
     * casts these slots and hands them to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sliderDetalleProducto, 17);
        sViewsWithIds.put(R.id.slideImagenes, 18);
        sViewsWithIds.put(R.id.infoProductoLayout, 19);
        sViewsWithIds.put(R.id.controlesLayout, 20);
        sViewsWithIds.put(R.id.numberPicker, 21);
        sViewsWithIds.put(R.id.frameParentBotonesFavoritos, 22);
    }
    /**
     * Each mboundView field is named after its slot in the bindings array and is assigned once, in
     * the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ProgressBar mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ProductoDetalleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views of root into a 23-slot array (indexes 0 to 22) before the
        // private constructor reads it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ProductoDetalleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 goes to the base class because no observable fields are tracked
        // here; onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (com.example.numberpicker.NumberPicker) bindings[21]
            , (com.smarteist.autoimageslider.SliderView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            );
        // Each bound view's tag is cleared once the view has been placed in its slot.
        this.btnAgregarProd.setTag(null);
        this.btnFavorito.setTag(null);
        this.btnFavoritoActive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links this binding to root; invalidateAll then schedules the first full
        // binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x40 alone already selects every update block
                // in executeBindings, so any earlier bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a flag written on
        // another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter. The ids for model, loading,
        // esFavorito, disponibleVenta and loadingAgregar match the numbers those setters pass to
        // notifyPropertyChanged, and 6 reaches setFormatter. An unknown id returns false, and a
        // value of the wrong type throws ClassCastException on the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setModel((com.veltelix.deals.models.producto.ProductoSelectosAdminOutput) variable);
        }
        else if (8 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setEsFavorito((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setDisponibleVenta((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setFormatter((com.veltelix.deals.Constantes) variable);
        }
        else if (9 == variableId) {
            setLoadingAgregar((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.veltelix.deals.models.producto.ProductoSelectosAdminOutput Model) {
        // Bit 0x1 selects the model block of executeBindings. For example, setModel alone leaves
        // dirtyFlags at 0x1, so only the texts and the offer and promo views are refreshed.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        // Bit 0x2 drives only the visibility of mboundView16.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setEsFavorito(@Nullable java.lang.Boolean EsFavorito) {
        // Bit 0x4 drives the pair btnFavorito and btnFavoritoActive, which always get opposite
        // visibilities.
        this.mEsFavorito = EsFavorito;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDisponibleVenta(@Nullable java.lang.Boolean DisponibleVenta) {
        // Bit 0x8 drives the visibility of mboundView3, mboundView10 and mboundView13.
        this.mDisponibleVenta = DisponibleVenta;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFormatter(@Nullable com.veltelix.deals.Constantes Formatter) {
        this.mFormatter = Formatter;
    }
    @Override
    public void setLoadingAgregar(@Nullable java.lang.Boolean LoadingAgregar) {
        // Bit 0x20 drives btnAgregarProd and the progress bar mboundView12.
        this.mLoadingAgregar = LoadingAgregar;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and resets them in one locked step. A setter called while this
        // pass runs then sets fresh bits and gets its own later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is copied into a local once, so the whole pass works on one consistent set
        // of values.
        com.veltelix.deals.models.producto.ProductoSelectosAdminOutput model = mModel;
        java.lang.Boolean loading = mLoading;
        int modelMostrarTextoPromoViewVISIBLEViewGONE = 0;
        java.lang.Boolean esFavorito = mEsFavorito;
        java.lang.String modelPrecioNormalFormateado = null;
        java.lang.String modelTextoPromoMM = null;
        java.lang.String modelAhorroFormateado = null;
        java.lang.String modelDescripcionCorta = null;
        java.lang.String modelNombre = null;
        java.lang.Boolean disponibleVenta = mDisponibleVenta;
        int disponibleVentaViewGONEViewVISIBLE = 0;
        int disponibleVentaViewVISIBLEViewGONE = 0;
        boolean modelMostrarTextoPromoBoolean = false;
        boolean modelEstaEnOferta = false;
        int loadingViewVISIBLEViewGONE = 0;
        java.lang.String modelPrecioFormateado = null;
        int modelEstaEnOfertaViewVISIBLEViewGONE = 0;
        java.lang.Boolean loadingAgregar = mLoadingAgregar;
        int loadingAgregarViewGONEViewVISIBLE = 0;
        int esFavoritoViewGONEViewVISIBLE = 0;
        int esFavoritoViewGONEViewVISIBLE1 = 0;
        int loadingAgregarViewGONEViewVISIBLE1 = 0;

        // Mask 0x41 means a new model or a full refresh. With a null model every string stays null
        // and both booleans stay false, so the texts are cleared and the offer and promo views are
        // hidden.
        if ((dirtyFlags & 0x41L) != 0) {
            if(model != null) {
                // read model.mostrarTextoPromocion()
                modelMostrarTextoPromoBoolean = model.mostrarTextoPromocion();
                // read model.precioNormalFormateado
                modelPrecioNormalFormateado = model.getPrecioNormalFormateado();
                // read model.TextoPromoMM
                modelTextoPromoMM = model.getTextoPromoMM();
                // read model.ahorroFormateado
                modelAhorroFormateado = model.getAhorroFormateado();
                // read model.descripcionCorta
                modelDescripcionCorta = model.getDescripcionCorta();
                // read model.estaEnOferta()
                modelEstaEnOferta = model.estaEnOferta();
                // read model.nombre
                modelNombre = model.getNombre();
                // read model.precioFormateado
                modelPrecioFormateado = model.getPrecioFormateado();
            }
            if((dirtyFlags & 0x41L) != 0) {
                if(modelMostrarTextoPromoBoolean) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                if(modelEstaEnOferta) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

            modelMostrarTextoPromoViewVISIBLEViewGONE = (modelMostrarTextoPromoBoolean) ? View.VISIBLE : View.GONE;
            // For example, estaEnOferta() true gives VISIBLE to both mboundView5 and mboundView7;
            // false hides both.
            modelEstaEnOfertaViewVISIBLEViewGONE = (modelEstaEnOferta) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // a null value counts as false
            loading = ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x42L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // For example, setLoading(null) unboxes to false and hides mboundView16.
            loadingViewVISIBLEViewGONE = (loading) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x44L) != 0) {

            esFavorito = ViewDataBinding.safeUnbox(esFavorito);
            if((dirtyFlags & 0x44L) != 0) {
                if(esFavorito) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
            }

            // Exactly one of the two favorite buttons shows: true hides btnFavorito and shows
            // btnFavoritoActive, and false does the reverse.
            esFavoritoViewGONEViewVISIBLE = (esFavorito) ? View.GONE : View.VISIBLE;
            esFavoritoViewGONEViewVISIBLE1 = (esFavorito) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48L) != 0) {

            disponibleVenta = ViewDataBinding.safeUnbox(disponibleVenta);
            if((dirtyFlags & 0x48L) != 0) {
                if(disponibleVenta) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }

            // disponibleVenta true shows mboundView3 and mboundView10 and hides mboundView13;
            // false or null does the opposite.
            disponibleVentaViewGONEViewVISIBLE = (disponibleVenta) ? View.GONE : View.VISIBLE;
            disponibleVentaViewVISIBLEViewGONE = (disponibleVenta) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x60L) != 0) {

            loadingAgregar = ViewDataBinding.safeUnbox(loadingAgregar);
            if((dirtyFlags & 0x60L) != 0) {
                if(loadingAgregar) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }

            // While adding is in progress the add button is hidden and the progress bar shown;
            // false or null brings the button back and hides the bar.
            loadingAgregarViewGONEViewVISIBLE = (loadingAgregar) ? View.GONE : View.VISIBLE;
            loadingAgregarViewGONEViewVISIBLE1 = (loadingAgregar) ? View.VISIBLE : View.GONE;
        }
        // Each view-writing block repeats its mask, so a view is touched only when its own input
        // or the full-refresh bit is set. For example, dirtyFlags of 0x20 updates only the add
        // button and the progress bar.
        if ((dirtyFlags & 0x60L) != 0) {

            this.btnAgregarProd.setVisibility(loadingAgregarViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(loadingAgregarViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.btnFavorito.setVisibility(esFavoritoViewGONEViewVISIBLE);
            this.btnFavoritoActive.setVisibility(esFavoritoViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNombre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDescripcionCorta);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelPrecioFormateado);
            this.mboundView5.setVisibility(modelEstaEnOfertaViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelPrecioNormalFormateado);
            this.mboundView7.setVisibility(modelEstaEnOfertaViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelAhorroFormateado);
            // mboundView9 takes its visibility from mostrarTextoPromocion() and its text from
            // TextoPromoMM, so the text is written even when the view is hidden.
            this.mboundView9.setVisibility(modelMostrarTextoPromoViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelTextoPromoMM);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView10.setVisibility(disponibleVentaViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(disponibleVentaViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(disponibleVentaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.mboundView16.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x40 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
