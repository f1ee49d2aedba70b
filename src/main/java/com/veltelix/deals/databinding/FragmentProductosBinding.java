package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veltelix.deals.R;

/**
 * FragmentProductosBinding: ViewBinding para fragment_productos.xml
 * - Expone las vistas principales del layout (recycler, barra, botones y spinners).
 */
public final class FragmentProductosBinding implements ViewBinding {
    // Vista raíz (CoordinatorLayout del layout)
    @NonNull
    private final CoordinatorLayout rootView;

    // Barra superior
    @NonNull
    public final AppBarLayout appBar;

    // Botón para abrir panel de filtros
    @NonNull
    public final Button btnAbrirFiltro;

    // Botón para aplicar filtros
    @NonNull
    public final Button btnAplicarFiltro;

    // Botón para cerrar panel de filtros
    @NonNull
    public final Button btnCerrarFiltro;

    // Botón para limpiar filtros aplicados
    @NonNull
    public final Button btnQuitarFiltros;

    // Contenedor del panel de filtros
    @NonNull
    public final LinearLayout layoutFiltros;

    // Loader de carga de productos
    @NonNull
    public final ProgressBar loader;

    // Loader visible al aplicar filtros
    @NonNull
    public final ProgressBar loaderAplicarFiltro;

    // Vista informativa para pantalla vacía
    @NonNull
    public final LinearLayout msgSinFavoritos;

    // Contenedor principal (igual a rootView)
    @NonNull
    public final CoordinatorLayout parentLayout;

    // Lista principal de productos
    @NonNull
    public final RecyclerView recyclerFragmentProductos;

    // Selector de categoría
    @NonNull
    public final Spinner spinnerCategoria;

    // Selector de marca
    @NonNull
    public final Spinner spinnerMarca;

    // Texto informativo
    @NonNull
    public final TextView textView;

    /**
     * Receives the same CoordinatorLayout twice, as rootView and as parentLayout. Only bind()
     * calls this, and only after every required view was found.
     */
    private FragmentProductosBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Button btnAbrirFiltro,
            @NonNull Button btnAplicarFiltro,
            @NonNull Button btnCerrarFiltro,
            @NonNull Button btnQuitarFiltros,
            @NonNull LinearLayout layoutFiltros,
            @NonNull ProgressBar loader,
            @NonNull ProgressBar loaderAplicarFiltro,
            @NonNull LinearLayout msgSinFavoritos,
            @NonNull CoordinatorLayout parentLayout,
            @NonNull RecyclerView recyclerFragmentProductos,
            @NonNull Spinner spinnerCategoria,
            @NonNull Spinner spinnerMarca,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnAbrirFiltro = btnAbrirFiltro;
        this.btnAplicarFiltro = btnAplicarFiltro;
        this.btnCerrarFiltro = btnCerrarFiltro;
        this.btnQuitarFiltros = btnQuitarFiltros;
        this.layoutFiltros = layoutFiltros;
        this.loader = loader;
        this.loaderAplicarFiltro = loaderAplicarFiltro;
        this.msgSinFavoritos = msgSinFavoritos;
        this.parentLayout = parentLayout;
        this.recyclerFragmentProductos = recyclerFragmentProductos;
        this.spinnerCategoria = spinnerCategoria;
        this.spinnerMarca = spinnerMarca;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // This is the layout root and the view a Fragment should return from onCreateView. It is
        // the same instance as parentLayout.
        return rootView;
    }

    @NonNull
    public static FragmentProductosBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from its layout_ attributes until the
        // container that adds it supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductosBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with attachToRoot false lets the parent build LayoutParams but leaves
        // the adding to the code below. When attachToParent is true, parent must be non-null,
        // otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_productos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() throws if the inflated layout lacks any of the required IDs.
        return bind(root);
    }

    @NonNull
    public static FragmentProductosBinding bind(@NonNull View rootView) {
        // Se vinculan IDs del layout a propiedades públicas para uso directo en Fragment.
        int id = R.id.app_bar;
        // id is updated before each lookup, so when a lookup returns null it already names that
        // view for the exception at the end. Lookups stop at the first missing view, so only that
        // one is reported.
        AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
        if (appBar == null) {
            // Error descriptivo si falta alguna vista esperada.
        } else {
            id = R.id.btn_abrir_filtro;
            Button btnAbrirFiltro = rootView.findViewById(R.id.btn_abrir_filtro);
            if (btnAbrirFiltro == null) {
                // Error descriptivo si falta alguna vista esperada.
            } else {
                id = R.id.btn_aplicar_filtro;
                Button btnAplicarFiltro = rootView.findViewById(R.id.btn_aplicar_filtro);
                if (btnAplicarFiltro == null) {
                    // Error descriptivo si falta alguna vista esperada.
                } else {
                    id = R.id.btn_cerrar_filtro;
                    Button btnCerrarFiltro = rootView.findViewById(R.id.btn_cerrar_filtro);
                    if (btnCerrarFiltro == null) {
                        // Error descriptivo si falta alguna vista esperada.
                    } else {
                        id = R.id.btn_quitar_filtros;
                        Button btnQuitarFiltros = rootView.findViewById(R.id.btn_quitar_filtros);
                        if (btnQuitarFiltros == null) {
                            // Error descriptivo si falta alguna vista esperada.
                        } else {
                            id = R.id.layout_filtros;
                            LinearLayout layoutFiltros = rootView.findViewById(R.id.layout_filtros);
                            if (layoutFiltros == null) {
                                // Error descriptivo si falta alguna vista esperada.
                            } else {
                                id = R.id.loader;
                                ProgressBar loader = rootView.findViewById(R.id.loader);
                                if (loader == null) {
                                    // Error descriptivo si falta alguna vista esperada.
                                } else {
                                    id = R.id.loader_aplicar_filtro;
                                    ProgressBar loaderAplicarFiltro = rootView.findViewById(R.id.loader_aplicar_filtro);
                                    if (loaderAplicarFiltro == null) {
                                        // Error descriptivo si falta alguna vista esperada.
                                    } else {
                                        id = R.id.msg_sin_favoritos;
                                        LinearLayout msgSinFavoritos = rootView.findViewById(R.id.msg_sin_favoritos);
                                        if (msgSinFavoritos == null) {
                                            // Error descriptivo si falta alguna vista esperada.
                                        } else {
                                            // The root itself is the parent layout, so it is cast
                                            // rather than looked up by ID. A root that is not a
                                            // CoordinatorLayout fails here with
                                            // ClassCastException, not with the missing-view
                                            // message.
                                            final CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;
                                            id = R.id.recycler_fragmentProductos;
                                            RecyclerView recyclerFragmentProductos = rootView.findViewById(R.id.recycler_fragmentProductos);
                                            if (recyclerFragmentProductos == null) {
                                                // Error descriptivo si falta alguna vista esperada.
                                            } else {
                                                id = R.id.spinnerCategoria;
                                                Spinner spinnerCategoria = rootView.findViewById(R.id.spinnerCategoria);
                                                if (spinnerCategoria == null) {
                                                    // Error descriptivo si falta alguna vista esperada.
                                                } else {
                                                    id = R.id.spinnerMarca;
                                                    Spinner spinnerMarca = rootView.findViewById(R.id.spinnerMarca);
                                                    if (spinnerMarca == null) {
                                                        // Error descriptivo si falta alguna vista esperada.
                                                    } else {
                                                        id = R.id.textView;
                                                        TextView textView = rootView.findViewById(R.id.textView);
                                                        if (textView == null) {
                                                            // Error descriptivo si falta alguna vista esperada.
                                                        } else {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // parentLayout fills both the rootView slot and the
                                                            // parentLayout slot.
                                                            return new FragmentProductosBinding(parentLayout, appBar, btnAbrirFiltro, btnAplicarFiltro, btnCerrarFiltro, btnQuitarFiltros, layoutFiltros, loader, loaderAplicarFiltro, msgSinFavoritos, parentLayout, recyclerFragmentProductos, spinnerCategoria, spinnerMarca, textView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null branch. getResourceName returns the full name in the form
        // package:id/name, for example ending in ":id/loader", so the message identifies which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means the layout and this binding disagree on IDs, not that
        // the caller passed null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
