/*
 * Moves a gift card list item's data into three text views: mboundView1 shows "No. " plus the card
 * number, mboundView2 shows the labeled entry date, and mboundView3 shows ACTIVA or INACTIVA in
 * the chosen color. Each setter ORs its own bit into mDirtyFlags (model 1, date 2, color 4), and
 * invalidateAll sets 8. executeBindings then redraws only the views whose inputs changed, so a
 * caller can update just the date or the color without the model being read again.
 */
package com.veltelix.deals.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltelix.deals.R;
import com.veltelix.deals.models.giftcard.GiftCardOutputDto;

public class GiftcardsItemBindingImpl extends GiftcardsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    // Mapa de IDs para incluir vistas en la clase dataBinding
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only the two views with no binding expressions need fixed slots here. Slots 0 to 3 come
        // from the layout's bound views.
        sViewsWithIds.put(R.id.cardContentItemGiftCard, 4);
        sViewsWithIds.put(R.id.content, 5);
    }

    // Vistas
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;

    public GiftcardsItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GiftcardsItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[4],         // R.id.cardContentItemGiftCard
                (LinearLayout) bindings[5]              // R.id.content
        );

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
        // Ids de variables: 10 modelo, 5 fecha de ingreso, 1 color de texto
        if (10 == variableId) {
            setModel((GiftCardOutputDto) variable);
        }
        else if (5 == variableId) {
            setFechaIngreso((String) variable);
        }
        else if (1 == variableId) {
            setColorTexto((Integer) variable);
        }
        else {
            variableSet = false;
        }
        // Returning false tells the caller that the id is not a variable of this layout.
        return variableSet;
    }

    @Override
    public void setModel(@Nullable GiftCardOutputDto Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setFechaIngreso(@Nullable String FechaIngreso) {
        this.mFechaIngreso = FechaIngreso;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setColorTexto(@Nullable Integer ColorTexto) {
        this.mColorTexto = ColorTexto;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Método para el cambio de textos y del color del estado
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String modelGetActiva = null;
        boolean modelActiva = false;
        String modelGiftcard = null;
        String fechaIngreso = null;
        String modelFechaIngreso = null;
        int colorTextoAndroidColor = 0;

        // synchronized block de binding actions
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a setter that runs during binding
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        GiftCardOutputDto model = mModel;
        String fechaIngreso1 = mFechaIngreso;
        Integer colorTexto1 = mColorTexto;

        // Mask 9 matches bit 1 (model) or bit 8 (all), and either one recomputes the number and
        // status texts.
        if ((dirtyFlags & 9L) != 0) {
            if(model != null) {
                // Se obtiene el No. de la giftCard
                modelGiftcard = model.getGiftcard();
                modelActiva = model.getActiva();
            }
            if ((dirtyFlags & 9L) != 0L) {
                if (modelActiva) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Example: card number "123" gives "No. 123". A null model or number gives "No. null",
            // because Java string concatenation prints null as text.
            modelFechaIngreso = "No. " + modelGiftcard;
            // A null model leaves modelActiva false, so the status reads INACTIVA.
            if (modelActiva){
                modelGetActiva = "ACTIVA";
            }else {
                modelGetActiva = "INACTIVA";
            }
        }
        // Mask 10 matches bit 2 (date) or bit 8. A null date gives "Fecha ingreso: null".
        if((dirtyFlags & 10) != 0) {
            // Texto de la fecha de ingreso
            fechaIngreso = "Fecha ingreso: " + fechaIngreso1;
        }
        // Mask 12 matches bit 4 (color) or bit 8. The color is looked up only when one of these
        // bits is set.
        if (((dirtyFlags & 12) != 0)) {
            // Se utiliza para el cambio de color
            colorTextoAndroidColor = ViewDataBinding.safeUnbox(colorTexto1);
            // The stored value is a resource id, and this line resolves it to an actual color.
            // safeUnbox turns a null value into 0 before the lookup.
            colorTextoAndroidColor = getRoot().getContext().getColor(colorTextoAndroidColor);
        }
        // Todas las acciones de cambio de variables de las vistas
        if ((dirtyFlags & 9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelFechaIngreso);
            TextViewBindingAdapter.setText(this.mboundView3, modelGetActiva);
        }
        if ((dirtyFlags & 10) != 0) {
            // Only the date text changes here, so setting just the date leaves the number and
            // status untouched.
            TextViewBindingAdapter.setText(this.mboundView2, fechaIngreso);
        }
        // mboundView3 gets its text and its color in separate passes, so a color change keeps the
        // current status text.
        if ((dirtyFlags & 12) != 0) {
            // Vinculación del cambio de color
            this.mboundView3.setTextColor(colorTextoAndroidColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
