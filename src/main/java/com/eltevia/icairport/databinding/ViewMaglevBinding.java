/*
 * Wraps the view_maglev layout and offers typed access to its LinearLayout root only. inflate
 * builds the tree and bind checks it and casts it, with no child lookups.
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

public final class ViewMaglevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMaglevBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaglevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaglevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the root's layout parameters; when attachToParent is true the root is then
    // added to it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_maglev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaglevBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView"; a non-LinearLayout root fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMaglevBinding((LinearLayout) rootView);
  }
}
