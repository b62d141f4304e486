/*
 * bind is the sole entry point: it checks the given view, casts it to LinearLayout and wraps it,
 * and getRoot later returns that exact instance for the including screen to use.
 */
package com.eltevia.icairport.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_parking_car_location_number, included by fragment_parking. It holds the LinearLayout root only.
 */
public final class ViewParkingCarLocationNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewParkingCarLocationNumberBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParkingCarLocationNumberBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is some other view type.
    return new ViewParkingCarLocationNumberBinding((LinearLayout) rootView);
  }
}
