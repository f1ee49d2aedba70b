/*
 * Binds a layout with a LinearLayout root and one zoomable PhotoView from the PhotoView library,
 * exposed as itemImage. Inflation inflates the layout, attaches it only on request, then calls
 * bind, which checks the child and throws naming it if absent.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.veltelix.deals.R;

public final class ItemViewerImagenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView itemImage;

  private ItemViewerImagenBinding(@NonNull LinearLayout rootView, @NonNull PhotoView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewerImagenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewerImagenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewer_imagen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view, the labeled block either returns at once or breaks with id still set
   * to itemImage, whose resource name goes into the thrown message.
   */
  @NonNull
  public static ItemViewerImagenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itemImage;
      PhotoView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; any other type fails this cast.
      return new ItemViewerImagenBinding((LinearLayout) rootView, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
