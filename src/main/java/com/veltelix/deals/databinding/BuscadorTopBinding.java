/*
 * Wraps the buscador_top layout and exposes its four image buttons, its placeholder TextView and
 * its root ConstraintLayout, which appears twice: as getRoot and again as buscadorLayout. inflate
 * passes the new tree to bind, which looks up the children by id in a fixed order and throws,
 * naming the first id it cannot find. buscadorLayout is not looked up, so it is never reported as
 * the missing view.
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

public final class BuscadorTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAudio;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBarCode;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ConstraintLayout buscadorLayout;

  /**
   * Refers to the same object as rootView; the two fields differ only in name.
   */
  @NonNull
  public final TextView buscadorPlaceholder;

  private BuscadorTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnAudio,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnBarCode,
      @NonNull ImageButton btnMenu, @NonNull ConstraintLayout buscadorLayout,
      @NonNull TextView buscadorPlaceholder) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnBarCode = btnBarCode;
    this.btnMenu = btnMenu;
    this.buscadorLayout = buscadorLayout;
    this.buscadorPlaceholder = buscadorPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuscadorTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuscadorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies layout params; the view is
    // added below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.buscador_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuscadorTopBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so the code after the block can report which view was
    // absent.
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

      id = R.id.btnBarCode;
      ImageButton btnBarCode = (ImageButton) rootView.findViewById(id);
      if (btnBarCode == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = (ImageButton) rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      // the root view itself is the search layout
      ConstraintLayout buscadorLayout = (ConstraintLayout) rootView;

      // Reached only after the four buttons were found; if the placeholder is missing, id now
      // holds R.id.buscadorPlaceholder for the message.
      id = R.id.buscadorPlaceholder;
      TextView buscadorPlaceholder = (TextView) rootView.findViewById(id);
      if (buscadorPlaceholder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already thrown ClassCastException at the
      // buscadorLayout assignment, before the placeholder lookup, so this cast of rootView cannot
      // fail.
      return new BuscadorTopBinding((ConstraintLayout) rootView, btnAudio, btnBack, btnBarCode,
          btnMenu, buscadorLayout, buscadorPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
