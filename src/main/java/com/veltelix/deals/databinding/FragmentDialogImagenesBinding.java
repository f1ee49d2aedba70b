/*
 * Binds the fragment_dialog_imagenes layout, whose root is a HaulerView from the hauler library,
 * and exposes the RecyclerView inside it. Inflation goes through bind, which finds the list by id
 * and throws, naming the id, when it is missing.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;
import com.thefuntasty.hauler.HaulerView;

public final class FragmentDialogImagenesBinding implements ViewBinding {
  @NonNull
  private final HaulerView rootView;

  @NonNull
  public final RecyclerView recyclerImagenes;

  private FragmentDialogImagenesBinding(@NonNull HaulerView rootView,
      @NonNull RecyclerView recyclerImagenes) {
    this.rootView = rootView;
    this.recyclerImagenes = recyclerImagenes;
  }

  @Override
  @NonNull
  public HaulerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogImagenesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the HaulerView root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogImagenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the HaulerView itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_imagenes, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogImagenesBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.recyclerImagenes;
      RecyclerView recyclerImagenes = rootView.findViewById(id);
      if (recyclerImagenes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a HaulerView.
      return new FragmentDialogImagenesBinding((HaulerView) rootView, recyclerImagenes);
    }
    // Only recyclerImagenes is looked up, so it is the id reported in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
