/*
 * Holds the view references of fragment_categorias_nvl2, a LinearLayout root with one
 * RecyclerView. The inflate overloads inflate that layout and pass it to bind, which finds the
 * list by id and throws if it is absent.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class FragmentCategoriasNvl2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCategoria2;

  private FragmentCategoriasNvl2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCategoria2) {
    this.rootView = rootView;
    this.recyclerCategoria2 = recyclerCategoria2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriasNvl2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriasNvl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: the root is added to parent manually below, and bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_categorias_nvl2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriasNvl2Binding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.recyclerCategoria2;
      RecyclerView recyclerCategoria2 = rootView.findViewById(id);
      if (recyclerCategoria2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here.
      return new FragmentCategoriasNvl2Binding((LinearLayout) rootView, recyclerCategoria2);
    }
    // Reached only when the single lookup failed, so the name is the one for recyclerCategoria2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
