/*
 * Binds the activity_cliente_test layout, a LinearLayout root with four Buttons, one EditText and
 * one TextView, into public final fields. bind fetches the six views in a fixed order and builds
 * the holder only after every lookup has succeeded; otherwise it throws, naming the first missing
 * id. getRoot returns the same LinearLayout that bind received, so the fields always refer to
 * views inside that root.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ActivityClienteTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgregarFavorito;

  @NonNull
  public final Button btnGetInfoCliente;

  @NonNull
  public final Button btnGetPedidos;

  @NonNull
  public final Button btnRemoverFavorito;

  @NonNull
  public final EditText edtIdProdFavorito;

  @NonNull
  public final TextView tvResultado;

  /**
   * Private, so instances come only from bind, which checks each argument for null first.
   */
  private ActivityClienteTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgregarFavorito, @NonNull Button btnGetInfoCliente,
      @NonNull Button btnGetPedidos, @NonNull Button btnRemoverFavorito,
      @NonNull EditText edtIdProdFavorito, @NonNull TextView tvResultado) {
    this.rootView = rootView;
    this.btnAgregarFavorito = btnAgregarFavorito;
    this.btnGetInfoCliente = btnGetInfoCliente;
    this.btnGetPedidos = btnGetPedidos;
    this.btnRemoverFavorito = btnRemoverFavorito;
    this.edtIdProdFavorito = edtIdProdFavorito;
    this.tvResultado = tvResultado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClienteTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClienteTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cliente_test, parent, false);
    // The root is attached only on request and only after inflation has finished. bind runs
    // afterwards either way, so a missing view is still reported when the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in the order btnAgregarFavorito, btnGetInfoCliente, btnGetPedidos,
   * btnRemoverFavorito, edtIdProdFavorito, tvResultado. A layout lacking both btnGetPedidos and
   * tvResultado fails on btnGetPedidos.
   */
  @NonNull
  public static ActivityClienteTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAgregarFavorito;
      Button btnAgregarFavorito = rootView.findViewById(id);
      if (btnAgregarFavorito == null) {
        break missingId;
      }

      id = R.id.btnGetInfoCliente;
      Button btnGetInfoCliente = rootView.findViewById(id);
      if (btnGetInfoCliente == null) {
        break missingId;
      }

      id = R.id.btnGetPedidos;
      Button btnGetPedidos = rootView.findViewById(id);
      if (btnGetPedidos == null) {
        break missingId;
      }

      id = R.id.btnRemoverFavorito;
      Button btnRemoverFavorito = rootView.findViewById(id);
      if (btnRemoverFavorito == null) {
        break missingId;
      }

      id = R.id.edtIdProdFavorito;
      EditText edtIdProdFavorito = rootView.findViewById(id);
      if (edtIdProdFavorito == null) {
        break missingId;
      }

      id = R.id.tvResultado;
      TextView tvResultado = rootView.findViewById(id);
      if (tvResultado == null) {
        break missingId;
      }

      return new ActivityClienteTestBinding((LinearLayout) rootView, btnAgregarFavorito,
          btnGetInfoCliente, btnGetPedidos, btnRemoverFavorito, edtIdProdFavorito, tvResultado);
    }
    // Reached only through a break, when id holds the id of the failed lookup; the name is
    // resolved from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
