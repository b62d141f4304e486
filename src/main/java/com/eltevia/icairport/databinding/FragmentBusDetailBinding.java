/*
 * Wraps the bus detail layout, whose LinearLayout root is the only view kept; both inflate
 * overloads pass the inflated view to bind.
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

public final class FragmentBusDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentBusDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind; attaching happens separately
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusDetailBinding bind(@NonNull View rootView) {
    // Only null is rejected here; a root of another type fails on the LinearLayout cast with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBusDetailBinding((LinearLayout) rootView);
  }
}
