/*
 * Declares the typed binding for one gift card list item. It holds a card container, a content
 * layout and three bindable variables: the GiftCardOutputDto model, an entry date string and a
 * text color. The subclass implements the three setters and decides how each variable reaches the
 * views, while the getters here only return the last stored value. All inflate and bind overloads
 * pass R.layout.giftcards_item to ViewDataBinding and use DataBindingUtil's default component
 * unless one is given.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.models.giftcard.GiftCardOutputDto;

/**
 * GiftcardsItemBinding: ViewDataBinding para giftcards_item.xml
 * - Permite pasar la fecha de ingreso y el color del texto como variables.
 * - Muestra el número de gift card y su estado (ACTIVA / INACTIVA).
 */
public abstract class GiftcardsItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardContentItemGiftCard;

    @NonNull
    public final LinearLayout content;

    @Bindable
    protected GiftCardOutputDto mModel;

    @Bindable
    protected String mFechaIngreso;

    /**
     * A boxed Integer, so it can be null until set. The subclass unboxes it and passes it to
     * Context.getColor, which means it holds a color resource id, not a color value.
     */
    @Bindable
    protected Integer mColorTexto;

    /**
     * Only the generated subclass calls this, after it finds both views in the inflated layout.
     */
    protected GiftcardsItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout cardContentItemGiftCard,
            LinearLayout content
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContentItemGiftCard = cardContentItemGiftCard;
        this.content = content;
    }

    public abstract void setModel(@Nullable GiftCardOutputDto model);

    @Nullable
    public GiftCardOutputDto getModel() {
        return mModel;
    }

    public abstract void setFechaIngreso(@Nullable String fechaIngreso);

    @Nullable
    public String getFechaIngreso() {
        return mFechaIngreso;
    }

    public abstract void setColorTexto(@Nullable Integer colorTexto);

    @Nullable
    public Integer getColorTexto() {
        return mColorTexto;
    }

    @NonNull
    public static GiftcardsItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Uses the DataBindingComponent set globally through DataBindingUtil, if any, for binding
        // adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GiftcardsItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.<GiftcardsItemBinding>inflateInternal(inflater, R.layout.giftcards_item, root, attachToRoot, component);
    }

    @NonNull
    public static GiftcardsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GiftcardsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the item is not attached, and LayoutInflater applies no parent layout
        // params to its root.
        return ViewDataBinding.<GiftcardsItemBinding>inflateInternal(inflater, R.layout.giftcards_item, null, false, component);
    }

    @NonNull
    public static GiftcardsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GiftcardsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from giftcards_item.
        return (GiftcardsItemBinding)bind(component, view, R.layout.giftcards_item);
    }
}
