/*
 * Collects the views of fragment_main_slider: a FrameLayout root holding two background images, an
 * image slider from the autoimageslider library, a dots row, a text view and several containers.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up eight views in
 * a fixed order and stops at the first one that is missing. Every field is final and set once in
 * the constructor, so a holder built by bind references a full set of found views.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.smarteist.autoimageslider.SliderView;
import com.veltelix.deals.R;

public final class FragmentMainSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final LinearLayout linearMainSliderDots;

  @NonNull
  public final TextView nombreCliente;

  @NonNull
  public final ConstraintLayout saludosContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final LinearLayout textosContainer;

  private FragmentMainSliderBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgBottom,
      @NonNull ImageView bgTop, @NonNull SliderView imageSlider,
      @NonNull LinearLayout linearMainSliderDots, @NonNull TextView nombreCliente,
      @NonNull ConstraintLayout saludosContainer, @NonNull Space spacer,
      @NonNull LinearLayout textosContainer) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.imageSlider = imageSlider;
    this.linearMainSliderDots = linearMainSliderDots;
    this.nombreCliente = nombreCliente;
    this.saludosContainer = saludosContainer;
    this.spacer = spacer;
    this.textosContainer = textosContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the FrameLayout root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the FrameLayout root. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_main_slider, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Ids are checked in order: bg_bottom, bg_top, imageSlider, linearMainSliderDots,
      // nombreCliente, saludosContainer, spacer, textosContainer. If both spacer and
      // textosContainer are absent, the loop breaks at spacer, so only spacer is named in the
      // error.
      id = R.id.bg_bottom;
      ImageView bgBottom = rootView.findViewById(id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = rootView.findViewById(id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.linearMainSliderDots;
      LinearLayout linearMainSliderDots = rootView.findViewById(id);
      if (linearMainSliderDots == null) {
        break missingId;
      }

      id = R.id.nombreCliente;
      TextView nombreCliente = rootView.findViewById(id);
      if (nombreCliente == null) {
        break missingId;
      }

      id = R.id.saludosContainer;
      ConstraintLayout saludosContainer = rootView.findViewById(id);
      if (saludosContainer == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.textosContainer;
      LinearLayout textosContainer = rootView.findViewById(id);
      if (textosContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails with ClassCastException.
      return new FragmentMainSliderBinding((FrameLayout) rootView, bgBottom, bgTop, imageSlider,
          linearMainSliderDots, nombreCliente, saludosContainer, spacer, textosContainer);
    }
    // id holds the first id whose lookup returned null, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
