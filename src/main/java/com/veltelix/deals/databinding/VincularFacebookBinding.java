/*
 * Inflates its layout and holds the LinearLayout root with two buttons, btnRegister and
 * btnVincular. inflate delegates to bind, which builds the holder only when both buttons are found
 * by id. If either is missing, bind throws with that id's resource name.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class VincularFacebookBinding implements ViewBinding {
  /**
   * The root handed back by getRoot; unlike the showcase holders, the root here is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnVincular;

  private VincularFacebookBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull Button btnVincular) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnVincular = btnVincular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VincularFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached and without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VincularFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; passing true would return the parent, not
    // the root that bind needs.
    View root = inflater.inflate(R.layout.vincular_facebook, parent, false);
    // attachToParent=true with a null parent fails, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VincularFacebookBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      // Reached only if btnRegister was found, so with both buttons missing the exception names
      // btnRegister.
      id = R.id.btnVincular;
      Button btnVincular = rootView.findViewById(id);
      if (btnVincular == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VincularFacebookBinding((LinearLayout) rootView, btnRegister, btnVincular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
