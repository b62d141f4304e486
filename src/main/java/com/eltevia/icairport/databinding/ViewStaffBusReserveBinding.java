/*
 * Keeps the LinearLayout root of a tree inflated from view_staff_bus_reserve, with no child views
 * bound. inflate delegates to bind, which does a null check and a cast and nothing else.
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

public final class ViewStaffBusReserveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewStaffBusReserveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffBusReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffBusReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only contributes layout params, and addView below
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_staff_bus_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffBusReserveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the inflated root is not a LinearLayout.
    return new ViewStaffBusReserveBinding((LinearLayout) rootView);
  }
}
