/*
 * Inflates or wraps the branch-selection screen and resolves its toolbar, three spinners, a radio
 * group with two radio buttons, labels, a current-branch container with its text, a button and a
 * loader button, all by id. Both inflate overloads end in bind, which fills every field or throws
 * before any instance exists. Callers then use the public fields directly.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;
import com.veltelix.deals.utils.FrameButtonLoader;

/**
 * Every public field is final and assigned once, so the binding always points at the views of the
 * root it was built from.
 */
public final class ElegirSucursalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSeleccionarSala;

  @NonNull
  public final LinearLayout currentSalaContainer;

  @NonNull
  public final TextView labelDepartamento;

  @NonNull
  public final TextView labelMunicipio;

  @NonNull
  public final TextView labelSucursal;

  /**
   * FrameButtonLoader is looked up by id and cast like any other view, so the view with this id
   * must be of that class.
   */
  @NonNull
  public final FrameButtonLoader loaderButton;

  @NonNull
  public final RadioButton radioDomicilio;

  /**
   * The radio group and both radio buttons are found separately by id anywhere under the root;
   * bind does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup radioGroupForma;

  @NonNull
  public final RadioButton radioRetiroSala;

  @NonNull
  public final AppCompatSpinner spinnerDepartamento;

  @NonNull
  public final AppCompatSpinner spinnerMunicipio;

  @NonNull
  public final AppCompatSpinner spinnerSala;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCurrentSala;

  /**
   * Private, so the only way to get an instance is bind, which has already checked all fourteen
   * views.
   */
  private ElegirSucursalBinding(@NonNull LinearLayout rootView, @NonNull Button btnSeleccionarSala,
      @NonNull LinearLayout currentSalaContainer, @NonNull TextView labelDepartamento,
      @NonNull TextView labelMunicipio, @NonNull TextView labelSucursal,
      @NonNull FrameButtonLoader loaderButton, @NonNull RadioButton radioDomicilio,
      @NonNull RadioGroup radioGroupForma, @NonNull RadioButton radioRetiroSala,
      @NonNull AppCompatSpinner spinnerDepartamento, @NonNull AppCompatSpinner spinnerMunicipio,
      @NonNull AppCompatSpinner spinnerSala, @NonNull Toolbar toolbar,
      @NonNull TextView txtCurrentSala) {
    this.rootView = rootView;
    this.btnSeleccionarSala = btnSeleccionarSala;
    this.currentSalaContainer = currentSalaContainer;
    this.labelDepartamento = labelDepartamento;
    this.labelMunicipio = labelMunicipio;
    this.labelSucursal = labelSucursal;
    this.loaderButton = loaderButton;
    this.radioDomicilio = radioDomicilio;
    this.radioGroupForma = radioGroupForma;
    this.radioRetiroSala = radioRetiroSala;
    this.spinnerDepartamento = spinnerDepartamento;
    this.spinnerMunicipio = spinnerMunicipio;
    this.spinnerSala = spinnerSala;
    this.toolbar = toolbar;
    this.txtCurrentSala = txtCurrentSala;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElegirSucursalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against the parent for its layout params but not attached, then added
   * by hand only when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ElegirSucursalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.elegir_sucursal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElegirSucursalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnSeleccionarSala;
      // findViewById searches the whole tree under the root and returns the first match it finds,
      // so nesting depth does not matter but a duplicated id binds whichever view it meets first.
      Button btnSeleccionarSala = rootView.findViewById(id);
      if (btnSeleccionarSala == null) {
        break missingId;
      }

      id = R.id.currentSalaContainer;
      LinearLayout currentSalaContainer = rootView.findViewById(id);
      if (currentSalaContainer == null) {
        break missingId;
      }

      id = R.id.labelDepartamento;
      TextView labelDepartamento = rootView.findViewById(id);
      if (labelDepartamento == null) {
        break missingId;
      }

      id = R.id.labelMunicipio;
      TextView labelMunicipio = rootView.findViewById(id);
      if (labelMunicipio == null) {
        break missingId;
      }

      id = R.id.labelSucursal;
      TextView labelSucursal = rootView.findViewById(id);
      if (labelSucursal == null) {
        break missingId;
      }

      id = R.id.loaderButton;
      FrameButtonLoader loaderButton = rootView.findViewById(id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.radioDomicilio;
      RadioButton radioDomicilio = rootView.findViewById(id);
      if (radioDomicilio == null) {
        break missingId;
      }

      id = R.id.radioGroupForma;
      RadioGroup radioGroupForma = rootView.findViewById(id);
      if (radioGroupForma == null) {
        break missingId;
      }

      id = R.id.radioRetiroSala;
      RadioButton radioRetiroSala = rootView.findViewById(id);
      if (radioRetiroSala == null) {
        break missingId;
      }

      id = R.id.spinnerDepartamento;
      AppCompatSpinner spinnerDepartamento = rootView.findViewById(id);
      if (spinnerDepartamento == null) {
        break missingId;
      }

      id = R.id.spinnerMunicipio;
      AppCompatSpinner spinnerMunicipio = rootView.findViewById(id);
      if (spinnerMunicipio == null) {
        break missingId;
      }

      id = R.id.spinnerSala;
      AppCompatSpinner spinnerSala = rootView.findViewById(id);
      if (spinnerSala == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCurrentSala;
      TextView txtCurrentSala = rootView.findViewById(id);
      if (txtCurrentSala == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root itself must be a LinearLayout
      // or the cast throws ClassCastException.
      return new ElegirSucursalBinding((LinearLayout) rootView, btnSeleccionarSala,
          currentSalaContainer, labelDepartamento, labelMunicipio, labelSucursal, loaderButton,
          radioDomicilio, radioGroupForma, radioRetiroSala, spinnerDepartamento, spinnerMunicipio,
          spinnerSala, toolbar, txtCurrentSala);
    }
    // getResourceName turns the stored numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
