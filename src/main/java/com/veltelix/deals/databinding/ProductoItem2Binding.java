/*
 * View binding for the producto_item_2 layout: it resolves ten child views under a CardView root
 * and exposes them as public final fields. inflate builds the view tree, optionally adds it to a
 * parent and hands the root to bind. bind looks up each view by id in a fixed order, then either
 * builds the binding or throws an error naming the first id it could not find.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ProductoItem2Binding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnAgregar;

  @NonNull
  public final ImageButton btnMas;

  @NonNull
  public final ImageButton btnMenos;

  @NonNull
  public final CardView controlesAgregar;

  @NonNull
  public final LinearLayout controlesLayout;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final LinearLayout infoProductoLayout;

  @NonNull
  public final EditText inputCantidad;

  @NonNull
  public final TextView precioProducto;

  @NonNull
  public final LinearLayout preciosLayout;

  private ProductoItem2Binding(@NonNull CardView rootView, @NonNull ImageButton btnAgregar,
      @NonNull ImageButton btnMas, @NonNull ImageButton btnMenos,
      @NonNull CardView controlesAgregar, @NonNull LinearLayout controlesLayout,
      @NonNull ImageView imgProducto, @NonNull LinearLayout infoProductoLayout,
      @NonNull EditText inputCantidad, @NonNull TextView precioProducto,
      @NonNull LinearLayout preciosLayout) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.controlesAgregar = controlesAgregar;
    this.controlesLayout = controlesLayout;
    this.imgProducto = imgProducto;
    this.infoProductoLayout = infoProductoLayout;
    this.inputCantidad = inputCantidad;
    this.precioProducto = precioProducto;
    this.preciosLayout = preciosLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductoItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductoItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters, and the
    // root is added by hand afterwards. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.producto_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductoItem2Binding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // In this labeled block any failed lookup breaks out to the error path below and skips the
    // constructor; reaching the return means all ten views were found.
    missingId: {
      id = R.id.btnAgregar;
      ImageButton btnAgregar = rootView.findViewById(id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.btnMas;
      ImageButton btnMas = rootView.findViewById(id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      ImageButton btnMenos = rootView.findViewById(id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.controlesAgregar;
      CardView controlesAgregar = rootView.findViewById(id);
      if (controlesAgregar == null) {
        break missingId;
      }

      id = R.id.controlesLayout;
      LinearLayout controlesLayout = rootView.findViewById(id);
      if (controlesLayout == null) {
        break missingId;
      }

      id = R.id.imgProducto;
      ImageView imgProducto = rootView.findViewById(id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.infoProductoLayout;
      LinearLayout infoProductoLayout = rootView.findViewById(id);
      if (infoProductoLayout == null) {
        break missingId;
      }

      id = R.id.inputCantidad;
      EditText inputCantidad = rootView.findViewById(id);
      if (inputCantidad == null) {
        break missingId;
      }

      id = R.id.precioProducto;
      TextView precioProducto = rootView.findViewById(id);
      if (precioProducto == null) {
        break missingId;
      }

      id = R.id.preciosLayout;
      LinearLayout preciosLayout = rootView.findViewById(id);
      if (preciosLayout == null) {
        break missingId;
      }

      // rootView is cast to CardView, so a root of any other type throws ClassCastException even
      // when every id is found.
      return new ProductoItem2Binding((CardView) rootView, btnAgregar, btnMas, btnMenos,
          controlesAgregar, controlesLayout, imgProducto, infoProductoLayout, inputCantidad,
          precioProducto, preciosLayout);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
