/*
 * Gives typed, non-null references to the views of the registro_content layout: a NestedScrollView
 * root holding a button, three check boxes, three spinners, two text views and nine text input
 * fields. inflate creates the layout and hands its root to bind, and bind looks up each view by id
 * in a fixed order, building the object only if all eighteen are found. Otherwise bind throws
 * NullPointerException naming the first id that was not found, so a layout that lacks one of these
 * views fails at bind time and not at later use.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.veltelix.deals.R;

public final class RegistroContentBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns, never a parent it was attached to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnRegistrarme;

  @NonNull
  public final CheckBox chkAceptarCondiciones;

  @NonNull
  public final CheckBox chkAceptarPolitica;

  @NonNull
  public final CheckBox chkRecibirInfo;

  @NonNull
  public final AppCompatSpinner spnGenero;

  @NonNull
  public final AppCompatSpinner spnPais;

  @NonNull
  public final AppCompatSpinner spnTipoDocumento;

  @NonNull
  public final TextView tvPoliticaPrivacidad;

  @NonNull
  public final TextView tvTerminosCondiciones;

  @NonNull
  public final TextInputEditText txtApellido;

  @NonNull
  public final TextInputEditText txtCelular;

  @NonNull
  public final TextInputEditText txtComprobarPassword;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextInputEditText txtFechaNacimiento;

  @NonNull
  public final TextInputEditText txtNombre;

  @NonNull
  public final TextInputEditText txtNumeroDocumento;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextInputEditText txtUsuario;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private RegistroContentBinding(@NonNull NestedScrollView rootView, @NonNull Button btnRegistrarme,
      @NonNull CheckBox chkAceptarCondiciones, @NonNull CheckBox chkAceptarPolitica,
      @NonNull CheckBox chkRecibirInfo, @NonNull AppCompatSpinner spnGenero,
      @NonNull AppCompatSpinner spnPais, @NonNull AppCompatSpinner spnTipoDocumento,
      @NonNull TextView tvPoliticaPrivacidad, @NonNull TextView tvTerminosCondiciones,
      @NonNull TextInputEditText txtApellido, @NonNull TextInputEditText txtCelular,
      @NonNull TextInputEditText txtComprobarPassword, @NonNull TextInputEditText txtEmail,
      @NonNull TextInputEditText txtFechaNacimiento, @NonNull TextInputEditText txtNombre,
      @NonNull TextInputEditText txtNumeroDocumento, @NonNull TextInputEditText txtPassword,
      @NonNull TextInputEditText txtUsuario) {
    this.rootView = rootView;
    this.btnRegistrarme = btnRegistrarme;
    this.chkAceptarCondiciones = chkAceptarCondiciones;
    this.chkAceptarPolitica = chkAceptarPolitica;
    this.chkRecibirInfo = chkRecibirInfo;
    this.spnGenero = spnGenero;
    this.spnPais = spnPais;
    this.spnTipoDocumento = spnTipoDocumento;
    this.tvPoliticaPrivacidad = tvPoliticaPrivacidad;
    this.tvTerminosCondiciones = tvTerminosCondiciones;
    this.txtApellido = txtApellido;
    this.txtCelular = txtCelular;
    this.txtComprobarPassword = txtComprobarPassword;
    this.txtEmail = txtEmail;
    this.txtFechaNacimiento = txtFechaNacimiento;
    this.txtNombre = txtNombre;
    this.txtNumeroDocumento = txtNumeroDocumento;
    this.txtPassword = txtPassword;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistroContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistroContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout parameters even though attachToRoot is false;
    // the view is then added by hand so the returned root stays the inflated view. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.registro_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistroContentBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error code below, with id
    // still holding the id that failed; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btnRegistrarme;
      // findViewById searches rootView and all its descendants; if a view with this id exists but
      // is not a Button, the assignment throws ClassCastException instead of the missing-view
      // error.
      Button btnRegistrarme = rootView.findViewById(id);
      if (btnRegistrarme == null) {
        break missingId;
      }

      id = R.id.chkAceptarCondiciones;
      CheckBox chkAceptarCondiciones = rootView.findViewById(id);
      if (chkAceptarCondiciones == null) {
        break missingId;
      }

      id = R.id.chkAceptarPolitica;
      CheckBox chkAceptarPolitica = rootView.findViewById(id);
      if (chkAceptarPolitica == null) {
        break missingId;
      }

      id = R.id.chkRecibirInfo;
      CheckBox chkRecibirInfo = rootView.findViewById(id);
      if (chkRecibirInfo == null) {
        break missingId;
      }

      id = R.id.spnGenero;
      AppCompatSpinner spnGenero = rootView.findViewById(id);
      if (spnGenero == null) {
        break missingId;
      }

      id = R.id.spnPais;
      AppCompatSpinner spnPais = rootView.findViewById(id);
      if (spnPais == null) {
        break missingId;
      }

      id = R.id.spnTipoDocumento;
      AppCompatSpinner spnTipoDocumento = rootView.findViewById(id);
      if (spnTipoDocumento == null) {
        break missingId;
      }

      id = R.id.tvPoliticaPrivacidad;
      TextView tvPoliticaPrivacidad = rootView.findViewById(id);
      if (tvPoliticaPrivacidad == null) {
        break missingId;
      }

      id = R.id.tvTerminosCondiciones;
      TextView tvTerminosCondiciones = rootView.findViewById(id);
      if (tvTerminosCondiciones == null) {
        break missingId;
      }

      id = R.id.txtApellido;
      TextInputEditText txtApellido = rootView.findViewById(id);
      if (txtApellido == null) {
        break missingId;
      }

      id = R.id.txtCelular;
      TextInputEditText txtCelular = rootView.findViewById(id);
      if (txtCelular == null) {
        break missingId;
      }

      id = R.id.txtComprobarPassword;
      TextInputEditText txtComprobarPassword = rootView.findViewById(id);
      if (txtComprobarPassword == null) {
        break missingId;
      }

      // The checks run in this order, so when several views are missing, the earliest one is
      // reported; for example, with both txtEmail and txtUsuario absent, the message names
      // txtEmail.
      id = R.id.txtEmail;
      TextInputEditText txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtFechaNacimiento;
      TextInputEditText txtFechaNacimiento = rootView.findViewById(id);
      if (txtFechaNacimiento == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextInputEditText txtNombre = rootView.findViewById(id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtNumeroDocumento;
      TextInputEditText txtNumeroDocumento = rootView.findViewById(id);
      if (txtNumeroDocumento == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextInputEditText txtUsuario = rootView.findViewById(id);
      if (txtUsuario == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a NestedScrollView throws
      // ClassCastException after all views have been found.
      return new RegistroContentBinding((NestedScrollView) rootView, btnRegistrarme,
          chkAceptarCondiciones, chkAceptarPolitica, chkRecibirInfo, spnGenero, spnPais,
          spnTipoDocumento, tvPoliticaPrivacidad, tvTerminosCondiciones, txtApellido, txtCelular,
          txtComprobarPassword, txtEmail, txtFechaNacimiento, txtNombre, txtNumeroDocumento,
          txtPassword, txtUsuario);
    }
    // The name comes back in package:type/entry form, for example
    // "com.veltelix.deals:id/txtEmail".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, for example with the message "Missing required view with ID:
    // com.veltelix.deals:id/btnRegistrarme".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
