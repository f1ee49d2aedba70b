/*
 * Inflates the showcase_view layout and keeps typed handles on its ConstraintLayout root, two
 * buttons and two text views. Callers use an inflate overload or hand an existing view to bind.
 * Either way, bind finds each child by id in order and only then constructs the holder. If any
 * child is absent it throws, naming the first missing view.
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

public final class ShowcaseViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it from the plain View it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCerrar;

  @NonNull
  public final Button btnSiguiente;

  @NonNull
  public final TextView textoInfo;

  @NonNull
  public final TextView textoTitle;

  private ShowcaseViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCerrar,
      @NonNull Button btnSiguiente, @NonNull TextView textoInfo, @NonNull TextView textoTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnSiguiente = btnSiguiente;
    this.textoInfo = textoInfo;
    this.textoTitle = textoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; passing true would make inflate return the
    // parent rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.showcase_view, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      Button btnCerrar = rootView.findViewById(id);
      if (btnCerrar == null) {
        break missingId;
      }

      // The lookups run in a fixed order, and the first null stops the search. If btnSiguiente and
      // textoTitle are both absent, only btnSiguiente is reported.
      id = R.id.btnSiguiente;
      Button btnSiguiente = rootView.findViewById(id);
      if (btnSiguiente == null) {
        break missingId;
      }

      id = R.id.textoInfo;
      TextView textoInfo = rootView.findViewById(id);
      if (textoInfo == null) {
        break missingId;
      }

      id = R.id.textoTitle;
      TextView textoTitle = rootView.findViewById(id);
      if (textoTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new ShowcaseViewBinding((ConstraintLayout) rootView, btnCerrar, btnSiguiente, textoInfo,
          textoTitle);
    }
    // The id left in id is resolved to its resource name so the message is readable rather than
    // numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
