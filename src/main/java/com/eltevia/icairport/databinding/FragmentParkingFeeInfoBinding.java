/*
 * Wraps an inflated parking-fee-info layout with a LinearLayout root and no typed children. The
 * inflate overloads create the tree and bind wraps its root.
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

public final class FragmentParkingFeeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentParkingFeeInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by inflate itself, so the result is the layout root rather than the parent;
    // attachment follows only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_parking_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingFeeInfoBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so the check throws here with the parameter
    // name before the LinearLayout cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentParkingFeeInfoBinding((LinearLayout) rootView);
  }
}
