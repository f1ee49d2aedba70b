/*
 * Wraps a layout of three card views as typed fields, so callers can reach them without their own
 * lookups. The layout is always inflated straight into a parent, and that parent then serves as
 * the binding's root, so getRoot returns the parent rather than a new view. bind finds the cards
 * in a fixed order and fails on the first one it cannot find.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

import java.util.Objects;

public final class InicioBotomCardsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView btnProductosEnOferta;

  @NonNull
  public final CardView btnPromocionesEspeciales;

  @NonNull
  public final CardView btnSuperPacks;

  private InicioBotomCardsBinding(@NonNull View rootView,
      @NonNull CardView btnProductosEnOferta, @NonNull CardView btnPromocionesEspeciales,
      @NonNull CardView btnSuperPacks) {
    this.rootView = rootView;
    this.btnProductosEnOferta = btnProductosEnOferta;
    this.btnPromocionesEspeciales = btnPromocionesEspeciales;
    this.btnSuperPacks = btnSuperPacks;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is attached into it and bind then searches it. The
   * returned binding's root is therefore the parent itself, not a freshly inflated view.
   */
  @NonNull
  public static InicioBotomCardsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.inicio_botom_cards, parent);
    return InicioBotomCardsBinding.bind(parent);
  }

  @NonNull
  public static InicioBotomCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnProductosEnOferta;
      CardView btnProductosEnOferta = rootView.findViewById(id);
      if (btnProductosEnOferta == null) {
        break missingId;
      }

      id = R.id.btnPromocionesEspeciales;
      CardView btnPromocionesEspeciales = rootView.findViewById(id);
      if (btnPromocionesEspeciales == null) {
        break missingId;
      }

      id = R.id.btnSuperPacks;
      CardView btnSuperPacks = rootView.findViewById(id);
      if (btnSuperPacks == null) {
        break missingId;
      }

      return new InicioBotomCardsBinding(rootView, btnProductosEnOferta,
          btnPromocionesEspeciales, btnSuperPacks);
    }
    // Reached only by a break; the id held at that moment is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
