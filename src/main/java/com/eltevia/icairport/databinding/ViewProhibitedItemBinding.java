/*
 * Wraps an inflated view as a ViewBinding: bind checks for null, casts to LinearLayout and stores
 * the result, and getRoot returns the stored view.
 */
package com.eltevia.icairport.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_prohibited_item, included by fragment_prohibited_item. It holds the LinearLayout root only.
 */
public final class ViewProhibitedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewProhibitedItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProhibitedItemBinding bind(@NonNull View rootView) {
    // @NonNull is advisory only, so null is caught here and reported under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewProhibitedItemBinding((LinearLayout) rootView);
  }
}
