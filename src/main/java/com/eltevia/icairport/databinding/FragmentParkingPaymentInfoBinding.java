/*
 * Wraps an inflated parking-payment-info layout with a LinearLayout root. inflate builds the view
 * tree and bind wraps the root without looking up any children.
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

public final class FragmentParkingPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentParkingPaymentInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams for that container while still
    // returning the root itself, which is what bind requires.
    View root = inflater.inflate(R.layout.fragment_parking_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingPaymentInfoBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since @NonNull is only a hint; a non-LinearLayout root fails
    // at the following cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentParkingPaymentInfoBinding((LinearLayout) rootView);
  }
}
