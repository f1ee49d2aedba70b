/*
 * Abstract data-binding holder for the activity_producto_test layout, exposing three buttons and
 * three edit texts plus one bindable String, mResultado. getResultado reads the field directly,
 * while setResultado is left to the subclass so it can mark its dirty state and schedule a rebind.
 * The inflate overloads all end in ViewDataBinding.inflateInternal and the bind overloads in the
 * inherited bind, each with the activity_producto_test layout id; those without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;

public abstract class ActivityProductoTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBusquedaBarra;

  @NonNull
  public final Button btnBusquedaId;

  @NonNull
  public final Button btnBusquedaMenu;

  @NonNull
  public final EditText tvBarraProducto;

  @NonNull
  public final EditText tvIdProducto;

  @NonNull
  public final EditText tvidCategoriaPadre;

  @Bindable
  protected String mResultado;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the concrete
   * subclass passes 0.
   */
  protected ActivityProductoTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBusquedaBarra, Button btnBusquedaId, Button btnBusquedaMenu,
      EditText tvBarraProducto, EditText tvIdProducto, EditText tvidCategoriaPadre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBusquedaBarra = btnBusquedaBarra;
    this.btnBusquedaId = btnBusquedaId;
    this.btnBusquedaMenu = btnBusquedaMenu;
    this.tvBarraProducto = tvBarraProducto;
    this.tvIdProducto = tvIdProducto;
    this.tvidCategoriaPadre = tvidCategoriaPadre;
  }

  /**
   * Implementations store the value in mResultado and request a rebind, which is how it reaches
   * the view.
   */
  public abstract void setResultado(@Nullable String Resultado);

  @Nullable
  public String getResultado() {
    // Returns the last value set, which can differ from the text on screen until pending bindings
    // run.
    return mResultado;
  }

  @NonNull
  public static ActivityProductoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProductoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductoTestBinding>inflateInternal(inflater, R.layout.activity_producto_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProductoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root unattached, since the parent is null and attachToRoot is false.
    return ViewDataBinding.<ActivityProductoTestBinding>inflateInternal(inflater, R.layout.activity_producto_test, null, false, component);
  }

  public static ActivityProductoTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityProductoTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_producto_test.
    return (ActivityProductoTestBinding)bind(component, view, R.layout.activity_producto_test);
  }
}
