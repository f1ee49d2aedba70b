/*
 * Inflates or wraps the password-change form and resolves its text input and progress bar by id.
 * Both inflate overloads end in bind, which builds the binding only when both views exist and
 * otherwise throws naming the first one missing.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.veltelix.deals.R;

public final class FragmentCambioContrasenaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText edtCorreo;

  @NonNull
  public final ProgressBar loader;

  /**
   * Private, so every instance comes from bind with both views found.
   */
  private FragmentCambioContrasenaBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText edtCorreo, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.edtCorreo = edtCorreo;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCambioContrasenaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but the view is attached only here, so a
   * null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentCambioContrasenaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cambio_contrasena, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCambioContrasenaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.edtCorreo;
      // The view with this id must be a TextInputEditText; findViewById casts the match to the
      // declared type.
      TextInputEditText edtCorreo = rootView.findViewById(id);
      if (edtCorreo == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentCambioContrasenaBinding((LinearLayout) rootView, edtCorreo, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
