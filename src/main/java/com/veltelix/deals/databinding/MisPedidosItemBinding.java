/*
 * The base type that MisPedidosItemBindingImpl extends. It owns the seven view references and the
 * model field, and leaves setModel abstract, so the implementation decides how a new model is
 * flagged and rebound. The static inflate and bind methods go through ViewDataBinding for
 * R.layout.mis_pedidos_item and return that implementation.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.models.cliente.ItemPedidoDto;

/**
 * Base type for the mis_pedidos_item layout: the card and its six texts, with the shown order held
 * as mModel.
 */
public abstract class MisPedidosItemBinding extends ViewDataBinding {
  /**
   * Gets no value from the binding. The implementation only clears its tag.
   */
  @NonNull
  public final CardView itemPedido;

  @NonNull
  public final TextView tvCantidadProds;

  @NonNull
  public final TextView tvEstado;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvPropietario;

  @NonNull
  public final TextView tvTipoEntrega;

  @NonNull
  public final TextView tvValor;

  /**
   * Null until setModel is called. getModel returns whatever was last set, including null.
   */
  @Bindable
  protected ItemPedidoDto mModel;

  /**
   * The views arrive in the order MisPedidosItemBindingImpl reads them from its bindings array,
   * and are assigned once.
   */
  protected MisPedidosItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView itemPedido, TextView tvCantidadProds, TextView tvEstado, TextView tvFecha,
      TextView tvPropietario, TextView tvTipoEntrega, TextView tvValor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPedido = itemPedido;
    this.tvCantidadProds = tvCantidadProds;
    this.tvEstado = tvEstado;
    this.tvFecha = tvFecha;
    this.tvPropietario = tvPropietario;
    this.tvTipoEntrega = tvTipoEntrega;
    this.tvValor = tvValor;
  }

  /**
   * The implementation stores mModel right away but writes the texts on the next pass. So getModel
   * returns the new DTO before the card shows it.
   */
  public abstract void setModel(@Nullable ItemPedidoDto model);

  @Nullable
  public ItemPedidoDto getModel() {
    return mModel;
  }

  @NonNull
  public static MisPedidosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MisPedidosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, which a RecyclerView adapter
    // needs when inflating a row.
    return ViewDataBinding.<MisPedidosItemBinding>inflateInternal(inflater, R.layout.mis_pedidos_item, root, attachToRoot, component);
  }

  @NonNull
  public static MisPedidosItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the card's root layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MisPedidosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MisPedidosItemBinding>inflateInternal(inflater, R.layout.mis_pedidos_item, null, false, component);
  }

  public static MisPedidosItemBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view if one exists, otherwise builds one through
    // the mapper.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MisPedidosItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a mis_pedidos_item layout.
    return (MisPedidosItemBinding)bind(component, view, R.layout.mis_pedidos_item);
  }
}
