/*
 * Wraps fragment_popup, a RelativeLayout root holding a cancel ImageButton, an image and a top
 * LinearLayout. The inflate overloads inflate the layout and delegate to bind. bind resolves the
 * three views by id in order and throws, naming the first one that is missing.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class FragmentPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageView imgPopup;

  @NonNull
  public final LinearLayout llTop;

  private FragmentPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull ImageView imgPopup, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgPopup = imgPopup;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller gets a detached RelativeLayout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the RelativeLayout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_popup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in the order btnCancel, imgPopup, llTop. If imgPopup and llTop are both
      // missing, the break happens at imgPopup and that is the id reported.
      id = R.id.btnCancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imgPopup;
      ImageView imgPopup = rootView.findViewById(id);
      if (imgPopup == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentPopupBinding((RelativeLayout) rootView, btnCancel, imgPopup, llTop);
    }
    // Turns the failed numeric id into its resource name, so the exception names the view instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
