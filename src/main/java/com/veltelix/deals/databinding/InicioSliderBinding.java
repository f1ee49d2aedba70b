/*
 * Binds a layout with no child views to expose, so the binding holds only its root; inflation puts
 * the layout into the given parent, and that parent becomes the root.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

import java.util.Objects;

public final class InicioSliderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private InicioSliderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InicioSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.inicio_slider, parent);
    return InicioSliderBinding.bind(parent);
  }

  @NonNull
  public static InicioSliderBinding bind(@NonNull View rootView) {
    // The explicit check still rejects null even though the parameter is marked non-null, since
    // the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InicioSliderBinding(rootView);
  }
}
