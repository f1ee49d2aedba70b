/*
 * Holds typed references to the views of the activity_pago layout: a CoordinatorLayout root, two
 * progress bars, a loader text container, a toolbar and a web view. Inflation goes through bind,
 * which looks each view up by id and throws when one is absent, so a returned instance has every
 * field set. No state is kept beyond these references.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ActivityPagoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout loaderTexto;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private ActivityPagoBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar loader,
      @NonNull LinearLayout loaderTexto, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.loader = loader;
    this.loaderTexto = loaderTexto;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit: each failed lookup breaks out with id still holding the
    // id that was not found, and the code after the block turns it into an exception.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderTexto;
      LinearLayout loaderTexto = rootView.findViewById(R.id.loaderTexto);
      if (loaderTexto == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a CoordinatorLayout; any other root type
      // throws ClassCastException.
      return new ActivityPagoBinding((CoordinatorLayout) rootView, loader, loaderTexto,
          progressBar, toolbar, webview);
    }
    // getResourceName gives the full package:type/entry name, so a missing webview is reported by
    // its id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
