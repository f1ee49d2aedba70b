/*
 * Declares the data-binding contract for the carretilla_item layout. It has ten view fields,
 * including a Guideline, a ProgressBar and a NumberPicker from com.example.numberpicker. It also
 * has two bindable variables: a String textoPromoMM and an ItemCarretillaDto model. Their setters
 * are abstract and left to a concrete subclass, while the getters return the stored fields. The
 * static inflate and bind overloads pass R.layout.carretilla_item and a binding component to
 * ViewDataBinding. The non-deprecated ones take DataBindingUtil.getDefaultComponent() as that
 * component.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.numberpicker.NumberPicker;
import com.veltelix.deals.R;
import com.veltelix.deals.models.carretilla.ItemCarretillaDto;

public abstract class CarretillaItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final FrameLayout controlesAgregar;

  @NonNull
  public final TextView detalleCarretillaNombre;

  @NonNull
  public final ImageView imgProducto;

  /**
   * A ConstraintLayout guideline, held as a reference like the other views.
   */
  @NonNull
  public final Guideline linea1;

  @NonNull
  public final ProgressBar loaderEliminar;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView precioProducto;

  @NonNull
  public final LinearLayout prices;

  @NonNull
  public final LinearLayout textosLayout;

  /**
   * Read by getTextoPromoMM. Writes are expected to go through the abstract setter so that the
   * subclass can react to the change.
   */
  @Bindable
  protected String mTextoPromoMM;

  /**
   * Same pattern as mTextoPromoMM: getModel reads this field directly, and setModel is left to the
   * subclass.
   */
  @Bindable
  protected ItemCarretillaDto mModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments must follow the same
   * order as the fields they fill.
   */
  protected CarretillaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDelete, FrameLayout controlesAgregar, TextView detalleCarretillaNombre,
      ImageView imgProducto, Guideline linea1, ProgressBar loaderEliminar,
      NumberPicker numberPicker, TextView precioProducto, LinearLayout prices,
      LinearLayout textosLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.controlesAgregar = controlesAgregar;
    this.detalleCarretillaNombre = detalleCarretillaNombre;
    this.imgProducto = imgProducto;
    this.linea1 = linea1;
    this.loaderEliminar = loaderEliminar;
    this.numberPicker = numberPicker;
    this.precioProducto = precioProducto;
    this.prices = prices;
    this.textosLayout = textosLayout;
  }

  /**
   * No body here. Null is permitted by the annotation.
   */
  public abstract void setTextoPromoMM(@Nullable String textoPromoMM);

  @Nullable
  public String getTextoPromoMM() {
    // Returns null until a value has been set.
    return mTextoPromoMM;
  }

  public abstract void setModel(@Nullable ItemCarretillaDto model);

  @Nullable
  public ItemCarretillaDto getModel() {
    return mModel;
  }

  @NonNull
  public static CarretillaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarretillaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.carretilla_item under root and returns the binding, typed
    // through the type argument.
    return ViewDataBinding.<CarretillaItemBinding>inflateInternal(inflater, R.layout.carretilla_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarretillaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarretillaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<CarretillaItemBinding>inflateInternal(inflater, R.layout.carretilla_item, null, false, component);
  }

  public static CarretillaItemBinding bind(@NonNull View view) {
    // For a view that was already inflated from carretilla_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarretillaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding's result for this layout id to this type.
    return (CarretillaItemBinding)bind(component, view, R.layout.carretilla_item);
  }
}
