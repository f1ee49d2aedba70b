/*
 * Gives typed access to the button, close image button and text view of the
 * cambiar_sucursal_dialog_fragment layout, whose root is a LinearLayout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each view by id and builds the
 * instance only when all three are found. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class CambiarSucursalDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCambiar;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView txtSucursal;

  private CambiarSucursalDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCambiar, @NonNull ImageButton btnClose, @NonNull TextView txtSucursal) {
    this.rootView = rootView;
    this.btnCambiar = btnCambiar;
    this.btnClose = btnClose;
    this.txtSucursal = txtSucursal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CambiarSucursalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to resolve the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CambiarSucursalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout root itself rather
    // than the parent. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.cambiar_sucursal_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent is read only here, so passing attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CambiarSucursalDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id left on the
    // view that was missing. The return inside is reached only when every lookup succeeds.
    missingId: {
      id = R.id.btnCambiar;
      Button btnCambiar = (Button) rootView.findViewById(id);
      if (btnCambiar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = (ImageButton) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txtSucursal;
      TextView txtSucursal = (TextView) rootView.findViewById(id);
      if (txtSucursal == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with a
      // ClassCastException.
      return new CambiarSucursalDialogFragmentBinding((LinearLayout) rootView, btnCambiar, btnClose,
          txtSucursal);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
