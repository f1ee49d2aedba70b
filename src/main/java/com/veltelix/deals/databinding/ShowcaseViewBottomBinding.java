/*
 * Inflates the showcase_view_bottom layout and exposes its ConstraintLayout root, two buttons and
 * one text view. Unlike the other showcase holders, it has no title view. The inflate overloads
 * delegate to bind, which requires all three children and throws with the first missing id's name
 * before any holder is built.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ShowcaseViewBottomBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, kept private so callers go through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCerrar;

  @NonNull
  public final Button btnSiguiente;

  @NonNull
  public final TextView textoInfo;

  private ShowcaseViewBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCerrar,
      @NonNull Button btnSiguiente, @NonNull TextView textoInfo) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnSiguiente = btnSiguiente;
    this.textoInfo = textoInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's top view; the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.showcase_view_bottom, parent, false);
    // A non-null parent is required when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseViewBottomBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      Button btnCerrar = rootView.findViewById(id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnSiguiente;
      Button btnSiguiente = rootView.findViewById(id);
      if (btnSiguiente == null) {
        break missingId;
      }

      // Last of the three checks; it is reached only if both buttons were found.
      id = R.id.textoInfo;
      TextView textoInfo = rootView.findViewById(id);
      if (textoInfo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout root; otherwise it throws
      // ClassCastException.
      return new ShowcaseViewBottomBinding((ConstraintLayout) rootView, btnCerrar, btnSiguiente,
          textoInfo);
    }
    // The message carries the full resource name of the first missing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
