/*
 * Gives typed access to fragment_inicio: a ConstraintLayout root and a FrameLayout found by id.
 * bind checks only the FrameLayout. The container field is the root itself, so getRoot and
 * container return the same object.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

public final class FragmentInicioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buscadorWraper;

  @NonNull
  public final ConstraintLayout container;

  private FragmentInicioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buscadorWraper, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.buscadorWraper = buscadorWraper;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInicioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the ConstraintLayout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_inicio, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInicioBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.buscadorWraper;
      FrameLayout buscadorWraper = rootView.findViewById(id);
      if (buscadorWraper == null) {
        break missingId;
      }

      // No lookup is needed for container: it is the root view cast again, so it cannot be
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FragmentInicioBinding((ConstraintLayout) rootView, buscadorWraper, container);
    }
    // Only buscadorWraper can be missing, so that is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
