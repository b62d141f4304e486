/*
 * Wraps the root LinearLayout of the view_arrival_immigration layout and exposes it through
 * getRoot; the view is built either by inflating that layout or by adopting one that already
 * exists.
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

public final class ViewArrivalImmigrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewArrivalImmigrationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrivalImmigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArrivalImmigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still gives the root layout params suited to that parent, and
    // adding it to the parent is left to the step below.
    View root = inflater.inflate(R.layout.view_arrival_immigration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrivalImmigrationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a LinearLayout, or this cast throws ClassCastException.
    return new ViewArrivalImmigrationBinding((LinearLayout) rootView);
  }
}
