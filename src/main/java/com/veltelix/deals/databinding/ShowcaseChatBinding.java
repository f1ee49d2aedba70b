/*
 * Inflates the showcase_chat layout and holds its ConstraintLayout root, two buttons, a
 * LinearLayout named btnChatView and one text view. Each inflate call feeds bind, which checks the
 * four children in a fixed order and builds the holder through the private constructor only if all
 * are present. Otherwise it throws with the resource name of the first one missing.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ShowcaseChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCerrar;

  /**
   * Typed as LinearLayout, not Button, so the layout must declare this id on a LinearLayout for
   * the assignment in bind to hold.
   */
  @NonNull
  public final LinearLayout btnChatView;

  @NonNull
  public final Button btnSiguiente;

  @NonNull
  public final TextView textoInfo;

  private ShowcaseChatBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCerrar,
      @NonNull LinearLayout btnChatView, @NonNull Button btnSiguiente,
      @NonNull TextView textoInfo) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnChatView = btnChatView;
    this.btnSiguiente = btnSiguiente;
    this.textoInfo = textoInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent=false here keeps the returned view as the layout root; attaching, when asked
    // for, happens in the next step.
    View root = inflater.inflate(R.layout.showcase_chat, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseChatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      Button btnCerrar = rootView.findViewById(id);
      if (btnCerrar == null) {
        break missingId;
      }

      // Checked second, so a layout lacking both this view and textoInfo reports only btnChatView.
      id = R.id.btnChatView;
      LinearLayout btnChatView = rootView.findViewById(id);
      if (btnChatView == null) {
        break missingId;
      }

      id = R.id.btnSiguiente;
      Button btnSiguiente = rootView.findViewById(id);
      if (btnSiguiente == null) {
        break missingId;
      }

      id = R.id.textoInfo;
      TextView textoInfo = rootView.findViewById(id);
      if (textoInfo == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root view is not a ConstraintLayout.
      return new ShowcaseChatBinding((ConstraintLayout) rootView, btnCerrar, btnChatView,
          btnSiguiente, textoInfo);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
