/*
 * Holds the views of the activity_test layout for data binding: six buttons and a RecyclerView as
 * final fields, plus two bindable variables, a status string and a DummyDataBinding model. Their
 * setters are abstract, so a subclass decides how setting a value marks views for refresh, while
 * the getters here only return the stored field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_test, and bind ends in
 * ViewDataBinding.bind, so the returned object is whichever concrete binding the data binding
 * library maps to that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltelix.deals.R;
import com.veltelix.deals.ui.dummy.DummyDataBinding;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCatalogos;

  @NonNull
  public final Button btnTestBusqueda;

  @NonNull
  public final Button btnTestCarretilla;

  @NonNull
  public final Button btnTestCliente;

  @NonNull
  public final Button btnTestProductos;

  @NonNull
  public final Button btnTestVinculacion;

  @NonNull
  public final RecyclerView recyclerSucursales;

  /**
   * Backing field for getEstado; it changes only when a subclass's setEstado writes it, so reading
   * it here never triggers a rebind.
   */
  @Bindable
  protected String mEstado;

  @Bindable
  protected DummyDataBinding mModel;

  /**
   * _localFieldCount is passed to ViewDataBinding to size the slots for observable objects the
   * subclass may listen to; the views arrive already looked up, so this constructor only stores
   * them.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCatalogos, Button btnTestBusqueda, Button btnTestCarretilla, Button btnTestCliente,
      Button btnTestProductos, Button btnTestVinculacion, RecyclerView recyclerSucursales) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCatalogos = btnCatalogos;
    this.btnTestBusqueda = btnTestBusqueda;
    this.btnTestCarretilla = btnTestCarretilla;
    this.btnTestCliente = btnTestCliente;
    this.btnTestProductos = btnTestProductos;
    this.btnTestVinculacion = btnTestVinculacion;
    this.recyclerSucursales = recyclerSucursales;
  }

  public abstract void setEstado(@Nullable String Estado);

  @Nullable
  public String getEstado() {
    return mEstado;
  }

  public abstract void setModel(@Nullable DummyDataBinding Model);

  @Nullable
  public DummyDataBinding getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component; with attachToRoot
    // true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the layout detached, leaving the caller to add
    // getRoot() to a parent.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_test, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from R.layout.activity_test.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
