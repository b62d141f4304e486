/*
 * Wraps an already inflated view without any child lookups, since the root is all it exposes;
 * there is no inflate method here.
 */
package com.eltevia.icairport.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_myplan_passenger_dep_8, included by fragment_myplan_passenger_list. It holds the LinearLayout root only.
 */
public final class ViewMyplanPassengerDep8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMyplanPassengerDep8Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyplanPassengerDep8Binding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is caught here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewMyplanPassengerDep8Binding((LinearLayout) rootView);
  }
}
