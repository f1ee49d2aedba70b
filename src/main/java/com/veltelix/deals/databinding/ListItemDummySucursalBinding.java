/*
 * Declares the data-binding base for a list item that shows an ItemSucursalBinding model;
 * subclasses supply setModel and the actual view updates. Every inflate and bind overload ends in
 * the ViewDataBinding helpers with this item's layout id, using either the default binding
 * component or one passed in.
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
import com.veltelix.deals.ui.dummy.ItemSucursalBinding;

public abstract class ListItemDummySucursalBinding extends ViewDataBinding {
  /**
   * Holds the last model handed to setModel; being bindable, changes to it can be announced by
   * property id.
   */
  @Bindable
  protected ItemSucursalBinding mModel;

  protected ListItemDummySucursalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ItemSucursalBinding model);

  @Nullable
  public ItemSucursalBinding getModel() {
    return mModel;
  }

  /**
   * Uses the default component held by DataBindingUtil; root and attach flag pass unchanged to the
   * four-argument form.
   */
  @NonNull
  public static ListItemDummySucursalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDummySucursalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDummySucursalBinding>inflateInternal(inflater, R.layout.list_item_dummy_sucursal, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDummySucursalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDummySucursalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDummySucursalBinding>inflateInternal(inflater, R.layout.list_item_dummy_sucursal, null, false, component);
  }

  @NonNull
  public static ListItemDummySucursalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDummySucursalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by this layout's id and casts the base result to this type.
    return (ListItemDummySucursalBinding)bind(component, view, R.layout.list_item_dummy_sucursal);
  }
}
