/*
 * Wraps the view_disabled_transport layout and gives typed access to its LinearLayout root only.
 * Either inflate overload builds the tree and passes it to bind, which performs no child lookups.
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

public final class ViewDisabledTransportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDisabledTransportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisabledTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisabledTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create the root's layout parameters; the root is added to parent
    // afterwards only when attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_disabled_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisabledTransportBinding bind(@NonNull View rootView) {
    // This guard reports a null root by name. The cast below then requires the inflated root to be
    // a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDisabledTransportBinding((LinearLayout) rootView);
  }
}
