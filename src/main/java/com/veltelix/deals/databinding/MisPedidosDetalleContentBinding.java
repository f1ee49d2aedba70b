/*
 * Holds references to the order-detail views, so a caller can write texts, toggle containers and
 * attach an adapter to recyclerProductos without findViewById. The static inflate and bind methods
 * go through ViewDataBinding and the app's mapper for R.layout.mis_pedidos_detalle_content and
 * return MisPedidosDetalleContentBindingImpl. The constructor only stores the views that the
 * implementation hands it, in the order of its parameters.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltelix.deals.R;

/**
 * Base binding for mis_pedidos_detalle_content, the order detail included by
 * activity_mis_pedidos_detalle. It has no variables; the activity fills the views itself.
 */
public abstract class MisPedidosDetalleContentBinding extends ViewDataBinding {
  /**
   * Never null once MisPedidosDetalleContentBindingImpl finishes constructing, because it calls
   * setTag on each of these fields.
   */
  @NonNull
  public final LinearLayout beneficiarioContainer;

  @NonNull
  public final LinearLayout costoShippingContainer;

  @NonNull
  public final LinearLayout descuentoTarjetaContainer;

  @NonNull
  public final LinearLayout fechaContainer;

  @NonNull
  public final LinearLayout fechaEntregaContainer;

  @NonNull
  public final LinearLayout formaEntregaContainer;

  @NonNull
  public final TextView lblProds;

  @NonNull
  public final LinearLayout nombreSucursalContainer;

  /**
   * The binding sets nothing on this view. Its adapter and layout manager are the caller's job.
   */
  @NonNull
  public final RecyclerView recyclerProductos;

  @NonNull
  public final LinearLayout subTotalContainer;

  @NonNull
  public final LinearLayout totalVentaContainer;

  @NonNull
  public final TextView txtBeneficiario;

  @NonNull
  public final TextView txtCodigoPedido;

  @NonNull
  public final TextView txtCostoShipping;

  @NonNull
  public final TextView txtDescuentoTarjeta;

  @NonNull
  public final TextView txtFechaEntrega;

  @NonNull
  public final TextView txtFechaPedido;

  @NonNull
  public final TextView txtFormaEntrega;

  @NonNull
  public final TextView txtSubTotalVenta;

  @NonNull
  public final TextView txtTotalVenta;

  @NonNull
  public final TextView txtnombreSucursal;

  /**
   * The parameter order is what MisPedidosDetalleContentBindingImpl fills from its bindings array.
   * A new view field must be added here and there in the same place.
   */
  protected MisPedidosDetalleContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout beneficiarioContainer, LinearLayout costoShippingContainer,
      LinearLayout descuentoTarjetaContainer, LinearLayout fechaContainer,
      LinearLayout fechaEntregaContainer, LinearLayout formaEntregaContainer, TextView lblProds,
      LinearLayout nombreSucursalContainer, RecyclerView recyclerProductos,
      LinearLayout subTotalContainer, LinearLayout totalVentaContainer, TextView txtBeneficiario,
      TextView txtCodigoPedido, TextView txtCostoShipping, TextView txtDescuentoTarjeta,
      TextView txtFechaEntrega, TextView txtFechaPedido, TextView txtFormaEntrega,
      TextView txtSubTotalVenta, TextView txtTotalVenta, TextView txtnombreSucursal) {
    // _localFieldCount sizes the observer table. The implementation passes 0, as nothing here is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.beneficiarioContainer = beneficiarioContainer;
    this.costoShippingContainer = costoShippingContainer;
    this.descuentoTarjetaContainer = descuentoTarjetaContainer;
    this.fechaContainer = fechaContainer;
    this.fechaEntregaContainer = fechaEntregaContainer;
    this.formaEntregaContainer = formaEntregaContainer;
    this.lblProds = lblProds;
    this.nombreSucursalContainer = nombreSucursalContainer;
    this.recyclerProductos = recyclerProductos;
    this.subTotalContainer = subTotalContainer;
    this.totalVentaContainer = totalVentaContainer;
    this.txtBeneficiario = txtBeneficiario;
    this.txtCodigoPedido = txtCodigoPedido;
    this.txtCostoShipping = txtCostoShipping;
    this.txtDescuentoTarjeta = txtDescuentoTarjeta;
    this.txtFechaEntrega = txtFechaEntrega;
    this.txtFechaPedido = txtFechaPedido;
    this.txtFormaEntrega = txtFormaEntrega;
    this.txtSubTotalVenta = txtSubTotalVenta;
    this.txtTotalVenta = txtTotalVenta;
    this.txtnombreSucursal = txtnombreSucursal;
  }

  @NonNull
  public static MisPedidosDetalleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil.setDefaultComponent, which is null
    // unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MisPedidosDetalleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through DataBindingUtil, which asks the mapper for this layout id. With
    // attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<MisPedidosDetalleContentBinding>inflateInternal(inflater, R.layout.mis_pedidos_detalle_content, root, attachToRoot, component);
  }

  @NonNull
  public static MisPedidosDetalleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes have no parent to apply them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MisPedidosDetalleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument inflate, with no parent and no attach.
    return ViewDataBinding.<MisPedidosDetalleContentBinding>inflateInternal(inflater, R.layout.mis_pedidos_detalle_content, null, false, component);
  }

  public static MisPedidosDetalleContentBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as the root of an included layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MisPedidosDetalleContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a mis_pedidos_detalle_content layout.
    return (MisPedidosDetalleContentBinding)bind(component, view, R.layout.mis_pedidos_detalle_content);
  }
}
