/*
 * Binds a single-view layout whose root is an ImageView, so the binding carries only that typed
 * root and does no child lookups.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ItemSliderProductoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemSliderProductoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_slider_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderProductoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with ClassCastException.
    return new ItemSliderProductoBinding((ImageView) rootView);
  }
}
