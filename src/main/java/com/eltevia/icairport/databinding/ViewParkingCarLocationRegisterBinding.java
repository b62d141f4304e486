/*
 * Wraps a view that was inflated elsewhere: bind throws on null, casts to LinearLayout and stores
 * it through the private constructor, and getRoot then returns the stored reference.
 */
package com.eltevia.icairport.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_parking_car_location_register, included by fragment_parking. It holds the LinearLayout root only.
 */
public final class ViewParkingCarLocationRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewParkingCarLocationRegisterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParkingCarLocationRegisterBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException carrying the parameter name, since @NonNull alone is
    // not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewParkingCarLocationRegisterBinding((LinearLayout) rootView);
  }
}
