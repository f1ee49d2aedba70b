/*
 * Wraps the buscador_top_back layout, rooted in a ConstraintLayout, and exposes its four image
 * buttons and the placeholder TextView. inflate creates the view tree and passes its root to bind,
 * which looks up each child by id in turn. All five must be present; otherwise bind throws, naming
 * the first missing one. The binding only holds references and sets no values on the views.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class BuscadorTopBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAudio;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBarCodeCategorias;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final TextView buscadorPlaceholder;

  private BuscadorTopBackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnAudio,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnBarCodeCategorias,
      @NonNull ImageButton btnMenu, @NonNull TextView buscadorPlaceholder) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnBarCodeCategorias = btnBarCodeCategorias;
    this.btnMenu = btnMenu;
    this.buscadorPlaceholder = buscadorPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuscadorTopBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuscadorTopBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.buscador_top_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuscadorTopBackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break carries the id of the missing view out of
    // the block.
    missingId: {
      id = R.id.btnAudio;
      ImageButton btnAudio = (ImageButton) rootView.findViewById(id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // In this layout the barcode button is looked up under the id btnBarCodeCategorias, not
      // btnBarCode.
      id = R.id.btnBarCodeCategorias;
      ImageButton btnBarCodeCategorias = (ImageButton) rootView.findViewById(id);
      if (btnBarCodeCategorias == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = (ImageButton) rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.buscadorPlaceholder;
      TextView buscadorPlaceholder = (TextView) rootView.findViewById(id);
      if (buscadorPlaceholder == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException here,
      // after all the lookups have succeeded.
      return new BuscadorTopBackBinding((ConstraintLayout) rootView, btnAudio, btnBack,
          btnBarCodeCategorias, btnMenu, buscadorPlaceholder);
    }
    // getResourceName turns the saved id into its resource name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
