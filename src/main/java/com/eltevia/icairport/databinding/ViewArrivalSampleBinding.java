/*
 * Binds the view_arrival_sample layout, whose root is a LinearLayout and whose children get no
 * fields; inflate produces the view and passes it to bind, which wraps it.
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

public final class ViewArrivalSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewArrivalSampleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrivalSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArrivalSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; if attachToParent is set, the root is added to the
    // parent afterwards, carrying params made for that parent.
    View root = inflater.inflate(R.layout.view_arrival_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArrivalSampleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a LinearLayout root, otherwise the cast throws.
    return new ViewArrivalSampleBinding((LinearLayout) rootView);
  }
}
