/*
 * Holds typed references to the views of the activity_productos layout: a filter panel with its
 * buttons, spinners and loaders, a product RecyclerView, an app bar and a title text. bind looks
 * up each child by id in field order and throws on the first one missing, so an instance only
 * exists when all of them were found. The root CoordinatorLayout appears twice, as the private
 * rootView returned by getRoot and as the public parentLayout field, which is the root itself
 * rather than a separate lookup.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veltelix.deals.R;

public final class ActivityProductosBinding implements ViewBinding {
  /**
   * Same object as parentLayout; kept private and exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnAbrirFiltro;

  @NonNull
  public final Button btnAplicarFiltro;

  @NonNull
  public final Button btnCerrarFiltro;

  @NonNull
  public final Button btnQuitarFiltros;

  @NonNull
  public final LinearLayout layoutFiltros;

  @NonNull
  public final LinearLayout linearTipoPromo;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderAplicarFiltro;

  /**
   * The root view itself, assigned from the view bind was given, so it is never null.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerFragmentProductos;

  @NonNull
  public final AppCompatSpinner spinnerCategoria;

  @NonNull
  public final AppCompatSpinner spinnerMarca;

  @NonNull
  public final AppCompatSpinner spinnerTipoPromocion;

  @NonNull
  public final TextView tvTituloCategoria;

  /**
   * Private so instances come only from bind, which has checked every view first; the argument
   * order must follow the order bind passes them in.
   */
  private ActivityProductosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnAbrirFiltro,
      @NonNull Button btnAplicarFiltro, @NonNull Button btnCerrarFiltro,
      @NonNull Button btnQuitarFiltros, @NonNull LinearLayout layoutFiltros,
      @NonNull LinearLayout linearTipoPromo, @NonNull ProgressBar loader,
      @NonNull ProgressBar loaderAplicarFiltro, @NonNull CoordinatorLayout parentLayout,
      @NonNull RecyclerView recyclerFragmentProductos, @NonNull AppCompatSpinner spinnerCategoria,
      @NonNull AppCompatSpinner spinnerMarca, @NonNull AppCompatSpinner spinnerTipoPromocion,
      @NonNull TextView tvTituloCategoria) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAbrirFiltro = btnAbrirFiltro;
    this.btnAplicarFiltro = btnAplicarFiltro;
    this.btnCerrarFiltro = btnCerrarFiltro;
    this.btnQuitarFiltros = btnQuitarFiltros;
    this.layoutFiltros = layoutFiltros;
    this.linearTipoPromo = linearTipoPromo;
    this.loader = loader;
    this.loaderAplicarFiltro = loaderAplicarFiltro;
    this.parentLayout = parentLayout;
    this.recyclerFragmentProductos = recyclerFragmentProductos;
    this.spinnerCategoria = spinnerCategoria;
    this.spinnerMarca = spinnerMarca;
    this.spinnerTipoPromocion = spinnerTipoPromocion;
    this.tvTituloCategoria = tvTituloCategoria;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so a parent only provides layout params; the addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_productos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break the id left in place names the missing
    // view; e.g. if spinnerMarca is absent, id equals R.id.spinnerMarca and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.app_bar;
      // A view found under this id but of another type throws ClassCastException at the
      // assignment, not the NullPointerException below.
      AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAbrirFiltro;
      Button btnAbrirFiltro = rootView.findViewById(R.id.btnAbrirFiltro);
      if (btnAbrirFiltro == null) {
        break missingId;
      }

      id = R.id.btnAplicarFiltro;
      Button btnAplicarFiltro = rootView.findViewById(R.id.btnAplicarFiltro);
      if (btnAplicarFiltro == null) {
        break missingId;
      }

      id = R.id.btnCerrarFiltro;
      Button btnCerrarFiltro = rootView.findViewById(R.id.btnCerrarFiltro);
      if (btnCerrarFiltro == null) {
        break missingId;
      }

      id = R.id.btnQuitarFiltros;
      Button btnQuitarFiltros = rootView.findViewById(R.id.btnQuitarFiltros);
      if (btnQuitarFiltros == null) {
        break missingId;
      }

      id = R.id.layoutFiltros;
      LinearLayout layoutFiltros = rootView.findViewById(R.id.layoutFiltros);
      if (layoutFiltros == null) {
        break missingId;
      }

      id = R.id.linearTipoPromo;
      LinearLayout linearTipoPromo = rootView.findViewById(R.id.linearTipoPromo);
      if (linearTipoPromo == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderAplicarFiltro;
      ProgressBar loaderAplicarFiltro = rootView.findViewById(R.id.loaderAplicarFiltro);
      if (loaderAplicarFiltro == null) {
        break missingId;
      }

      // No lookup and no id update, since this step cannot break out; the cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.recyclerFragmentProductos;
      // findViewById searches the whole subtree, so views nested in the filter panel or app bar
      // are found from the root as well.
      RecyclerView recyclerFragmentProductos = rootView.findViewById(R.id.recyclerFragmentProductos);
      if (recyclerFragmentProductos == null) {
        break missingId;
      }

      id = R.id.spinnerCategoria;
      AppCompatSpinner spinnerCategoria = rootView.findViewById(R.id.spinnerCategoria);
      if (spinnerCategoria == null) {
        break missingId;
      }

      id = R.id.spinnerMarca;
      AppCompatSpinner spinnerMarca = rootView.findViewById(R.id.spinnerMarca);
      if (spinnerMarca == null) {
        break missingId;
      }

      id = R.id.spinnerTipoPromocion;
      AppCompatSpinner spinnerTipoPromocion = rootView.findViewById(R.id.spinnerTipoPromocion);
      if (spinnerTipoPromocion == null) {
        break missingId;
      }

      id = R.id.tvTituloCategoria;
      TextView tvTituloCategoria = rootView.findViewById(R.id.tvTituloCategoria);
      if (tvTituloCategoria == null) {
        break missingId;
      }

      // rootView and parentLayout receive the same object here.
      return new ActivityProductosBinding((CoordinatorLayout) rootView, appBar, btnAbrirFiltro,
          btnAplicarFiltro, btnCerrarFiltro, btnQuitarFiltros, layoutFiltros, linearTipoPromo,
          loader, loaderAplicarFiltro, parentLayout, recyclerFragmentProductos, spinnerCategoria,
          spinnerMarca, spinnerTipoPromocion, tvTituloCategoria);
    }
    // Reached only through a break; getResourceName resolves the stored id to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
