/*
 * Holds the root LinearLayout of the view_departure_quarantine layout for callers; inflate builds
 * it from the layout, and bind takes it from an existing view.
 */
package com.eltevia.icairport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltevia.icairport.R;

public final class ViewDepartureQuarantineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDepartureQuarantineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepartureQuarantineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the inflated root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepartureQuarantineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_departure_quarantine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepartureQuarantineBinding bind(@NonNull View rootView) {
    // Checking for null here avoids wrapping a null root, because casting null would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException.
    return new ViewDepartureQuarantineBinding((LinearLayout) rootView);
  }
}
