/*
 * Wraps an inflated layout for foreign prohibited items whose root is a LinearLayout. The inflate
 * overloads create the tree and bind wraps its root without looking up any child views.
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

public final class FragmentProhibitedItemForeignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentProhibitedItemForeignBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProhibitedItemForeignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProhibitedItemForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, not the parent. If
    // attachToParent is true, addView follows, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_prohibited_item_foreign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProhibitedItemForeignBinding bind(@NonNull View rootView) {
    // Because @NonNull is only an annotation, a null root is rejected here by name. A root that is
    // not a LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProhibitedItemForeignBinding((LinearLayout) rootView);
  }
}
