/*
 * Exposes the LinearLayout root of a tree inflated from view_staff_bus_info through getRoot and
 * binds no child views. inflate always ends in bind, which rejects null and casts the root.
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

public final class ViewStaffBusInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewStaffBusInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffBusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffBusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so parent only provides layout params, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_staff_bus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffBusInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root of any other type.
    return new ViewStaffBusInfoBinding((LinearLayout) rootView);
  }
}
