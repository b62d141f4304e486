/*
 * Wraps the inflated view_staff_bus_route_info layout, whose root is a LinearLayout, and gives it
 * back through getRoot. Both inflate overloads end in bind, which only checks for null and casts,
 * because this binding exposes no child views.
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

public final class ViewStaffBusRouteInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewStaffBusRouteInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffBusRouteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffBusRouteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes the layout params, so
    // attachToParent set to true with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.view_staff_bus_route_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffBusRouteInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new ViewStaffBusRouteInfoBinding((LinearLayout) rootView);
  }
}
