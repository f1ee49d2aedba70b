/*
 * Declares the typed holder for the producto_detalle layout. It keeps nine final references to its
 * buttons, containers, NumberPicker and SliderView, plus six bindable variables: a
 * ProductoSelectosAdminOutput model, a Constantes object and four Boolean flags. Each variable has
 * an abstract setter for a subclass to implement and a getter that just returns the protected
 * field. Instances come from the static inflate and bind factories, which hand the layout id to
 * ViewDataBinding; overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.numberpicker.NumberPicker;
import com.smarteist.autoimageslider.SliderView;
import com.veltelix.deals.Constantes;
import com.veltelix.deals.R;
import com.veltelix.deals.models.producto.ProductoSelectosAdminOutput;

public abstract class ProductoDetalleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAgregarProd;

  @NonNull
  public final ImageButton btnFavorito;

  @NonNull
  public final ImageButton btnFavoritoActive;

  @NonNull
  public final LinearLayout controlesLayout;

  @NonNull
  public final FrameLayout frameParentBotonesFavoritos;

  @NonNull
  public final LinearLayout infoProductoLayout;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final SliderView slideImagenes;

  @NonNull
  public final FrameLayout sliderDetalleProducto;

  /**
   * Protected so the implementing subclass can write it; null until a model is set.
   */
  @Bindable
  protected ProductoSelectosAdminOutput mModel;

  @Bindable
  protected Constantes mFormatter;

  /**
   * The four flags are boxed Booleans, so null is a third state besides true and false, and any
   * reader has to handle null before unboxing.
   */
  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Boolean mLoadingAgregar;

  @Bindable
  protected Boolean mEsFavorito;

  @Bindable
  protected Boolean mDisponibleVenta;

  /**
   * The views arrive already resolved and are stored once; they never change for the life of the
   * binding.
   */
  protected ProductoDetalleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAgregarProd, ImageButton btnFavorito, ImageButton btnFavoritoActive,
      LinearLayout controlesLayout, FrameLayout frameParentBotonesFavoritos,
      LinearLayout infoProductoLayout, NumberPicker numberPicker, SliderView slideImagenes,
      FrameLayout sliderDetalleProducto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgregarProd = btnAgregarProd;
    this.btnFavorito = btnFavorito;
    this.btnFavoritoActive = btnFavoritoActive;
    this.controlesLayout = controlesLayout;
    this.frameParentBotonesFavoritos = frameParentBotonesFavoritos;
    this.infoProductoLayout = infoProductoLayout;
    this.numberPicker = numberPicker;
    this.slideImagenes = slideImagenes;
    this.sliderDetalleProducto = sliderDetalleProducto;
  }

  /**
   * Abstract: a subclass decides how storing the model schedules the views to refresh.
   */
  public abstract void setModel(@Nullable ProductoSelectosAdminOutput model);

  @Nullable
  public ProductoSelectosAdminOutput getModel() {
    return mModel;
  }

  public abstract void setFormatter(@Nullable Constantes formatter);

  @Nullable
  public Constantes getFormatter() {
    return mFormatter;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setLoadingAgregar(@Nullable Boolean loadingAgregar);

  @Nullable
  public Boolean getLoadingAgregar() {
    return mLoadingAgregar;
  }

  public abstract void setEsFavorito(@Nullable Boolean esFavorito);

  @Nullable
  public Boolean getEsFavorito() {
    return mEsFavorito;
  }

  public abstract void setDisponibleVenta(@Nullable Boolean disponibleVenta);

  @Nullable
  public Boolean getDisponibleVenta() {
    return mDisponibleVenta;
  }

  @NonNull
  public static ProductoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params, but the view is not added to it.
    return ViewDataBinding.<ProductoDetalleBinding>inflateInternal(inflater, R.layout.producto_detalle, root, attachToRoot, component);
  }

  @NonNull
  public static ProductoDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params and is left detached.
    return ViewDataBinding.<ProductoDetalleBinding>inflateInternal(inflater, R.layout.producto_detalle, null, false, component);
  }

  @NonNull
  public static ProductoDetalleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductoDetalleBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from producto_detalle instead of creating a new one; the
    // result is cast to this type.
    return (ProductoDetalleBinding)bind(component, view, R.layout.producto_detalle);
  }
}
