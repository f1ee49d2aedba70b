/*
 * Gives typed access to the ten views of the carretilla_item_2 layout, whose root is a CardView.
 * The views are a delete button, plus and minus image buttons, a nested CardView named
 * controlesAgregar, a product image, an EditText named inputCantidad, two text views and two
 * LinearLayouts. Both inflate overloads inflate the layout detached, optionally add it to the
 * parent and pass the root to bind. bind resolves every view by id in a fixed order and builds the
 * instance only when all ten are present. The first missing one aborts with a NullPointerException
 * that carries its resource name.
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

public final class CarretillaItem2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnMas;

  @NonNull
  public final ImageButton btnMenos;

  /**
   * This is a CardView separate from the root CardView, found by its own id.
   */
  @NonNull
  public final CardView controlesAgregar;

  @NonNull
  public final ImageView imgProducto;

  /**
   * An editable field. Reading or changing its text is left to the code that holds this binding.
   */
  @NonNull
  public final EditText inputCantidad;

  @NonNull
  public final TextView nombreProducto;

  @NonNull
  public final TextView precioProducto;

  @NonNull
  public final LinearLayout stotalLayout;

  @NonNull
  public final LinearLayout textosLayout;

  private CarretillaItem2Binding(@NonNull CardView rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnMas, @NonNull ImageButton btnMenos,
      @NonNull CardView controlesAgregar, @NonNull ImageView imgProducto,
      @NonNull EditText inputCantidad, @NonNull TextView nombreProducto,
      @NonNull TextView precioProducto, @NonNull LinearLayout stotalLayout,
      @NonNull LinearLayout textosLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.controlesAgregar = controlesAgregar;
    this.imgProducto = imgProducto;
    this.inputCantidad = inputCantidad;
    this.nombreProducto = nombreProducto;
    this.precioProducto = precioProducto;
    this.stotalLayout = stotalLayout;
    this.textosLayout = textosLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received as its root.
    return rootView;
  }

  @NonNull
  public static CarretillaItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarretillaItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.carretilla_item_2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. Otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarretillaItem2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each lookup sets id before calling findViewById, so a break reports the exact view that
    // failed. Because the order is fixed, if btnMas and textosLayout were both absent, the message
    // would name btnMas.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = (ImageButton) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMas;
      ImageButton btnMas = (ImageButton) rootView.findViewById(id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      ImageButton btnMenos = (ImageButton) rootView.findViewById(id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.controlesAgregar;
      // findViewById searches the root and its descendants, so this match is a child of the root
      // and not the root CardView itself.
      CardView controlesAgregar = (CardView) rootView.findViewById(id);
      if (controlesAgregar == null) {
        break missingId;
      }

      id = R.id.imgProducto;
      ImageView imgProducto = (ImageView) rootView.findViewById(id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.inputCantidad;
      // The cast to EditText assumes the layout declares that type under this id. Any other widget
      // type fails with a ClassCastException.
      EditText inputCantidad = (EditText) rootView.findViewById(id);
      if (inputCantidad == null) {
        break missingId;
      }

      id = R.id.nombreProducto;
      TextView nombreProducto = (TextView) rootView.findViewById(id);
      if (nombreProducto == null) {
        break missingId;
      }

      id = R.id.precioProducto;
      TextView precioProducto = (TextView) rootView.findViewById(id);
      if (precioProducto == null) {
        break missingId;
      }

      id = R.id.stotalLayout;
      LinearLayout stotalLayout = (LinearLayout) rootView.findViewById(id);
      if (stotalLayout == null) {
        break missingId;
      }

      id = R.id.textosLayout;
      LinearLayout textosLayout = (LinearLayout) rootView.findViewById(id);
      if (textosLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast to CardView fails if
      // the layout root is any other type.
      return new CarretillaItem2Binding((CardView) rootView, btnDelete, btnMas, btnMenos,
          controlesAgregar, imgProducto, inputCantidad, nombreProducto, precioProducto,
          stotalLayout, textosLayout);
    }
    // Converts the id of the failed lookup into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
