/*
 * One binding type serves each screen that includes this layout: bind wraps whatever inflated view
 * it is handed, after a null check and a LinearLayout cast, and getRoot returns it.
 */
package com.eltevia.icairport.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_parking_status, included by fragment_parking and fragment_real_time_tap. It holds the LinearLayout root only.
 */
public final class ViewParkingStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewParkingStatusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParkingStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new ViewParkingStatusBinding((LinearLayout) rootView);
  }
}
