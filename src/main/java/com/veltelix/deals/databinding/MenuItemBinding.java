/*
 * Binds a layout whose only named view is its LinearLayout root, so layoutMenuChat and the root
 * are the same object.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMenuChat;

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMenuChat) {
    this.rootView = rootView;
    this.layoutMenuChat = layoutMenuChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view joins the parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself is taken as layoutMenuChat. Both fields refer to
    // one view, so a change made through either shows on the other.
    LinearLayout layoutMenuChat = (LinearLayout) rootView;

    return new MenuItemBinding((LinearLayout) rootView, layoutMenuChat);
  }
}
