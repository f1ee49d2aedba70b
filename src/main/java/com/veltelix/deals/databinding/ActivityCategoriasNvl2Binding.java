/*
 * Binds the activity_categorias_nvl2 layout, reading a single AppBarLayout from a
 * CoordinatorLayout root. The two inflate overloads and bind follow the same route: the tree is
 * inflated, then bind checks for app_bar and either builds the holder or throws a
 * NullPointerException.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veltelix.deals.R;

public final class ActivityCategoriasNvl2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  private ActivityCategoriasNvl2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriasNvl2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and without layout params built from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriasNvl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_categorias_nvl2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, a failure here always names app_bar.
   */
  @NonNull
  public static ActivityCategoriasNvl2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the layout root is of another
      // type, before any binding is built.
      return new ActivityCategoriasNvl2Binding((CoordinatorLayout) rootView, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
