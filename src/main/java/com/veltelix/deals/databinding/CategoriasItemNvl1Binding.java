/*
 * Inflates or wraps one category row and resolves its arrow image, category image and name text by
 * id in a single bind step. Both inflate overloads end in bind, which fails fast with the resource
 * name of the first view it cannot find.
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

public final class CategoriasItemNvl1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView imgCategoria;

  @NonNull
  public final TextView tvNombreCategoria;

  /**
   * Private, so instances come only from bind after all three views have been found.
   */
  private CategoriasItemNvl1Binding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView imgCategoria, @NonNull TextView tvNombreCategoria) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imgCategoria = imgCategoria;
    this.tvNombreCategoria = tvNombreCategoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriasItemNvl1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation and is added to afterwards, so
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static CategoriasItemNvl1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.categorias_item_nvl1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriasItemNvl1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.imgCategoria;
      ImageView imgCategoria = rootView.findViewById(id);
      if (imgCategoria == null) {
        break missingId;
      }

      id = R.id.tvNombreCategoria;
      TextView tvNombreCategoria = rootView.findViewById(id);
      if (tvNombreCategoria == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new CategoriasItemNvl1Binding((LinearLayout) rootView, arrow, imgCategoria,
          tvNombreCategoria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
