/*
 * Declares the view fields and two bindable variables, a ProductoSearchSelectosOutputDto model and
 * a promo text, for the producto_item_buscador layout, along with static factories that inflate or
 * bind that layout. Subclasses supply setModel and setTextoPromoMM, which decide how a new value
 * reaches the views; the getters here only return what was last stored. Every factory goes through
 * the data binding library with R.layout.producto_item_buscador and uses the default component
 * unless one is passed in.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto;

public abstract class ProductoItemBuscadorBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoriaProducto;

  @NonNull
  public final TextView idTextoPromo;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final TextView nombreProducto;

  @NonNull
  public final TextView precioAnterior;

  @NonNull
  public final TextView precioProducto;

  @NonNull
  public final LinearLayout preciosLayout;

  @NonNull
  public final LinearLayout textosLayout;

  /**
   * Set only through the subclass setter; it stays null until a model is set, so getModel can
   * return null.
   */
  @Bindable
  protected ProductoSearchSelectosOutputDto mModel;

  @Bindable
  protected String mTextoPromoMM;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * are stored as given and are expected to be non-null.
   */
  protected ProductoItemBuscadorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoriaProducto, TextView idTextoPromo, ImageView imgProducto,
      TextView nombreProducto, TextView precioAnterior, TextView precioProducto,
      LinearLayout preciosLayout, LinearLayout textosLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriaProducto = categoriaProducto;
    this.idTextoPromo = idTextoPromo;
    this.imgProducto = imgProducto;
    this.nombreProducto = nombreProducto;
    this.precioAnterior = precioAnterior;
    this.precioProducto = precioProducto;
    this.preciosLayout = preciosLayout;
    this.textosLayout = textosLayout;
  }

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

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated view is added to
   * root.
   */
  @NonNull
  public static ProductoItemBuscadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductoItemBuscadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductoItemBuscadorBinding>inflateInternal(inflater, R.layout.producto_item_buscador, root, attachToRoot, component);
  }

  @NonNull
  public static ProductoItemBuscadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductoItemBuscadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductoItemBuscadorBinding>inflateInternal(inflater, R.layout.producto_item_buscador, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one, using the default
   * component.
   */
  public static ProductoItemBuscadorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductoItemBuscadorBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call builds the binding for the given layout id, and its result is cast to this
    // type.
    return (ProductoItemBuscadorBinding)bind(component, view, R.layout.producto_item_buscador);
  }
}
