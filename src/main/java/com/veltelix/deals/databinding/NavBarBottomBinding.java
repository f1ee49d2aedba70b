/*
 * Wraps the nav_bar_bottom layout, whose root is itself the BottomNavigationView, so getRoot and
 * navViewBottom return the same object. inflate builds the view and bind wraps it. bind fails with
 * NullPointerException for a null view and with ClassCastException when the root is another view
 * type.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veltelix.deals.R;

/**
 * Use the static factory methods to create instances of NavBarBottomBinding from inflated views.
 */
public final class NavBarBottomBinding implements ViewBinding {

  @NonNull
  private final BottomNavigationView rootView;

  @NonNull
  public final BottomNavigationView navViewBottom;

  private NavBarBottomBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView navViewBottom) {
    this.rootView = rootView;
    this.navViewBottom = navViewBottom;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done by hand below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.nav_bar_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBarBottomBinding bind(@NonNull View rootView) {
    // This explicit check rejects a null at run time, which the parameter annotation alone does
    // not do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is the navigation view, so both fields refer to one view.
    BottomNavigationView navViewBottom = (BottomNavigationView) rootView;

    return new NavBarBottomBinding((BottomNavigationView) rootView, navViewBottom);
  }
}
