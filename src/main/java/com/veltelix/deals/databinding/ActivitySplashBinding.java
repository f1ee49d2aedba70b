/*
 * Holds typed references to the activity_splash layout: a RelativeLayout root, three image views
 * and a SurfaceView. inflate always inflates unattached and attaches by hand when asked, then
 * calls bind, which finds each child by id in field order and throws NullPointerException with the
 * resource name of the first one not found. No other state is kept.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgLogoDefault;

  /**
   * Typed as SurfaceView; a view of another type under this id makes the lookup in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SurfaceView vidLogo;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView imageView6, @NonNull ImageView imgLogoDefault,
      @NonNull SurfaceView vidLogo) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView6 = imageView6;
    this.imgLogoDefault = imgLogoDefault;
    this.vidLogo = vidLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id naming that view; e.g. a missing imgLogoDefault leaves
    // id at R.id.imgLogoDefault and skips the vidLogo lookup.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imgLogoDefault;
      ImageView imgLogoDefault = rootView.findViewById(R.id.imgLogoDefault);
      if (imgLogoDefault == null) {
        break missingId;
      }

      id = R.id.vidLogo;
      SurfaceView vidLogo = rootView.findViewById(R.id.vidLogo);
      if (vidLogo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, imageView3, imageView6,
          imgLogoDefault, vidLogo);
    }
    // getResourceName turns the stored int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
