/*
 * Wraps a layout whose root is a single ProgressBar and gives typed access to it through getRoot.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ProgressLoaderButtonBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressLoaderButtonBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoaderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoaderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the ProgressBar itself, then adds
    // it if asked; passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.progress_loader_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoaderButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ProgressBar.
    return new ProgressLoaderButtonBinding((ProgressBar) rootView);
  }
}
