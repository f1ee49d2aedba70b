/*
 * Declares the binding for buscador_item_recientes, whose only bindable input is a String query
 * held in mQuery. The inflate and bind overloads without a component fetch DataBindingUtil's
 * default and forward to versions that pass the layout id to ViewDataBinding. setQuery is
 * abstract, so storing the string and refreshing the views are left to the subclass.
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

public abstract class BuscadorItemRecientesBinding extends ViewDataBinding {
  /**
   * Null until setQuery runs; getQuery returns it unchanged.
   */
  @Bindable
  protected String mQuery;

  protected BuscadorItemRecientesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setQuery(@Nullable String query);

  @Nullable
  public String getQuery() {
    return mQuery;
  }

  @NonNull
  public static BuscadorItemRecientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuscadorItemRecientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuscadorItemRecientesBinding>inflateInternal(inflater, R.layout.buscador_item_recientes, root, attachToRoot, component);
  }

  @NonNull
  public static BuscadorItemRecientesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuscadorItemRecientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<BuscadorItemRecientesBinding>inflateInternal(inflater, R.layout.buscador_item_recientes, null, false, component);
  }

  public static BuscadorItemRecientesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuscadorItemRecientesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for buscador_item_recientes on an existing view; the cast holds only
    // for the root of that layout.
    return (BuscadorItemRecientesBinding)bind(component, view, R.layout.buscador_item_recientes);
  }
}
