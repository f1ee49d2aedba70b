/*
 * Wraps the buscador layout, whose root is a LinearLayout, and exposes its four image buttons and
 * the search EditText as fields found once at bind time. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and either returns a binding holding all of them or
 * throws, naming the first id that was not found. Nothing is observed or refreshed afterwards; the
 * fields are plain references.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class BuscadorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAudio;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBarCode;

  @NonNull
  public final ImageButton btnCancelText;

  @NonNull
  public final EditText inputBuscador;

  private BuscadorBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAudio,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnBarCode,
      @NonNull ImageButton btnCancelText, @NonNull EditText inputBuscador) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnBarCode = btnBarCode;
    this.btnCancelText = btnCancelText;
    this.inputBuscador = inputBuscador;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuscadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuscadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view; the view is added below only when asked, and attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.buscador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuscadorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the id of
    // the view that was missing.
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

      id = R.id.btnCancelText;
      ImageButton btnCancelText = (ImageButton) rootView.findViewById(id);
      if (btnCancelText == null) {
        break missingId;
      }

      id = R.id.inputBuscador;
      EditText inputBuscador = (EditText) rootView.findViewById(id);
      if (inputBuscador == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout, even
      // when every child was found.
      return new BuscadorBinding((LinearLayout) rootView, btnAudio, btnBack, btnBarCode,
          btnCancelText, inputBuscador);
    }
    // Converts the id to its resource name, so the exception message names the missing view rather
    // than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
