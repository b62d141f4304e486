/*
 * Binds view_departure_customs by its root LinearLayout alone; the inflate overloads create the
 * view and pass it to bind, which wraps it for getRoot.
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

public final class ViewDepartureCustomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDepartureCustomsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepartureCustomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepartureCustomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation; attaching happens only
    // through addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.view_departure_customs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepartureCustomsBinding bind(@NonNull View rootView) {
    // A null root is refused here, because the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDepartureCustomsBinding((LinearLayout) rootView);
  }
}
