/*
 * Binds the activity_buscador layout: a CoordinatorLayout root with an AppBarLayout found under
 * app_bar and a FrameLayout found under contenedorBusqueda. The field appBar corresponds to the id
 * app_bar, while contenedorBusqueda matches its id as written. Inflation and direct binding both
 * end in bind, which either returns all three references or throws a NullPointerException naming
 * the missing id.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veltelix.deals.R;

public final class ActivityBuscadorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contenedorBusqueda;

  private ActivityBuscadorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contenedorBusqueda) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contenedorBusqueda = contenedorBusqueda;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuscadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuscadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the root's layout params here; the addView call below
    // is the only step that attaches the root.
    View root = inflater.inflate(R.layout.activity_buscador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuscadorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contenedorBusqueda;
      FrameLayout contenedorBusqueda = rootView.findViewById(id);
      if (contenedorBusqueda == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null. The cast throws
      // ClassCastException if the inflated root is not a CoordinatorLayout.
      return new ActivityBuscadorBinding((CoordinatorLayout) rootView, appBar, contenedorBusqueda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
