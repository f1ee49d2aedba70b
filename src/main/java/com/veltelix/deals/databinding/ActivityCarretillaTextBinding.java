/*
 * Binds the activity_carretilla_text layout, a LinearLayout root with a Button, two EditTexts and
 * a TextView, into a typed holder. Callers inflate through one of the two inflate overloads or
 * pass an existing view to bind. Either way, bind checks the four ids in order and throws on the
 * first one not found in the root's subtree.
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

public final class ActivityCarretillaTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetPedido;

  /**
   * These are plain EditText fields, so their text is read directly with getText rather than
   * through a wrapper layout.
   */
  @NonNull
  public final EditText edtIdTienda;

  @NonNull
  public final EditText edtIdUsuario;

  @NonNull
  public final TextView tvResultado;

  private ActivityCarretillaTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetPedido, @NonNull EditText edtIdTienda, @NonNull EditText edtIdUsuario,
      @NonNull TextView tvResultado) {
    this.rootView = rootView;
    this.btnGetPedido = btnGetPedido;
    this.edtIdTienda = edtIdTienda;
    this.edtIdUsuario = edtIdUsuario;
    this.tvResultado = tvResultado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarretillaTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent after inflation, keeping the layout
   * params built from parent. With false, attaching is left to the caller. A null parent combined
   * with true would call addView on null, so that pairing must not be passed.
   */
  @NonNull
  public static ActivityCarretillaTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carretilla_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarretillaTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGetPedido;
      Button btnGetPedido = rootView.findViewById(id);
      if (btnGetPedido == null) {
        break missingId;
      }

      id = R.id.edtIdTienda;
      EditText edtIdTienda = rootView.findViewById(id);
      if (edtIdTienda == null) {
        break missingId;
      }

      id = R.id.edtIdUsuario;
      EditText edtIdUsuario = rootView.findViewById(id);
      if (edtIdUsuario == null) {
        break missingId;
      }

      id = R.id.tvResultado;
      TextView tvResultado = rootView.findViewById(id);
      if (tvResultado == null) {
        break missingId;
      }

      // Four non-null views reach the constructor here. If the root is not a LinearLayout, the
      // cast throws ClassCastException.
      return new ActivityCarretillaTextBinding((LinearLayout) rootView, btnGetPedido, edtIdTienda,
          edtIdUsuario, tvResultado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
