/*
 * Wraps the nav_header_main layout, a LinearLayout root holding two CardViews, two TextViews and
 * an ImageView, and exposes each as a final field. bind looks the children up by id in a fixed
 * order inside a labelled block. The first child not found breaks out of the block, and because
 * the id variable still holds that id, the thrown NullPointerException names the missing resource.
 * The inflate overloads only create the view hierarchy and hand it to bind.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

/**
 * Use the static factory methods to create instances of NavHeaderMainBinding from inflated views.
 */
public final class NavHeaderMainBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSucursalActual;

  @NonNull
  public final CardView cardViewCarretillaDe;

  @NonNull
  public final TextView drawerSucursalNombre;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvNombreCarretilla;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardSucursalActual, @NonNull CardView cardViewCarretillaDe,
      @NonNull TextView drawerSucursalNombre, @NonNull ImageView imageView,
      @NonNull TextView tvNombreCarretilla) {
    this.rootView = rootView;
    this.cardSucursalActual = cardSucursalActual;
    this.cardViewCarretillaDe = cardViewCarretillaDe;
    this.drawerSucursalNombre = drawerSucursalNombre;
    this.imageView = imageView;
    this.tvNombreCarretilla = tvNombreCarretilla;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand below; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor call; reaching the end of the block means all five views
    // were found.
    missingId: {
      // id is reassigned before each lookup, so after a break it identifies exactly the view that
      // was missing.
      id = R.id.cardSucursalActual;
      // findViewById searches the whole subtree, so the view may sit at any depth under the root.
      CardView cardSucursalActual = rootView.findViewById(id);
      if (cardSucursalActual == null) {
        break missingId;
      }

      id = R.id.cardViewCarretillaDe;
      CardView cardViewCarretillaDe = rootView.findViewById(id);
      if (cardViewCarretillaDe == null) {
        break missingId;
      }

      id = R.id.drawerSucursalNombre;
      TextView drawerSucursalNombre = rootView.findViewById(id);
      if (drawerSucursalNombre == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvNombreCarretilla;
      TextView tvNombreCarretilla = rootView.findViewById(id);
      if (tvNombreCarretilla == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, cardSucursalActual,
          cardViewCarretillaDe, drawerSucursalNombre, imageView, tvNombreCarretilla);
    }
    // getResourceName turns the int id into its full resource name for the message; it runs only
    // on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
