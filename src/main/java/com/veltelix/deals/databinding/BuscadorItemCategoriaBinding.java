/*
 * Declares the binding for the buscador_item_categoria layout, whose only bindable input is a
 * RespuestaBusquedaPalabraClaveFavorito.Categoria held in mModel. It has no public view fields.
 * The static inflate and bind overloads without a component fetch DataBindingUtil's default one
 * and forward to versions that hand the layout id to ViewDataBinding. The abstract setModel leaves
 * the refreshing of views to the subclass.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.models.busquedadto.RespuestaBusquedaPalabraClaveFavorito;

public abstract class BuscadorItemCategoriaBinding extends ViewDataBinding {
  /**
   * Null until setModel is called; getModel returns exactly what was last set.
   */
  @Bindable
  protected RespuestaBusquedaPalabraClaveFavorito.Categoria mModel;

  protected BuscadorItemCategoriaBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable RespuestaBusquedaPalabraClaveFavorito.Categoria model);

  @Nullable
  public RespuestaBusquedaPalabraClaveFavorito.Categoria getModel() {
    return mModel;
  }

  @NonNull
  public static BuscadorItemCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuscadorItemCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so a non-null root both supplies layout params and, when the
    // flag is true, receives the inflated view as a child.
    return ViewDataBinding.<BuscadorItemCategoriaBinding>inflateInternal(inflater, R.layout.buscador_item_categoria, root, attachToRoot, component);
  }

  @NonNull
  public static BuscadorItemCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuscadorItemCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuscadorItemCategoriaBinding>inflateInternal(inflater, R.layout.buscador_item_categoria, null, false, component);
  }

  public static BuscadorItemCategoriaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuscadorItemCategoriaBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for buscador_item_categoria against a view that is already
    // inflated; the cast holds only if view is the root of that layout.
    return (BuscadorItemCategoriaBinding)bind(component, view, R.layout.buscador_item_categoria);
  }
}
