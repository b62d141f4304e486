/*
 * Holds the bus list layout's LinearLayout root and nothing else, so bind has no child lookups
 * that could fail.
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

public final class FragmentBusListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentBusListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent because attachToRoot is false; the parent
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_bus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusListBinding bind(@NonNull View rootView) {
    // A null root is reported here, while a root that is not a LinearLayout fails on the cast that
    // follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBusListBinding((LinearLayout) rootView);
  }
}
