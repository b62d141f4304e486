/*
 * Wraps the inflated view_valet_parking layout, whose root is a LinearLayout, exposing that root
 * and nothing else. inflate builds the tree and passes it to bind, which throws on null and
 * otherwise casts, since no child views are resolved.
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

public final class ViewValetParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewValetParkingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValetParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValetParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_valet_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValetParkingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewValetParkingBinding((LinearLayout) rootView);
  }
}
