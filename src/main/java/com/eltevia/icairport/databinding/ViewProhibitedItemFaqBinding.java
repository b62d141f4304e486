/*
 * bind turns an inflated view into this ViewBinding by checking it for null and casting it to
 * LinearLayout; getRoot simply returns that view, which the binding never replaces.
 */
package com.eltevia.icairport.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_prohibited_item_faq, included by fragment_prohibited_item. It holds the LinearLayout root only.
 */
public final class ViewProhibitedItemFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewProhibitedItemFaqBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProhibitedItemFaqBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root that is not a LinearLayout.
    return new ViewProhibitedItemFaqBinding((LinearLayout) rootView);
  }
}
