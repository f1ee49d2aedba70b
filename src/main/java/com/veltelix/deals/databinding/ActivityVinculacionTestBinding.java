/*
 * Holds the views of the activity_vinculacion_test layout: inflate builds the view tree, and bind
 * looks up seven required children by id (four buttons and three EditTexts) and keeps them as
 * public fields next to the LinearLayout root. Both inflate overloads end in bind, so a layout
 * that lacks any of those ids fails when the binding is created rather than at first use of a
 * field.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ActivityVinculacionTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDesvincularTest;

  @NonNull
  public final Button btnTestGetDatosVinculacion;

  @NonNull
  public final Button btnTestGetUrlVinculacion;

  @NonNull
  public final Button btnVincularTest;

  @NonNull
  public final EditText edtIdUsuario;

  @NonNull
  public final EditText edtTestIdPedido;

  @NonNull
  public final EditText edtTestResultado;

  private ActivityVinculacionTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDesvincularTest, @NonNull Button btnTestGetDatosVinculacion,
      @NonNull Button btnTestGetUrlVinculacion, @NonNull Button btnVincularTest,
      @NonNull EditText edtIdUsuario, @NonNull EditText edtTestIdPedido,
      @NonNull EditText edtTestResultado) {
    this.rootView = rootView;
    this.btnDesvincularTest = btnDesvincularTest;
    this.btnTestGetDatosVinculacion = btnTestGetDatosVinculacion;
    this.btnTestGetUrlVinculacion = btnTestGetUrlVinculacion;
    this.btnVincularTest = btnVincularTest;
    this.edtIdUsuario = edtIdUsuario;
    this.edtTestIdPedido = edtTestIdPedido;
    this.edtTestResultado = edtTestResultado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVinculacionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters are not resolved against one, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVinculacionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand so the returned root is the layout's own
    // view; passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vinculacion_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVinculacionTestBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view not found; later views are not checked.
    missingId: {
      id = R.id.btnDesvincularTest;
      Button btnDesvincularTest = rootView.findViewById(id);
      if (btnDesvincularTest == null) {
        break missingId;
      }

      id = R.id.btnTestGetDatosVinculacion;
      Button btnTestGetDatosVinculacion = rootView.findViewById(id);
      if (btnTestGetDatosVinculacion == null) {
        break missingId;
      }

      id = R.id.btnTestGetUrlVinculacion;
      Button btnTestGetUrlVinculacion = rootView.findViewById(id);
      if (btnTestGetUrlVinculacion == null) {
        break missingId;
      }

      id = R.id.btnVincularTest;
      Button btnVincularTest = rootView.findViewById(id);
      if (btnVincularTest == null) {
        break missingId;
      }

      id = R.id.edtIdUsuario;
      EditText edtIdUsuario = rootView.findViewById(id);
      if (edtIdUsuario == null) {
        break missingId;
      }

      id = R.id.edtTestIdPedido;
      EditText edtTestIdPedido = rootView.findViewById(id);
      if (edtTestIdPedido == null) {
        break missingId;
      }

      id = R.id.edtTestResultado;
      EditText edtTestResultado = rootView.findViewById(id);
      if (edtTestResultado == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityVinculacionTestBinding((LinearLayout) rootView, btnDesvincularTest,
          btnTestGetDatosVinculacion, btnTestGetUrlVinculacion, btnVincularTest, edtIdUsuario,
          edtTestIdPedido, edtTestResultado);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
