/*
 * Wraps an inflated passenger-congestion layout whose root is a LinearLayout. Both inflate
 * overloads funnel into bind, which only checks and casts the root and exposes no child views.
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

public final class FragmentPassengerCongestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPassengerCongestionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassengerCongestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassengerCongestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root and not the parent. When
    // attachToParent is true, it is added on the next line, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_passenger_congestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassengerCongestionBinding bind(@NonNull View rootView) {
    // A null root is caught here with a message naming the parameter, because the annotation alone
    // is not enforced when the code runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPassengerCongestionBinding((LinearLayout) rootView);
  }
}
