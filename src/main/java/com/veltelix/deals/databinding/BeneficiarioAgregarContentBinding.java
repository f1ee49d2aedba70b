/*
 * Holds the views of the beneficiario_agregar_content layout under a NestedScrollView root:
 * fourteen required children, namely six TextInputEditText fields, three spinners, a checkbox, a
 * card, a button and two TextViews. inflate builds the tree and always ends in bind, which looks
 * up each child by id in a fixed order and builds the holder only when all fourteen are present. A
 * missing view aborts with a NullPointerException naming the first absent id, so a layout change
 * that drops or renames one of these ids fails when the binding is created.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.veltelix.deals.R;

public final class BeneficiarioAgregarContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView alertMunicipioExpress;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final CheckBox chkMayor;

  @NonNull
  public final TextView lblColonia;

  @NonNull
  public final AppCompatSpinner spnDepartamentos;

  @NonNull
  public final AppCompatSpinner spneColonia;

  @NonNull
  public final AppCompatSpinner spneMunicpios;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextInputEditText txtApellido;

  @NonNull
  public final TextInputEditText txtCelular;

  @NonNull
  public final TextInputEditText txtDireccion;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextInputEditText txtNombre;

  @NonNull
  public final TextInputEditText txtTelefono;

  private BeneficiarioAgregarContentBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView alertMunicipioExpress, @NonNull Button btnGuardar,
      @NonNull CheckBox chkMayor, @NonNull TextView lblColonia,
      @NonNull AppCompatSpinner spnDepartamentos, @NonNull AppCompatSpinner spneColonia,
      @NonNull AppCompatSpinner spneMunicpios, @NonNull TextView textView6,
      @NonNull TextInputEditText txtApellido, @NonNull TextInputEditText txtCelular,
      @NonNull TextInputEditText txtDireccion, @NonNull TextInputEditText txtEmail,
      @NonNull TextInputEditText txtNombre, @NonNull TextInputEditText txtTelefono) {
    this.rootView = rootView;
    this.alertMunicipioExpress = alertMunicipioExpress;
    this.btnGuardar = btnGuardar;
    this.chkMayor = chkMayor;
    this.lblColonia = lblColonia;
    this.spnDepartamentos = spnDepartamentos;
    this.spneColonia = spneColonia;
    this.spneMunicpios = spneMunicpios;
    this.textView6 = textView6;
    this.txtApellido = txtApellido;
    this.txtCelular = txtCelular;
    this.txtDireccion = txtDireccion;
    this.txtEmail = txtEmail;
    this.txtNombre = txtNombre;
    this.txtTelefono = txtTelefono;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The root is the layout's top view, the container callers add to a parent or set as content.
    return rootView;
  }

  @NonNull
  public static BeneficiarioAgregarContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters are not resolved against one and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiarioAgregarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root;
    // attaching happens only in the next step.
    View root = inflater.inflate(R.layout.beneficiario_agregar_content, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiarioAgregarContentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it still holds the
    // id of the view that was not found; the checks run in field order and stop at the first
    // failure.
    missingId: {
      id = R.id.alertMunicipioExpress;
      CardView alertMunicipioExpress = rootView.findViewById(id);
      if (alertMunicipioExpress == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = rootView.findViewById(id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.chkMayor;
      CheckBox chkMayor = rootView.findViewById(id);
      if (chkMayor == null) {
        break missingId;
      }

      id = R.id.lblColonia;
      TextView lblColonia = rootView.findViewById(id);
      if (lblColonia == null) {
        break missingId;
      }

      id = R.id.spnDepartamentos;
      AppCompatSpinner spnDepartamentos = rootView.findViewById(id);
      if (spnDepartamentos == null) {
        break missingId;
      }

      id = R.id.spneColonia;
      AppCompatSpinner spneColonia = rootView.findViewById(id);
      if (spneColonia == null) {
        break missingId;
      }

      id = R.id.spneMunicpios;
      AppCompatSpinner spneMunicpios = rootView.findViewById(id);
      if (spneMunicpios == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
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

      id = R.id.txtDireccion;
      TextInputEditText txtDireccion = rootView.findViewById(id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextInputEditText txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextInputEditText txtNombre = rootView.findViewById(id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      TextInputEditText txtTelefono = rootView.findViewById(id);
      if (txtTelefono == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new BeneficiarioAgregarContentBinding((NestedScrollView) rootView,
          alertMunicipioExpress, btnGuardar, chkMayor, lblColonia, spnDepartamentos,
          spneColonia, spneMunicpios, textView6, txtApellido, txtCelular, txtDireccion, txtEmail,
          txtNombre, txtTelefono);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name so the
    // exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
