/*
 * Abstract data-binding base for the producto_item layout. It holds twelve views as public final
 * fields and three bindable variables: a search-result model, a promo text and a loading flag. A
 * subclass implements the three setters and the binding logic, while the getters here only return
 * the stored fields. Every static inflate and bind method routes through ViewDataBinding with
 * R.layout.producto_item; the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.numberpicker.NumberPicker;
import com.veltelix.deals.R;
import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto;

public abstract class ProductoItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnAgregar;

  @NonNull
  public final LinearLayout controlesAgregar;

  @NonNull
  public final FrameLayout controlesLayout;

  @NonNull
  public final Guideline guia1;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final LinearLayout layoutControlesOcultar;

  @NonNull
  public final TextView mensajeNoDisponible;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView precioNormal;

  @NonNull
  public final TextView precioProducto;

  @NonNull
  public final TextView tvTituloProd;

  @Bindable
  protected ProductoSearchSelectosOutputDto mModel;

  @Bindable
  protected String mTextoPromoMM;

  @Bindable
  protected Boolean mIsLoading;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments arrive already located and are only stored here.
   */
  protected ProductoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageButton btnAgregar, LinearLayout controlesAgregar,
      FrameLayout controlesLayout, Guideline guia1, ImageView imgProducto,
      LinearLayout layoutControlesOcultar, TextView mensajeNoDisponible,
      NumberPicker numberPicker, TextView precioNormal, TextView precioProducto,
      TextView tvTituloProd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnAgregar = btnAgregar;
    this.controlesAgregar = controlesAgregar;
    this.controlesLayout = controlesLayout;
    this.guia1 = guia1;
    this.imgProducto = imgProducto;
    this.layoutControlesOcultar = layoutControlesOcultar;
    this.mensajeNoDisponible = mensajeNoDisponible;
    this.numberPicker = numberPicker;
    this.precioNormal = precioNormal;
    this.precioProducto = precioProducto;
    this.tvTituloProd = tvTituloProd;
  }

  /**
   * Left abstract so that the subclass records the change and schedules a rebind; the value may be
   * null.
   */
  public abstract void setModel(@Nullable ProductoSearchSelectosOutputDto model);

  @Nullable
  public ProductoSearchSelectosOutputDto getModel() {
    return mModel;
  }

  public abstract void setTextoPromoMM(@Nullable String textoPromoMM);

  @Nullable
  public String getTextoPromoMM() {
    return mTextoPromoMM;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ProductoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductoItemBinding>inflateInternal(inflater, R.layout.producto_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the caller must attach the returned root view itself.
    return ViewDataBinding.<ProductoItemBinding>inflateInternal(inflater, R.layout.producto_item, null, false, component);
  }

  @NonNull
  public static ProductoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view under the producto_item layout id, so this layout's binding class is
    // the one built, and the result is cast to that type.
    return (ProductoItemBinding)bind(component, view, R.layout.producto_item);
  }
}
