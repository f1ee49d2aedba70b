package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

/**
 * FragmentReintentarBinding: ViewBinding para fragment_reintentar.xml
 * - Expone vistas necesarias para mostrar estado de error y el botón reintentar.
 */
public final class FragmentReintentarBinding implements ViewBinding {
    // Vista raíz (LinearLayout del layout)
    @NonNull
    private final LinearLayout rootView;

    // Botón para volver a intentar la carga
    @NonNull
    public final Button btnReintentar;

    // Contenedor de textos cuando hay mensaje alterno
    @NonNull
    public final LinearLayout linearTextAlterno;

    // Contenedor de textos por defecto
    @NonNull
    public final LinearLayout linearTextDefault;

    // Mensaje de error personalizado
    @NonNull
    public final TextView tvErrorAlterno;

    /**
     * Only bind() calls this, after all four required views were found.
     */
    private FragmentReintentarBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnReintentar,
            @NonNull LinearLayout linearTextAlterno,
            @NonNull LinearLayout linearTextDefault,
            @NonNull TextView tvErrorAlterno
    ) {
        this.rootView = rootView;
        this.btnReintentar = btnReintentar;
        this.linearTextAlterno = linearTextAlterno;
        this.linearTextDefault = linearTextDefault;
        this.tvErrorAlterno = tvErrorAlterno;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReintentarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no LayoutParams until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReintentarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_reintentar, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReintentarBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the final exception names the first missing
        // one.
        int id = R.id.btn_reintentar;
        Button btnReintentar = rootView.findViewById(R.id.btn_reintentar);
        if(btnReintentar == null) {
            // Error descriptivo si falta alguna vista esperada.
        } else {
            id = R.id.linear_text_alterno;
            LinearLayout linearTextAlterno = rootView.findViewById(R.id.linear_text_alterno);
            if(linearTextAlterno == null) {
                // Error descriptivo si falta alguna vista esperada.
            } else {
                id = R.id.linear_text_default;
                LinearLayout linearTextDefault = rootView.findViewById(R.id.linear_text_default);
                if(linearTextDefault == null) {
                    // Error descriptivo si falta alguna vista esperada.
                } else {
                    id = R.id.tvErrorAlterno;
                    TextView tvErrorAlterno = rootView.findViewById(R.id.tvErrorAlterno);
                    if(tvErrorAlterno == null) {
                        // Error descriptivo si falta alguna vista esperada.
                    } else {
                        // The root is cast, not looked up. A root that is not a LinearLayout fails
                        // with ClassCastException, even after all four lookups passed.
                        return new FragmentReintentarBinding((LinearLayout)rootView, btnReintentar, linearTextAlterno, linearTextDefault, tvErrorAlterno);
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
