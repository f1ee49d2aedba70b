/*
 * Declares the data-binding base for a list row that exposes a delete ImageButton and a name
 * TextView and holds an ItemPedidoVinculadoModel. Subclasses pass the two views to the constructor
 * and implement setModel. Every static inflate and bind overload ends in the ViewDataBinding
 * helpers with this row's layout id, using the default component or one passed in.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.ui.cuentasvinculadas.ItemPedidoVinculadoModel;

public abstract class MisCuentasVinculadasItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView tvNombre;

  /**
   * Keeps the last model set; getModel returns it, and it is null until one is set.
   */
  @Bindable
  protected ItemPedidoVinculadoModel mModel;

  /**
   * Subclasses pass in the two views they located; _localFieldCount tells the base how many
   * observable fields it tracks.
   */
  protected MisCuentasVinculadasItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageButton btnDelete, @NonNull TextView tvNombre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.tvNombre = tvNombre;
  }

  public abstract void setModel(@Nullable ItemPedidoVinculadoModel model);

  @Nullable
  public ItemPedidoVinculadoModel getModel() {
    return mModel;
  }

  /**
   * Takes the default component from DataBindingUtil and forwards root and attach flag unchanged
   * to the deprecated four-argument form.
   */
  @NonNull
  public static MisCuentasVinculadasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MisCuentasVinculadasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MisCuentasVinculadasItemBinding>inflateInternal(inflater, R.layout.mis_cuentas_vinculadas_item, root, attachToRoot, component);
  }

  @NonNull
  public static MisCuentasVinculadasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MisCuentasVinculadasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MisCuentasVinculadasItemBinding>inflateInternal(inflater, R.layout.mis_cuentas_vinculadas_item, null, false, component);
  }

  @NonNull
  public static MisCuentasVinculadasItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MisCuentasVinculadasItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this row's layout and casts the base result to this type.
    return (MisCuentasVinculadasItemBinding)bind(component, view, R.layout.mis_cuentas_vinculadas_item);
  }
}
