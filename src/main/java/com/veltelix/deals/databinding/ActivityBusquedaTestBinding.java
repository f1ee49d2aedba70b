/*
 * Binds the activity_busqueda_test layout, a ScrollView root holding three Buttons, four
 * TextInputLayouts and one TextView. bind fetches the eight views in the order they are declared
 * and stops at the first missing one, so a binding object exists only when every view was found.
 * The inflate overloads build the view tree and then hand it to bind, and getRoot returns the
 * ScrollView itself.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.veltelix.deals.R;

public final class ActivityBusquedaTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBuscarCategoria;

  @NonNull
  public final Button btnBuscarFav;

  @NonNull
  public final Button btnBuscarPalabraClave;

  /**
   * The four TextInputLayout fields are wrappers, not text fields. Typed text is read through the
   * layout's getEditText, which returns null if the layout holds no EditText.
   */
  @NonNull
  public final TextInputLayout edtBearer;

  @NonNull
  public final TextInputLayout edtIdCategoria;

  @NonNull
  public final TextInputLayout edtPalabraClave;

  @NonNull
  public final TextInputLayout edtPalabraClaveCat;

  @NonNull
  public final TextView tvResultado;

  private ActivityBusquedaTestBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBuscarCategoria, @NonNull Button btnBuscarFav,
      @NonNull Button btnBuscarPalabraClave, @NonNull TextInputLayout edtBearer,
      @NonNull TextInputLayout edtIdCategoria, @NonNull TextInputLayout edtPalabraClave,
      @NonNull TextInputLayout edtPalabraClaveCat, @NonNull TextView tvResultado) {
    this.rootView = rootView;
    this.btnBuscarCategoria = btnBuscarCategoria;
    this.btnBuscarFav = btnBuscarFav;
    this.btnBuscarPalabraClave = btnBuscarPalabraClave;
    this.edtBearer = edtBearer;
    this.edtIdCategoria = edtIdCategoria;
    this.edtPalabraClave = edtPalabraClave;
    this.edtPalabraClaveCat = edtPalabraClaveCat;
    this.tvResultado = tvResultado;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that was passed to the constructor, so the fields always point
    // at views inside this tree.
    return rootView;
  }

  @NonNull
  public static ActivityBusquedaTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are
    // not turned into layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusquedaTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_busqueda_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup reassigns id before calling findViewById, so on a break id always holds the
   * lookup that failed. For example, if btnBuscarFav is absent, the first lookup succeeds, id
   * becomes R.id.btnBuscarFav, and the exception names that id.
   */
  @NonNull
  public static ActivityBusquedaTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBuscarCategoria;
      Button btnBuscarCategoria = rootView.findViewById(id);
      if (btnBuscarCategoria == null) {
        break missingId;
      }

      id = R.id.btnBuscarFav;
      Button btnBuscarFav = rootView.findViewById(id);
      if (btnBuscarFav == null) {
        break missingId;
      }

      id = R.id.btnBuscarPalabraClave;
      Button btnBuscarPalabraClave = rootView.findViewById(id);
      if (btnBuscarPalabraClave == null) {
        break missingId;
      }

      id = R.id.edtBearer;
      TextInputLayout edtBearer = rootView.findViewById(id);
      if (edtBearer == null) {
        break missingId;
      }

      id = R.id.edtIdCategoria;
      TextInputLayout edtIdCategoria = rootView.findViewById(id);
      if (edtIdCategoria == null) {
        break missingId;
      }

      id = R.id.edtPalabraClave;
      TextInputLayout edtPalabraClave = rootView.findViewById(id);
      if (edtPalabraClave == null) {
        break missingId;
      }

      id = R.id.edtPalabraClaveCat;
      TextInputLayout edtPalabraClaveCat = rootView.findViewById(id);
      if (edtPalabraClaveCat == null) {
        break missingId;
      }

      id = R.id.tvResultado;
      TextView tvResultado = rootView.findViewById(id);
      if (tvResultado == null) {
        break missingId;
      }

      // All eight references are non-null here. The root cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new ActivityBusquedaTestBinding((ScrollView) rootView, btnBuscarCategoria,
          btnBuscarFav, btnBuscarPalabraClave, edtBearer, edtIdCategoria, edtPalabraClave,
          edtPalabraClaveCat, tvResultado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
