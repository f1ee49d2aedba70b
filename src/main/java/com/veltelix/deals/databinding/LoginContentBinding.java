/*
 * Binds a login form laid out in a NestedScrollView: two text inputs, four buttons and five text
 * views become typed fields. Callers inflate a new root or pass an existing one to bind, which
 * resolves every child before building the object, so a returned binding never holds a null field.
 * A missing child stops the lookup at once, and the exception names that child.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.veltelix.deals.R;

public final class LoginContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnIngresar;

  @NonNull
  public final Button btnRegistro;

  @NonNull
  public final Button btnVincular;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtNoTienesCuenta;

  @NonNull
  public final TextView txtOlvidePassword;

  @NonNull
  public final TextInputEditText txtPass;

  @NonNull
  public final TextView txtTextoPrincipal;

  @NonNull
  public final TextInputEditText txtUser;

  @NonNull
  public final TextView txtoInfo;

  /**
   * Private so that instances come only from bind, which has already found all eleven child views.
   */
  private LoginContentBinding(@NonNull NestedScrollView rootView, @NonNull Button btnFacebook,
      @NonNull Button btnIngresar, @NonNull Button btnRegistro, @NonNull Button btnVincular,
      @NonNull TextView textView4, @NonNull TextView txtNoTienesCuenta,
      @NonNull TextView txtOlvidePassword, @NonNull TextInputEditText txtPass,
      @NonNull TextView txtTextoPrincipal, @NonNull TextInputEditText txtUser,
      @NonNull TextView txtoInfo) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnIngresar = btnIngresar;
    this.btnRegistro = btnRegistro;
    this.btnVincular = btnVincular;
    this.textView4 = textView4;
    this.txtNoTienesCuenta = txtNoTienesCuenta;
    this.txtOlvidePassword = txtOlvidePassword;
    this.txtPass = txtPass;
    this.txtTextoPrincipal = txtTextoPrincipal;
    this.txtUser = txtUser;
    this.txtoInfo = txtoInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added by hand only on request; a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.login_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order from btnFacebook to txtoInfo. If both btnVincular and txtUser
    // are absent, the lookup stops at btnVincular, and only that name appears in the message.
    missingId: {
      id = R.id.btnFacebook;
      Button btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnIngresar;
      Button btnIngresar = rootView.findViewById(id);
      if (btnIngresar == null) {
        break missingId;
      }

      id = R.id.btnRegistro;
      Button btnRegistro = rootView.findViewById(id);
      if (btnRegistro == null) {
        break missingId;
      }

      id = R.id.btnVincular;
      Button btnVincular = rootView.findViewById(id);
      if (btnVincular == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtNoTienesCuenta;
      TextView txtNoTienesCuenta = rootView.findViewById(id);
      if (txtNoTienesCuenta == null) {
        break missingId;
      }

      id = R.id.txtOlvidePassword;
      TextView txtOlvidePassword = rootView.findViewById(id);
      if (txtOlvidePassword == null) {
        break missingId;
      }

      id = R.id.txtPass;
      // findViewById is generic, so this assignment casts the found view. A view with this id that
      // is not a TextInputEditText throws ClassCastException instead of being reported as missing.
      TextInputEditText txtPass = rootView.findViewById(id);
      if (txtPass == null) {
        break missingId;
      }

      id = R.id.txtTextoPrincipal;
      TextView txtTextoPrincipal = rootView.findViewById(id);
      if (txtTextoPrincipal == null) {
        break missingId;
      }

      id = R.id.txtUser;
      TextInputEditText txtUser = rootView.findViewById(id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.txtoInfo;
      TextView txtoInfo = rootView.findViewById(id);
      if (txtoInfo == null) {
        break missingId;
      }

      // The root must be the layout's NestedScrollView; the cast fails for any other root type.
      return new LoginContentBinding((NestedScrollView) rootView, btnFacebook, btnIngresar,
          btnRegistro, btnVincular, textView4, txtNoTienesCuenta, txtOlvidePassword, txtPass,
          txtTextoPrincipal, txtUser, txtoInfo);
    }
    // Reached only through a break, with id still holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
