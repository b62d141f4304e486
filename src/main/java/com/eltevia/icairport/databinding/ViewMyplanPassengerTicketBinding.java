/*
 * Adapts an inflated view into a ViewBinding. The static bind call is the only way to build one,
 * since the constructor is private, and getRoot returns the stored LinearLayout unchanged.
 */
package com.eltevia.icairport.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_myplan_passenger_ticket, included by fragment_myplan_passenger_list and list_item_myplan_passenger_list. It holds the LinearLayout root only.
 */
public final class ViewMyplanPassengerTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMyplanPassengerTicketBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyplanPassengerTicketBinding bind(@NonNull View rootView) {
    // The @NonNull mark does not stop a null at run time, so this explicit check throws instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMyplanPassengerTicketBinding((LinearLayout) rootView);
  }
}
