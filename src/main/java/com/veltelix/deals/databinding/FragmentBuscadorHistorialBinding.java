/*
 * Inflates or wraps the recent-searches screen, a scroll view that holds a single recycler, and
 * resolves that recycler by id. Both inflate overloads end in bind, which throws naming the
 * recycler's id if it is absent.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class FragmentBuscadorHistorialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView recyclerBusquedaRecientes;

  /**
   * Private, so instances exist only after bind has found the recycler.
   */
  private FragmentBuscadorHistorialBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView recyclerBusquedaRecientes) {
    this.rootView = rootView;
    this.recyclerBusquedaRecientes = recyclerBusquedaRecientes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuscadorHistorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params; a true attachToParent with a null parent
   * fails when addView is called.
   */
  @NonNull
  public static FragmentBuscadorHistorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buscador_historial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuscadorHistorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerBusquedaRecientes;
      RecyclerView recyclerBusquedaRecientes = rootView.findViewById(id);
      if (recyclerBusquedaRecientes == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new FragmentBuscadorHistorialBinding((ScrollView) rootView, recyclerBusquedaRecientes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
