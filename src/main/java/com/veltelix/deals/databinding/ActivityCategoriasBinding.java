/*
 * Binds the activity_categorias layout: a CoordinatorLayout root with an AppBarLayout, a
 * FrameLayout and a TextView, each fetched by id. Here container is a FrameLayout found through
 * R.id.container, a child inside the tree rather than the root. inflate builds the tree and passes
 * it to bind, which returns the holder or throws, naming the first absent id.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veltelix.deals.R;

public final class ActivityCategoriasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  /**
   * Bound to R.id.tv_nombre_categoria; the field name drops the underscores of that id.
   */
  @NonNull
  public final TextView tvNombreCategoria;

  private ActivityCategoriasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout container,
      @NonNull TextView tvNombreCategoria) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.tvNombreCategoria = tvNombreCategoria;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_categorias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is app_bar, container, tv_nombre_categoria. If container and tv_nombre_categoria are
   * both missing, only container is reported, because the break happens at the first failure.
   */
  @NonNull
  public static ActivityCategoriasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_nombre_categoria;
      TextView tvNombreCategoria = rootView.findViewById(id);
      if (tvNombreCategoria == null) {
        break missingId;
      }

      return new ActivityCategoriasBinding((CoordinatorLayout) rootView, appBar, container,
          tvNombreCategoria);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
