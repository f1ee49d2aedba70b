/*
 * Declares the typed binding for the gift card detail layout. It holds four views (two buttons, a
 * content container and a progress bar) and a bindable DetalleGiftCardDto model. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.giftcards_detalle, and uses DataBindingUtil's default component when none is given. The
 * concrete subclass supplies setModel and the code that moves model values into the views, so
 * callers get an instance from these factories and then call setModel.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.ui.giftcard.detallegiftcard.DetalleGiftCardDto;

/**
 * GiftcardsDetalleBinding: ViewDataBinding para giftcards_detalle.xml
 * - Se integra con DataBindingUtil y expone el vínculo entre layout y modelo de datos.
 * - El modelo controla textos y visibilidad de botones activar / desactivar, segun estado.
 */
public abstract class GiftcardsDetalleBinding extends ViewDataBinding {
    // Vistas accesibles desde el archivo XML para manipulación en runtime.
    @NonNull
    public final Button btnActivar;

    @NonNull
    public final Button btnDesactivar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ProgressBar loader;

    /**
     * Holds the last model passed to setModel. getModel returns it unchanged, so it stays null
     * until a model is set.
     */
    @Bindable
    protected DetalleGiftCardDto mModel;

    /**
     * Called only by the generated subclass, which finds the four views in the inflated layout and
     * passes _localFieldCount through to ViewDataBinding.
     */
    protected GiftcardsDetalleBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button btnActivar,
            Button btnDesactivar,
            LinearLayout content,
            ProgressBar loader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivar = btnActivar;
        this.btnDesactivar = btnDesactivar;
        this.content = content;
        this.loader = loader;
    }

    public abstract void setModel(@Nullable DetalleGiftCardDto model);

    @Nullable
    public DetalleGiftCardDto getModel() {
        return mModel;
    }

    @NonNull
    public static GiftcardsDetalleBinding inflate(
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
    public static GiftcardsDetalleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        return ViewDataBinding.<GiftcardsDetalleBinding>inflateInternal(inflater, R.layout.giftcards_detalle, root, attachToRoot, component);
    }

    @NonNull
    public static GiftcardsDetalleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GiftcardsDetalleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach getRoot() to a view hierarchy itself.
        return ViewDataBinding.<GiftcardsDetalleBinding>inflateInternal(inflater, R.layout.giftcards_detalle, null, false, component);
    }

    @NonNull
    public static GiftcardsDetalleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GiftcardsDetalleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a plain ViewDataBinding, and it depends
        // on the view having been inflated from giftcards_detalle.
        return (GiftcardsDetalleBinding)bind(component, view, R.layout.giftcards_detalle);
    }
}
