/*
 * View binding for the producto_imagen_slider layout, which keeps only a root view. inflate adds
 * the layout's views straight into parent and returns a binding whose root is parent itself, so
 * parent must be non-null. bind wraps any non-null view and throws NullPointerException on null.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

import java.util.Objects;

public final class ProductoImagenSliderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ProductoImagenSliderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductoImagenSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.producto_imagen_slider, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductoImagenSliderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductoImagenSliderBinding(rootView);
  }
}
