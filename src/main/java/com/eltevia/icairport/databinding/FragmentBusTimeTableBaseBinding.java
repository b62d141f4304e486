/*
 * Wraps the bus time table base layout, keeping only its LinearLayout root; bind performs no child
 * lookups, so only a null or wrongly typed root can fail.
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

public final class FragmentBusTimeTableBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentBusTimeTableBaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusTimeTableBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusTimeTableBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout root, not the parent, is returned because attachToRoot is false;
    // attaching is done afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_bus_time_table_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusTimeTableBaseBinding bind(@NonNull View rootView) {
    // Only null is checked; a root that is not a LinearLayout throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBusTimeTableBaseBinding((LinearLayout) rootView);
  }
}
