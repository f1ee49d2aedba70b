/*
 * Wraps the number_picker_selectos layout: a LinearLayout root that doubles as controlesAgregar,
 * plus decrement and increment image buttons around an EditText display. bind casts the root, then
 * finds the three children by id in order and throws NullPointerException naming the first missing
 * id. inflate creates the views and passes them to bind.
 */
package com.veltelix.deals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.veltelix.deals.R;

/**
 * Use the static factory methods to create instances of NumberPickerSelectosBinding from inflated views.
 */
public final class NumberPickerSelectosBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout controlesAgregar;

  @NonNull
  public final AppCompatImageButton decrement;

  @NonNull
  public final EditText display;

  @NonNull
  public final AppCompatImageButton increment;

  private NumberPickerSelectosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout controlesAgregar, @NonNull AppCompatImageButton decrement,
      @NonNull EditText display, @NonNull AppCompatImageButton increment) {
    this.rootView = rootView;
    this.controlesAgregar = controlesAgregar;
    this.decrement = decrement;
    this.display = display;
    this.increment = increment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerSelectosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerSelectosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.number_picker_selectos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerSelectosBinding bind(@NonNull View rootView) {
    // The root itself is controlesAgregar, so that field and getRoot return the same LinearLayout.
    // A root of another type fails this cast before any lookup.
    LinearLayout controlesAgregar = (LinearLayout) rootView;

    // Holds the id being searched so the message after a break names the missing view; decrement
    // is checked first, then display, then increment.
    int id;
    missingId: {
      id = R.id.decrement;
      AppCompatImageButton decrement = rootView.findViewById(id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.display;
      EditText display = rootView.findViewById(id);
      if (display == null) {
        break missingId;
      }

      id = R.id.increment;
      AppCompatImageButton increment = rootView.findViewById(id);
      if (increment == null) {
        break missingId;
      }

      return new NumberPickerSelectosBinding((LinearLayout) rootView, controlesAgregar, decrement,
          display, increment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so at most one id is reported even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
