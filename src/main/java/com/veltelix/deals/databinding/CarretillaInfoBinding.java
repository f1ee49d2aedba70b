/*
 * Declares the data-binding contract for the carretilla_info layout: four view fields and a
 * bindable ResumenCarretillaDto model. The setter is abstract and is implemented by
 * CarretillaInfoBindingImpl, which stores the model and schedules a rebind. The static inflate and
 * bind overloads all pass a binding component to ViewDataBinding. The non-deprecated overloads
 * take DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that accept an
 * explicit component.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.models.carretilla.ResumenCarretillaDto;

public abstract class CarretillaInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout btnVerMas;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtAhorro;

  /**
   * getModel reads this field. Writes go through setModel so that the subclass can mark the
   * binding dirty and notify listeners.
   */
  @Bindable
  protected ResumenCarretillaDto mModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The subclass passes 0 because it
   * observes no fields.
   */
  protected CarretillaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, LinearLayout btnVerMas, ImageView imgIcon, TextView txtAhorro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnVerMas = btnVerMas;
    this.imgIcon = imgIcon;
    this.txtAhorro = txtAhorro;
  }

  /**
   * Implemented by the subclass, which stores the value, sets a dirty bit and requests a rebind. A
   * null model is accepted.
   */
  public abstract void setModel(@Nullable ResumenCarretillaDto model);

  /**
   * Returns whatever was last set, or null before any call to setModel.
   */
  @Nullable
  public ResumenCarretillaDto getModel() {
    return mModel;
  }

  @NonNull
  public static CarretillaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarretillaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.carretilla_info and returns its binding, cast to this type
    // through the type argument.
    return ViewDataBinding.<CarretillaInfoBinding>inflateInternal(inflater, R.layout.carretilla_info, root, attachToRoot, component);
  }

  @NonNull
  public static CarretillaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarretillaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<CarretillaInfoBinding>inflateInternal(inflater, R.layout.carretilla_info, null, false, component);
  }

  public static CarretillaInfoBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from carretilla_info, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarretillaInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id and casts the result to this type.
    return (CarretillaInfoBinding)bind(component, view, R.layout.carretilla_info);
  }
}
