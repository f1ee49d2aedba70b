/*
 * Declares the data-binding holder for the activity_mis_pedidos_detalle layout, exposing the
 * binding of an included content layout, a progress bar and a toolbar as final fields. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload ends in the inherited bind with the same id, so the instance comes from the
 * data-binding framework's layout lookup rather than from this abstract class. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;

public abstract class ActivityMisPedidosDetalleBinding extends ViewDataBinding {
  @NonNull
  public final MisPedidosDetalleContentBinding contentDetallePedido;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount tells the base class how many observable local objects the subclass tracks;
   * the concrete subclass passes 1, for the included content binding.
   */
  protected ActivityMisPedidosDetalleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MisPedidosDetalleContentBinding contentDetallePedido, ProgressBar loader, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDetallePedido = contentDetallePedido;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMisPedidosDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a process-wide DataBindingComponent set through
    // DataBindingUtil also applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMisPedidosDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMisPedidosDetalleBinding>inflateInternal(inflater, R.layout.activity_mis_pedidos_detalle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMisPedidosDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMisPedidosDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return ViewDataBinding.<ActivityMisPedidosDetalleBinding>inflateInternal(inflater, R.layout.activity_mis_pedidos_detalle, null, false, component);
  }

  public static ActivityMisPedidosDetalleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMisPedidosDetalleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_mis_pedidos_detalle; the layout id
    // lets the framework pick the matching binding class.
    return (ActivityMisPedidosDetalleBinding)bind(component, view, R.layout.activity_mis_pedidos_detalle);
  }
}
