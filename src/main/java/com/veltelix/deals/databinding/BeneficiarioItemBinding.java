/*
 * Declares the typed view handles and the bindable model for the beneficiario_item layout, plus
 * static entry points that build a binding either by inflating that layout or by attaching to a
 * view that is already inflated. Every inflate and bind overload without a component argument
 * fetches DataBindingUtil's default component and forwards to the overload that takes one, which
 * hands the layout id to ViewDataBinding. The model lives in mModel and is changed only through
 * the abstract setModel, so the subclass decides how the views refresh.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.models.cliente.ItemBeneficiarioDto;

public abstract class BeneficiarioItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView altertSala;

  @NonNull
  public final ImageButton btnOpciones;

  @NonNull
  public final LinearLayout layoutRadio;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final TextView textView3;

  /**
   * Holds the item shown by the row; getModel returns whatever was last passed to setModel, or
   * null before any call.
   */
  @Bindable
  protected ItemBeneficiarioDto mModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the five views arrive already located
   * by the subclass and are never reassigned afterwards.
   */
  protected BeneficiarioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView altertSala, ImageButton btnOpciones, LinearLayout layoutRadio,
      RadioButton radioButton3, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altertSala = altertSala;
    this.btnOpciones = btnOpciones;
    this.layoutRadio = layoutRadio;
    this.radioButton3 = radioButton3;
    this.textView3 = textView3;
  }

  public abstract void setModel(@Nullable ItemBeneficiarioDto model);

  @Nullable
  public ItemBeneficiarioDto getModel() {
    return mModel;
  }

  @NonNull
  public static BeneficiarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeneficiarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BeneficiarioItemBinding>inflateInternal(inflater, R.layout.beneficiario_item, root, attachToRoot, component);
  }

  @NonNull
  public static BeneficiarioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeneficiarioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // container until the caller adds it to one.
    return ViewDataBinding.<BeneficiarioItemBinding>inflateInternal(inflater, R.layout.beneficiario_item, null, false, component);
  }

  public static BeneficiarioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeneficiarioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for beneficiario_item against an existing view; the cast
    // holds only if view is the root of that layout.
    return (BeneficiarioItemBinding)bind(component, view, R.layout.beneficiario_item);
  }
}
