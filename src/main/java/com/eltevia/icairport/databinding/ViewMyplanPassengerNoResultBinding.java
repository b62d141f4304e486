/*
 * Turns an already inflated view into this typed ViewBinding: bind rejects null, casts the view
 * and hands it to the private constructor, after which getRoot returns that same LinearLayout
 * every time.
 */
package com.eltevia.icairport.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_myplan_passenger_no_result, included by fragment_myplan_passenger_list. It holds the LinearLayout root only.
 */
public final class ViewMyplanPassengerNoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMyplanPassengerNoResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyplanPassengerNoResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ViewMyplanPassengerNoResultBinding((LinearLayout) rootView);
  }
}
