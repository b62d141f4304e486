/*
 * Wraps the facility common tab layout, keeping only its LinearLayout root; inflate builds the
 * view and bind wraps it without any child lookup.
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

public final class FragmentFacilityCommonTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentFacilityCommonTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacilityCommonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacilityCommonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_facility_common_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacilityCommonTabBinding bind(@NonNull View rootView) {
    // Rejects only null; a root that is not a LinearLayout fails on the following cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFacilityCommonTabBinding((LinearLayout) rootView);
  }
}
