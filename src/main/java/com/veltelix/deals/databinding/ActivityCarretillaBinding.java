/*
 * Binds the activity_carretilla layout, whose root is a ConstraintLayout containing an
 * AppBarLayout, a FrameLayout and a CoordinatorLayout that are looked up by id. Unlike the other
 * fields, container is not searched for: bind casts the root itself, so container and getRoot
 * return the same object. Lookups run in declaration order, and the first missing id stops bind
 * with an exception.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veltelix.deals.R;

public final class ActivityCarretillaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same instance as rootView, so any change made through this field changes the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout navBottomWraper;

  @NonNull
  public final CoordinatorLayout parentLayout;

  private ActivityCarretillaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout container,
      @NonNull FrameLayout navBottomWraper, @NonNull CoordinatorLayout parentLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.navBottomWraper = navBottomWraper;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarretillaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarretillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carretilla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarretillaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // There is no findViewById here and id is not reassigned, so this step cannot break out of
      // the block. If the cast fails, a ClassCastException is thrown instead of the missing-view
      // error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.navBottomWraper;
      FrameLayout navBottomWraper = rootView.findViewById(id);
      if (navBottomWraper == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      CoordinatorLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      return new ActivityCarretillaBinding((ConstraintLayout) rootView, appBar, container,
          navBottomWraper, parentLayout);
    }
    // Example: if app_bar and navBottomWraper exist but parent_layout does not, id holds
    // R.id.parent_layout and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
