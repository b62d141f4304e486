/*
 * Wraps the view_transfer_path_t2 layout, whose root is a LinearLayout, and returns it from
 * getRoot. Both inflate overloads pass the new view to bind, which throws on null and otherwise
 * casts it, as no children are bound.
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

public final class ViewTransferPathT2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTransferPathT2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransferPathT2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransferPathT2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent then relies on a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.view_transfer_path_t2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferPathT2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root view is not a LinearLayout.
    return new ViewTransferPathT2Binding((LinearLayout) rootView);
  }
}
