/*
 * Wraps the view_transfer_tour2 layout, whose root is a LinearLayout, and exposes only that root.
 * The inflate overloads route the fresh tree to bind, which checks for null and casts it, since no
 * child views are looked up.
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

public final class ViewTransferTour2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTransferTour2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransferTour2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransferTour2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.view_transfer_tour2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferTour2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ViewTransferTour2Binding((LinearLayout) rootView);
  }
}
