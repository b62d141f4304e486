/*
 * Provides the root LinearLayout of view_disabled_electric_cart, created by the inflate methods
 * from that layout or adopted by bind from an existing view.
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

public final class ViewDisabledElectricCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDisabledElectricCartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisabledElectricCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisabledElectricCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but does not receive the root here; addView below
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.view_disabled_electric_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisabledElectricCartBinding bind(@NonNull View rootView) {
    // Null is refused explicitly, because the cast below would accept it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new ViewDisabledElectricCartBinding((LinearLayout) rootView);
  }
}
