/*
 * Wraps the fragment_categorias_nvl1 layout in a view-binding holder that exposes its progress bar
 * and RecyclerView. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each required view by id and either builds the holder or throws, naming the first id it
 * could not find.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class FragmentCategoriasNvl1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loaderCat;

  @NonNull
  public final RecyclerView recyclerCategoria;

  private FragmentCategoriasNvl1Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loaderCat, @NonNull RecyclerView recyclerCategoria) {
    this.rootView = rootView;
    this.loaderCat = loaderCat;
    this.recyclerCategoria = recyclerCategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriasNvl1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriasNvl1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still applies the parent's
    // layout params, and it lets bind receive the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_categorias_nvl1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriasNvl1Binding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.loaderCat;
      ProgressBar loaderCat = rootView.findViewById(id);
      if (loaderCat == null) {
        break missingId;
      }

      id = R.id.recyclerCategoria;
      RecyclerView recyclerCategoria = rootView.findViewById(id);
      if (recyclerCategoria == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new FragmentCategoriasNvl1Binding((LinearLayout) rootView, loaderCat,
          recyclerCategoria);
    }
    // id still holds the last lookup tried. For example, if the progress bar was found but the
    // list was not, it is R.id.recyclerCategoria, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
