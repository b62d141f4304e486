/*
 * Holds the root of the staff common-tab layout and no children, since the layout exposes no child
 * IDs; inflate builds the tree and bind checks and casts the root.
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

public final class FragmentStaffCommonTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentStaffCommonTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaffCommonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaffCommonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens through addView only when requested, and
    // then the parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_staff_common_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaffCommonTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new FragmentStaffCommonTabBinding((LinearLayout) rootView);
  }
}
