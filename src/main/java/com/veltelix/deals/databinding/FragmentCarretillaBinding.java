/*
 * Declares typed handles for the views of the fragment_carretilla layout and a bindable resumen
 * model, on top of the data-binding ViewDataBinding base. Every inflate and bind factory ends in
 * the base class's inflateInternal or bind with R.layout.fragment_carretilla, so callers get
 * whichever concrete subclass the data-binding runtime maps to that layout. Views are handed in
 * once through the constructor and kept in final fields. The model field is read here but written
 * only by subclasses, through the abstract setter, which also schedules a rebind.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.veltelix.deals.R;
import com.veltelix.deals.models.carretilla.ResumenCarretillaDto;

public abstract class FragmentCarretillaBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout btnBottomContainer;

  @NonNull
  public final Button btnPagar;

  @NonNull
  public final Button btnVaciar;

  @NonNull
  public final LinearLayout escogerCarretilla;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout msgCarritoVacio;

  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerFragmentCarrito;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView totalProds;

  @Bindable
  protected ResumenCarretillaDto mModelResumen;

  /**
   * _localFieldCount tells the base class how many observable local fields to track. Every view
   * arrives already resolved by the caller, so no lookup happens here.
   */
  protected FragmentCarretillaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout btnBottomContainer, Button btnPagar, Button btnVaciar,
      LinearLayout escogerCarretilla, ProgressBar loader, LinearLayout msgCarritoVacio,
      CoordinatorLayout parentLayout, RecyclerView recyclerFragmentCarrito, TextView textView,
      TextView totalProds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnBottomContainer = btnBottomContainer;
    this.btnPagar = btnPagar;
    this.btnVaciar = btnVaciar;
    this.escogerCarretilla = escogerCarretilla;
    this.loader = loader;
    this.msgCarritoVacio = msgCarritoVacio;
    this.parentLayout = parentLayout;
    this.recyclerFragmentCarrito = recyclerFragmentCarrito;
    this.textView = textView;
    this.totalProds = totalProds;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Null is accepted.
   */
  public abstract void setModelResumen(@Nullable ResumenCarretillaDto modelResumen);

  @Nullable
  public ResumenCarretillaDto getModelResumen() {
    return mModelResumen;
  }

  @NonNull
  public static FragmentCarretillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, passing the app-wide default component that is set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarretillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. The generic type argument fixes
    // the return type to this abstract class, whatever subclass is created.
    return ViewDataBinding.<FragmentCarretillaBinding>inflateInternal(inflater, R.layout.fragment_carretilla, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarretillaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarretillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentCarretillaBinding>inflateInternal(inflater, R.layout.fragment_carretilla, null, false, component);
  }

  public static FragmentCarretillaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarretillaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping R.layout.fragment_carretilla to this class, so the
    // view must come from that layout.
    return (FragmentCarretillaBinding)bind(component, view, R.layout.fragment_carretilla);
  }
}
