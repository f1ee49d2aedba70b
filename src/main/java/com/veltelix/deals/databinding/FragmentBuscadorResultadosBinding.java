/*
 * Inflates or wraps the search-results screen, a scroll view holding a progress bar and two
 * recyclers, one for categories and one for products. bind looks up the three views by id in a
 * fixed order and builds the binding only when all are found, otherwise it throws naming the first
 * missing id.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class FragmentBuscadorResultadosBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar loaderBusqueda;

  @NonNull
  public final RecyclerView recyclerBusquedaCategoria;

  @NonNull
  public final RecyclerView recyclerBusquedaProducto;

  /**
   * Private, so any instance already holds all three views; the fields are final and never
   * reassigned.
   */
  private FragmentBuscadorResultadosBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar loaderBusqueda, @NonNull RecyclerView recyclerBusquedaCategoria,
      @NonNull RecyclerView recyclerBusquedaProducto) {
    this.rootView = rootView;
    this.loaderBusqueda = loaderBusqueda;
    this.recyclerBusquedaCategoria = recyclerBusquedaCategoria;
    this.recyclerBusquedaProducto = recyclerBusquedaProducto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuscadorResultadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params without attaching, then attaches by hand if
   * asked, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static FragmentBuscadorResultadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buscador_resultados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuscadorResultadosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loaderBusqueda;
      ProgressBar loaderBusqueda = rootView.findViewById(id);
      if (loaderBusqueda == null) {
        break missingId;
      }

      id = R.id.recyclerBusquedaCategoria;
      RecyclerView recyclerBusquedaCategoria = rootView.findViewById(id);
      if (recyclerBusquedaCategoria == null) {
        break missingId;
      }

      id = R.id.recyclerBusquedaProducto;
      RecyclerView recyclerBusquedaProducto = rootView.findViewById(id);
      if (recyclerBusquedaProducto == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout whose root is another class throws
      // ClassCastException here.
      return new FragmentBuscadorResultadosBinding((ScrollView) rootView, loaderBusqueda,
          recyclerBusquedaCategoria, recyclerBusquedaProducto);
    }
    // The numeric id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
