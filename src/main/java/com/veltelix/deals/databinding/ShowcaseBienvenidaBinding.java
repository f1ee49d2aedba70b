/*
 * Inflates the showcase_bienvenida layout and keeps typed references to its ConstraintLayout root,
 * two buttons and two text views. Both inflate overloads end in bind, which looks up each required
 * child by id and only then calls the private constructor. A holder therefore exists only when
 * every child was found, and a missing child stops construction with an exception naming it.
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

public final class ShowcaseBienvenidaBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout, and handed back by getRoot.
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

  private ShowcaseBienvenidaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCerrar,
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
  public static ShowcaseBienvenidaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseBienvenidaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that parent only supplies layout parameters; inflating with true would
    // return the parent instead of the layout's own root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.showcase_bienvenida, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseBienvenidaBinding bind(@NonNull View rootView) {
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

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ShowcaseBienvenidaBinding((ConstraintLayout) rootView, btnCerrar, btnSiguiente,
          textoInfo, textoTitle);
    }
    // id still holds the first id that failed, so only that view is reported. For example, if
    // btnCerrar exists but btnSiguiente does not, the message names btnSiguiente and the text
    // views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
