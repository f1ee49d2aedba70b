/*
 * Holds the views of the beneficiario_content layout: a ConstraintLayout root with eleven required
 * children, among them a RecyclerView, a NestedScrollView found by id, a card, two buttons and six
 * TextViews. inflate builds the tree and always passes it to bind, which looks up each child by id
 * in a fixed order and creates the holder only once all eleven are found. If any lookup fails,
 * bind throws a NullPointerException naming the first missing id, so layout edits that remove one
 * of these ids surface when the binding is created.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class BeneficiarioContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView altertSala;

  @NonNull
  public final Button btnAgregarBeneficiario;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final TextView notaAdomicilio;

  @NonNull
  public final TextView notaRetiroSalaNoDisponible;

  @NonNull
  public final RecyclerView recyclerBeneficiarios;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tiendaActual;

  @NonNull
  public final TextView tipoPedido;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtEelegirReceptor;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only with every view
   * found.
   */
  private BeneficiarioContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView altertSala, @NonNull Button btnAgregarBeneficiario,
      @NonNull Button btnContinuar, @NonNull TextView notaAdomicilio,
      @NonNull TextView notaRetiroSalaNoDisponible, @NonNull RecyclerView recyclerBeneficiarios,
      @NonNull NestedScrollView scrollView, @NonNull TextView tiendaActual,
      @NonNull TextView tipoPedido, @NonNull TextView txtDesc, @NonNull TextView txtEelegirReceptor) {
    this.rootView = rootView;
    this.altertSala = altertSala;
    this.btnAgregarBeneficiario = btnAgregarBeneficiario;
    this.btnContinuar = btnContinuar;
    this.notaAdomicilio = notaAdomicilio;
    this.notaRetiroSalaNoDisponible = notaRetiroSalaNoDisponible;
    this.recyclerBeneficiarios = recyclerBeneficiarios;
    this.scrollView = scrollView;
    this.tiendaActual = tiendaActual;
    this.tipoPedido = tipoPedido;
    this.txtDesc = txtDesc;
    this.txtEelegirReceptor = txtEelegirReceptor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the view callers attach or set as content.
    return rootView;
  }

  @NonNull
  public static BeneficiarioContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout parameters are not resolved against
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiarioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root instead of the
    // parent.
    View root = inflater.inflate(R.layout.beneficiario_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiarioContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id set to the first view that is missing
    // and skips the remaining checks.
    missingId: {
      id = R.id.altertSala;
      CardView altertSala = rootView.findViewById(id);
      if (altertSala == null) {
        break missingId;
      }

      id = R.id.btnAgregarBeneficiario;
      Button btnAgregarBeneficiario = rootView.findViewById(id);
      if (btnAgregarBeneficiario == null) {
        break missingId;
      }

      id = R.id.btnContinuar;
      Button btnContinuar = rootView.findViewById(id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.notaAdomicilio;
      TextView notaAdomicilio = rootView.findViewById(id);
      if (notaAdomicilio == null) {
        break missingId;
      }

      id = R.id.notaRetiroSalaNoDisponible;
      TextView notaRetiroSalaNoDisponible = rootView.findViewById(id);
      if (notaRetiroSalaNoDisponible == null) {
        break missingId;
      }

      id = R.id.recyclerBeneficiarios;
      RecyclerView recyclerBeneficiarios = rootView.findViewById(id);
      if (recyclerBeneficiarios == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tiendaActual;
      TextView tiendaActual = rootView.findViewById(id);
      if (tiendaActual == null) {
        break missingId;
      }

      id = R.id.tipoPedido;
      TextView tipoPedido = rootView.findViewById(id);
      if (tipoPedido == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtEelegirReceptor;
      TextView txtEelegirReceptor = rootView.findViewById(id);
      if (txtEelegirReceptor == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new BeneficiarioContentBinding((ConstraintLayout) rootView, altertSala,
          btnAgregarBeneficiario, btnContinuar, notaAdomicilio, notaRetiroSalaNoDisponible,
          recyclerBeneficiarios, scrollView, tiendaActual, tipoPedido, txtDesc,
          txtEelegirReceptor);
    }
    // The numeric id is turned into its package:type/entry resource name so the message points at
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
