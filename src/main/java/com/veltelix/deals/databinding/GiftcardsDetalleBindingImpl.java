/*
 * Fills the gift card detail views from a DetalleGiftCardDto: four text views get the card number,
 * balance, user and entry date, and the activate and deactivate buttons swap visibility by the
 * card's active flag. setModel ORs bit 1 into mDirtyFlags and invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under a lock and redraws every view when either bit
 * is set. The constructor maps the views, tags the root and forces one full bind.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltelix.deals.R;
import com.veltelix.deals.ui.giftcard.detallegiftcard.DetalleGiftCardDto;

public class GiftcardsDetalleBindingImpl extends GiftcardsDetalleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    // Mapa de IDs para incluir vistas en la clase dataBinding
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Gives the two views that only have an id fixed slots, 7 and 8, in the bindings array.
        // mapBindings fills slots 0 to 6 from the layout's bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.content, 8);
    }

    // Vistas
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 2.
     */
    private long mDirtyFlags = -1L;

    public GiftcardsDetalleBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GiftcardsDetalleBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (Button) bindings[5],
                (Button) bindings[6],
                (LinearLayout) bindings[8],     // R.id.content
                (ProgressBar) bindings[7]       // R.id.loader
        );

        // referencias de botones
        this.btnActivar.setTag(null);
        this.btnDesactivar.setTag(null);

        // vistas de textos
        this.mboundView0 = (LinearLayout) bindings[0];;
        this.mboundView0.setTag(null);

        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);

        setRootTag(root);
        // Forces the first executeBindings, so before any model is set the texts are empty, the
        // activate button is visible and the deactivate button is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10: id de la variable del modelo
        if(10 == variableId) {
            setModel((DetalleGiftCardDto) variable);
        } else {
            variableSet = false;
        }
        // Returns false for any other id, which tells the caller the variable does not belong to
        // this layout.
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DetalleGiftCardDto Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 1 marks the model as changed. executeBindings tests it with mask 3, together
            // with the invalidateAll bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Método para el cambio de textos y habilitar/deshabilitar botones
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int btnActivarAndroidVisibility = 0;
        int btnDesactivarAndroidVisibility = 0;
        String modelFechaIngreso = null;
        String modelSaldoGiftCard = null;
        String modelUsuario = null;
        String modelGiftCard = null;
        boolean modelActiva = false;
        // synchronized block de binding actions
        synchronized (this) {
            // The flags are read and zeroed inside the lock. A setter called while binding runs
            // therefore sets a fresh bit and triggers another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DetalleGiftCardDto model = mModel;

        // Mask 3 matches bit 1 (setModel) or bit 2 (invalidateAll), and either one causes the
        // whole model to be read again.
        if ((dirtyFlags & 3L) != 0) {
            if(model != null) {
                // Texto de cada vista
                modelFechaIngreso = model.getFechaIngreso();
                modelSaldoGiftCard = model.getSaldoGiftCard();
                modelUsuario = model.getUsuario();
                modelGiftCard = model.getGiftCard();
                modelActiva = model.getActiva();
            }
            if (dirtyFlags != 0L) {
                if (modelActiva) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }
            // Variables a modificar de los botones
            btnActivarAndroidVisibility = modelActiva ? View.GONE : View.VISIBLE;
            btnDesactivarAndroidVisibility = modelActiva ? View.VISIBLE : View.GONE;
        }
        // Todas las acciones de cambio de variables de las vistas
        if ((dirtyFlags & 3L) != 0) {
            this.btnActivar.setVisibility(btnActivarAndroidVisibility);
            this.btnDesactivar.setVisibility(btnDesactivarAndroidVisibility);
            // mboundView1 through mboundView4 show the card number, balance, user and entry date,
            // in that order. With a null model all four receive null.
            TextViewBindingAdapter.setText(this.mboundView1, modelGiftCard);
            TextViewBindingAdapter.setText(this.mboundView2, modelSaldoGiftCard);
            TextViewBindingAdapter.setText(this.mboundView3, modelUsuario);
            TextViewBindingAdapter.setText(this.mboundView4, modelFechaIngreso);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to here.
        return false;
    }
}
