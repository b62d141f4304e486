/*
 * Keeps only the linear-layout root of the T1 sub-tab layout, which has no child IDs to bind;
 * inflate creates the tree and bind verifies and casts it.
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

public final class FragmentT1SubTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentT1SubTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT1SubTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1SubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_t1_sub_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT1SubTabBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message "rootView" despite the @NonNull
    // annotation, and a root of another class fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentT1SubTabBinding((LinearLayout) rootView);
  }
}
