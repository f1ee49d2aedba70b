/*
 * Inflates or wraps a category row that holds an arrow image and a name text, with no category
 * image, and resolves both by id. Both inflate overloads end in bind, which throws naming the
 * first missing view.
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
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class CategoriasItemNvl2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tvNombreCategoria;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private CategoriasItemNvl2Binding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView tvNombreCategoria) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvNombreCategoria = tvNombreCategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriasItemNvl2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation reads layout params from the parent without attaching, then adds the view itself
   * when asked, so a null parent with attachToParent true fails.
   */
  @NonNull
  public static CategoriasItemNvl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.categorias_item_nvl2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriasItemNvl2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tvNombreCategoria;
      TextView tvNombreCategoria = rootView.findViewById(id);
      if (tvNombreCategoria == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException.
      return new CategoriasItemNvl2Binding((LinearLayout) rootView, arrow, tvNombreCategoria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
