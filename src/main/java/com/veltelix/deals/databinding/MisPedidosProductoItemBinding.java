/*
 * Declares the typed holder for one row of the mis_pedidos_producto_item layout: nine final view
 * references set once in the constructor, plus a bindable DetallePedidoSelectos model kept in
 * mModel. Callers get an instance through the static inflate or bind factories, all of which pass
 * R.layout.mis_pedidos_producto_item to ViewDataBinding. Overloads without a component argument
 * fill in DataBindingUtil's default component. setModel is abstract, so the concrete subclass
 * decides how a new model marks the views for rebinding, while getModel just returns the stored
 * field.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.models.cliente.PedidoSelectosOutputDto;

public abstract class MisPedidosProductoItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComprar;

  @NonNull
  public final LinearLayout compraLayout;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final ConstraintLayout itemProd;

  @NonNull
  public final Guideline linea1;

  @NonNull
  public final TextView nombreProducto;

  @NonNull
  public final TextView precioAnteriorProducto;

  @NonNull
  public final TextView precioProducto;

  @NonNull
  public final LinearLayout textosLayout;

  /**
   * The last model handed to setModel by the subclass; null until one is set, and getModel returns
   * it unchanged.
   */
  @Bindable
  protected PedidoSelectosOutputDto.DetallePedidoSelectos mModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches. Each view argument is
   * stored as-is in the matching public final field, so a view reference never changes for the
   * life of the binding.
   */
  protected MisPedidosProductoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnComprar, LinearLayout compraLayout, ImageView imgProducto,
      ConstraintLayout itemProd, Guideline linea1, TextView nombreProducto,
      TextView precioAnteriorProducto, TextView precioProducto, LinearLayout textosLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComprar = btnComprar;
    this.compraLayout = compraLayout;
    this.imgProducto = imgProducto;
    this.itemProd = itemProd;
    this.linea1 = linea1;
    this.nombreProducto = nombreProducto;
    this.precioAnteriorProducto = precioAnteriorProducto;
    this.precioProducto = precioProducto;
    this.textosLayout = textosLayout;
  }

  public abstract void setModel(@Nullable PedidoSelectosOutputDto.DetallePedidoSelectos model);

  @Nullable
  public PedidoSelectosOutputDto.DetallePedidoSelectos getModel() {
    return mModel;
  }

  @NonNull
  public static MisPedidosProductoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so it behaves like the deprecated overload below called
    // with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MisPedidosProductoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params, but the new row is not added
    // to it.
    return ViewDataBinding.<MisPedidosProductoItemBinding>inflateInternal(inflater, R.layout.mis_pedidos_producto_item, root, attachToRoot, component);
  }

  @NonNull
  public static MisPedidosProductoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MisPedidosProductoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated without parent layout params and left
    // detached.
    return ViewDataBinding.<MisPedidosProductoItemBinding>inflateInternal(inflater, R.layout.mis_pedidos_producto_item, null, false, component);
  }

  @NonNull
  public static MisPedidosProductoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MisPedidosProductoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout instead of creating a new one; the
    // result is cast to this type.
    return (MisPedidosProductoItemBinding)bind(component, view, R.layout.mis_pedidos_producto_item);
  }
}
