/*
 * Wraps the fragment_valet_parking_info layout in a binding object holding just its LinearLayout
 * root; no child views are looked up. inflate builds the views and passes the root to bind, which
 * callers may also use on an already inflated view.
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

public final class FragmentValetParkingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentValetParkingInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValetParkingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValetParkingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_valet_parking_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValetParkingInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the passed view is not a LinearLayout.
    return new FragmentValetParkingInfoBinding((LinearLayout) rootView);
  }
}
