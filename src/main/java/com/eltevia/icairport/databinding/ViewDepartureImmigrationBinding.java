/*
 * Exposes the root LinearLayout of view_departure_immigration, obtained by inflating the layout or
 * from a view handed to bind; getRoot returns that same view.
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

public final class ViewDepartureImmigrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDepartureImmigrationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepartureImmigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the new view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepartureImmigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; addView below adds the root only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.view_departure_immigration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepartureImmigrationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails for a root that is not a LinearLayout.
    return new ViewDepartureImmigrationBinding((LinearLayout) rootView);
  }
}
