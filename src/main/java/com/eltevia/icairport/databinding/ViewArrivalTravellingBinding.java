/*
 * Gives typed access to the root LinearLayout of view_arrival_travelling, whether it comes from
 * inflating the layout here or from passing an existing view to bind.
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

public final class ViewArrivalTravellingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewArrivalTravellingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrivalTravellingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArrivalTravellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater with false builds parent-specific layout params without
    // adding the view; addView below does the adding, and only on request.
    View root = inflater.inflate(R.layout.view_arrival_travelling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrivalTravellingBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with its own message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewArrivalTravellingBinding((LinearLayout) rootView);
  }
}
